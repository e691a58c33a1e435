// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Receives an event for each property set on the components it subscribes to.
public abstract class Subscriber
{
  public void subscribe(BComponent c)
  {
    c.subscribers.add(this);
    components.add(c);
  }

  public void unsubscribeAll()
  {
    for (BComponent c : components)
      c.subscribers.remove(this);
    components.clear();
  }

  public abstract void event(BComponentEvent event);

  private final List<BComponent> components = new CopyOnWriteArrayList<>();
}
