// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.firewall;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BServerPort extends BComponent
{
  public static final Property publicServerPort = newProperty(0, 80, null);
  // 0: none set.
  public static final Property localServerPort = newProperty(0, 0, null);

  // The local server port where one is set, else the public one.
  public int getBindingPort()
  {
    int local = getInt(localServerPort);
    return local > 0 ? local : getInt(publicServerPort);
  }
}
