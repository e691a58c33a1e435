// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

public final class BFacets extends BValue
{
  public static BFacets make(String name, String value) { return new BFacets(name, value); }

  private BFacets(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  private final String name;
  private final String value;
}
