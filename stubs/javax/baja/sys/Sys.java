// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.sys;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Sys
{
  // The station's services, registered by the station.
  public static final List<BComponent> services = new CopyOnWriteArrayList<>();

  public static Type loadType(Class<?> cls) { return types.computeIfAbsent(cls, Type::new); }

  // The registered services whose getServiceTypes() hold the type.
  public static BComponent[] getServices(Type type)
  {
    return services.stream()
      .filter(s -> Arrays.asList(((BIService) s).getServiceTypes()).contains(type))
      .toArray(BComponent[]::new);
  }

  // The station runs in its home, the current folder.
  public static File getStationHome() { return new File(System.getProperty("user.dir")); }

  public static BComponent getStation() { return station; }

  private static final Map<Class<?>, Type> types = new ConcurrentHashMap<>();
  private static final BComponent station = new BComponent();
}
