// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BComponent extends BValue
{
  protected static Property newProperty(int flags, Object defaultValue, BFacets facets)
  {
    return new Property(flags, defaultValue);
  }

  // A property's name is the name of the public static field that holds it.
  public BComponent()
  {
    for (Field f : getClass().getFields())
      if (Modifier.isStatic(f.getModifiers()) && f.getType() == Property.class)
      {
        try {
          Property p = (Property) f.get(null);
          p.name = f.getName();
          properties.put(p.name, p);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
  }

  public Type getType() { return Sys.loadType(getClass()); }

  public Property getProperty(String name) { return properties.get(name); }

  public int getFlags(Property p) { return flags.getOrDefault(p, p.flags); }

  public void setFlags(Property p, int f) { flags.put(p, f); }

  public BValue get(Property p) { return (BValue) value(p); }
  public boolean getBoolean(Property p) { return (Boolean) value(p); }
  public int getInt(Property p) { return (Integer) value(p); }
  public String getString(Property p) { return (String) value(p); }

  public void set(Property p, BValue v, Context cx) { put(p, v, cx); }
  public void setBoolean(Property p, boolean v, Context cx) { put(p, v, cx); }
  public void setInt(Property p, int v, Context cx) { put(p, v, cx); }
  public void setString(Property p, String v, Context cx) { put(p, v, cx); }

  // Called on each set while the component is running.
  public void changed(Property p, Context cx) {}

  public boolean isRunning() { return running; }

  // The station's part: components run between its start and its stop.
  public void setRunning(boolean running) { this.running = running; }

  private Object value(Property p) { return values.getOrDefault(p, p.getDefaultValue()); }

  private void put(Property p, Object v, Context cx)
  {
    values.put(p, v);
    if (running)
      changed(p, cx);
    for (Subscriber s : subscribers)
      s.event(new BComponentEvent(BComponentEvent.PROPERTY_CHANGED, p));
  }

  final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
  private final Map<String, Property> properties = new ConcurrentHashMap<>();
  private final Map<Property, Object> values = new ConcurrentHashMap<>();
  private final Map<Property, Integer> flags = new ConcurrentHashMap<>();
  private volatile boolean running;
}
