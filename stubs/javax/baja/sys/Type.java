// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

public final class Type
{
  Type(Class<?> cls) { this.cls = cls; }

  private final Class<?> cls;
}
