// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

public final class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0;

  BComponentEvent(int id, Property slot)
  {
    this.id = id;
    this.slot = slot;
  }

  public int getId() { return id; }

  public Property getSlot() { return slot; }

  private final int id;
  private final Property slot;
}
