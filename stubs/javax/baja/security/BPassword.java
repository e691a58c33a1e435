// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.security;

public final class BPassword
{
  public static final BPassword DEFAULT = make("");

  public static BPassword make(String value) { return new BPassword(value); }

  private BPassword(String value) { this.value = value; }

  public String getValue() { return value; }

  private final String value;
}
