// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.user;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUserService extends BComponent implements BIService
{
  public static final Type TYPE = Sys.loadType(BUserService.class);

  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  public void add(String name, BUser user) { users.put(name, user); }

  // null where the service lacks the name.
  public BUser getUser(String name) { return users.get(name); }

  private final Map<String, BUser> users = new ConcurrentHashMap<>();
}
