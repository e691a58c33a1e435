// Stand-in for a Niagara station and its property sheet (the host program that loads this module):
// it starts a web service, a user service and BIsmaHdmi as a station does, then sets their
// properties from the lines of standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.firewall.BServerPort;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIService;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;

import com.gc5.iSMA_HDMI.BIsmaHdmi;

public class Station
{
  // java standin.Station [httpPort] [user ...]
  public static void main(String[] args) throws Exception
  {
    Station station = new Station(args.length > 0 ? Integer.parseInt(args[0]) : 80,
                                  Arrays.asList(args).subList(Math.min(1, args.length), args.length));
    System.out.print(station.report());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      try {
        station.exec(line.trim());
      } catch (RuntimeException e) {
        System.out.println("refused: " + e.getMessage());
      }
      System.out.print(station.report());
    }
    station.stop();
  }

  // The station's home is the current folder; each named user has auto-logoff on.
  public Station(int httpPort, List<String> userNames)
  {
    this.userNames = userNames;
    Sys.services.clear();
    web.getHttpPort().setInt(BServerPort.publicServerPort, httpPort, null);
    for (String name : userNames)
      users.add(name, new BUser());
    Sys.getStation().setRunning(true);
    start(web);
    start(users);
    add();
  }

  // add | remove | <property> <value>
  public void exec(String line)
  {
    if (line.equals("add"))
      add();
    else if (line.equals("remove"))
      remove();
    else
    {
      String[] word = line.split(" ", 2);
      BComponent c = word[0].endsWith("ServerPort") ? web.getHttpPort() : services.get(0);
      set(c, c.getProperty(word[0]), word[0], word.length > 1 ? word[1] : "");
    }
  }

  // The station stops: not running, then each service's serviceStopped.
  public void stop()
  {
    Sys.getStation().setRunning(false);
    for (BComponent s : Sys.services)
    {
      s.setRunning(false);
      ((BIService) s).serviceStopped();
    }
  }

  public String report()
  {
    StringBuilder r = new StringBuilder();
    for (BIsmaHdmi s : services)
      r.append(String.format("IsmaHdmi: status %s, faultCause \"%s\", resolution %s of [%s]%s%n",
                             s.getStatus(), s.getFaultCause(), s.getResolution().getTag(),
                             s.getResolution().getRange(), readOnly(s, BIsmaHdmi.resolution) ? " read-only" : ""));
    for (String name : userNames)
      r.append(String.format("user %s: auto-logoff %s%n", name,
                             users.getUser(name).getAutoLogoffSettings().getAutoLogoffEnabled() ? "on" : "off"));
    return r.toString();
  }

  public static boolean readOnly(BComponent c, Property p) { return (c.getFlags(p) & Flags.READONLY) != 0; }

  private void add()
  {
    BIsmaHdmi s = new BIsmaHdmi();
    services.add(s);
    start(s);
  }

  // Stops and removes the newest BIsmaHdmi while the station runs.
  private void remove()
  {
    // With no BIsmaHdmi left this throws and main prints it as refused; unlike stop,
    // serviceStopped runs here while the component is still marked running.
    BIsmaHdmi s = services.remove(services.size() - 1);
    s.serviceStopped();
    s.setRunning(false);
    Sys.services.remove(s);
  }

  private static void start(BComponent s)
  {
    Sys.services.add(s);
    s.setRunning(true);
    ((BIService) s).serviceStarted();
  }

  // Parses the value by the property's type, as the property sheet's editors do.
  private static void set(BComponent c, Property p, String name, String value)
  {
    if (p == null)
      throw new IllegalArgumentException("no property " + name);
    if (readOnly(c, p))
      throw new IllegalArgumentException(name + " is read-only");
    Object type = p.getDefaultValue();
    if (type instanceof Boolean)
    {
      if (!value.matches("true|false"))
        throw new IllegalArgumentException(name + " takes true or false");
      c.setBoolean(p, Boolean.parseBoolean(value), null);
    }
    else if (type instanceof Integer)
      c.setInt(p, Integer.parseInt(value), null);
    else if (type instanceof BRelTime)
      c.set(p, BRelTime.make(Long.parseLong(value) * 1000L), null);
    else if (type instanceof BOrd)
      c.set(p, BOrd.make(value), null);
    else if (type instanceof BUsernameAndPassword)
    {
      String[] up = value.split(" ", 2);
      c.set(p, new BUsernameAndPassword(up[0], BPassword.make(up.length > 1 ? up[1] : "")), null);
    }
    else if (type instanceof BDynamicEnum)
    {
      BEnumRange range = ((BDynamicEnum) c.get(p)).getRange();
      int ordinal = value.matches("\\d+") ? Integer.parseInt(value) : range.tagToOrdinal(value);
      if (ordinal < 0)
        throw new IllegalArgumentException(value + " is not in the range of " + name);
      c.set(p, BDynamicEnum.make(ordinal, range), null);
    }
    else
      throw new IllegalArgumentException(name + " is not set from here");
  }

  public final List<BIsmaHdmi> services = new ArrayList<>();
  public final BWebService web = new BWebService();
  public final BUserService users = new BUserService();
  private final List<String> userNames;
}
