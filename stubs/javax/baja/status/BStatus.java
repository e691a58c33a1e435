// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.status;

import javax.baja.sys.BValue;

public final class BStatus extends BValue
{
  public static final BStatus ok = new BStatus("ok");
  public static final BStatus fault = new BStatus("fault");

  private BStatus(String name) { this.name = name; }

  public boolean isOk() { return this == ok; }

  public String toString() { return name; }

  private final String name;
}
