// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

public final class Property
{
  Property(int flags, Object defaultValue)
  {
    this.flags = flags;
    this.defaultValue = defaultValue;
  }

  public String getName() { return name; }

  public Object getDefaultValue() { return defaultValue; }

  // The name of the static field that holds it, set when the first component of its class is made.
  String name;
  final int flags;
  private final Object defaultValue;
}
