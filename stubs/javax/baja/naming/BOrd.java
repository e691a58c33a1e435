// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.naming;

import javax.baja.sys.BValue;

public final class BOrd extends BValue
{
  public static BOrd make(String text) { return new BOrd(text); }

  private BOrd(String text) { this.text = text; }

  public String encodeToString() { return text; }

  private final String text;
}
