// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.web;

import javax.baja.firewall.BServerPort;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebService extends BComponent implements BIService
{
  public static final Type TYPE = Sys.loadType(BWebService.class);

  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  public BServerPort getHttpPort() { return httpPort; }

  private final BServerPort httpPort = new BServerPort();
}
