package com.gc5.iSMA_HDMI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import javax.baja.status.BStatus;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.HdmiServer;
import standin.Station;

// Each test starts the service as the station stand-in does, with web port 8080 and the user
// "admin", against the HDMI server stand-in, which records each frame it reads, decoded.
class BIsmaHdmiTest
{
  static final String HOME = System.getProperty("user.dir") + "/";
  /**
   * The server reports these in this order, the first as current. The tests expect a tag with ':'
   * and '-' turned to '_', so S:1280x720p-60 becomes S_1280x720p_60.
   */
  static final String[] MODES = { "S:1280x720p-60", "S:1024x768p-60", "S:1920x1080p-60" };
  /**
   * The four frames expected after every start, in order: settings on the web port 8080,
   * credentials with auto-login off and 15 s, a modes query, then the current mode set again.
   */
  static final List<String> START = List.of(
    settings("on 120", "on 300", 8080, ""),
    credentials("off", "", "", 15),
    "modes query",
    "set mode S:1280x720p-60");

  HdmiServer hdmi;
  Station station;
  BIsmaHdmi service;

  @AfterEach
  void stop() throws Exception
  {
    station.stop();
    // Still null where a test fails before it creates a server, as the unreachable-server test
    // can.
    if (hdmi != null)
      hdmi.close();
  }

  void startStation()
  {
    station = new Station(8080, List.of("admin"));
    service = station.services.get(0);
  }

  // Starts against MODES and waits for the start's frames.
  void started() throws Exception
  {
    hdmi = new HdmiServer(MODES).start();
    startStation();
    // Besides the four START frames, this waits for resolution to turn read-only, which panel mode
    // brings, so the range is in place before the test reads it.
    await(() -> hdmi.received.size() >= 4 && Station.readOnly(service, BIsmaHdmi.resolution));
  }

  // Runs station input lines and checks the frames that the server received for them.
  void sends(List<String> expected, String... lines) throws Exception
  {
    int before = hdmi.received.size();
    for (String line : lines)
      station.exec(line);
    await(() -> hdmi.received.size() >= before + expected.size());
    // A frame more than expected arrives during this pause and fails the equality instead of going
    // unseen. With an empty expected list the wait passes at once, and only this pause covers it.
    Thread.sleep(300);
    assertEquals(expected, hdmi.received.subList(before, hdmi.received.size()));
  }

  static String settings(String screensaver, String standby, int port, String path)
  {
    return "settings: screensaver " + screensaver + " s, standby " + standby + " s, port " + port + ", path " + HOME + path;
  }

  static String credentials(String autoLogin, String user, String password, int seconds)
  {
    return "credentials: auto-login " + autoLogin + ", user " + user + ", password " + password + ", " + seconds + " s";
  }

  String range() { return service.getResolution().getRange().toString(); }

  boolean autoLogoff(String user) { return station.users.getUser(user).getAutoLogoffSettings().getAutoLogoffEnabled(); }

  /**
   * Polls up to 100 times at 50 ms, about 5 s, then asserts once more so a timeout fails the test.
   */
  static void await(BooleanSupplier condition) throws InterruptedException
  {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
      Thread.sleep(50);
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void startPushesSettingsCredentialsAndTheCurrentMode() throws Exception
  {
    started();
    assertEquals(START, hdmi.received);
    assertEquals(BStatus.ok, service.getStatus());
    assertEquals("S_1280x720p_60", service.getResolution().getTag());
    assertEquals("S_1280x720p_60", range());
  }

  @Test
  void unreachableServerFaultsThenTheWorkerRetriesUntilItAnswers() throws Exception
  {
    startStation();
    await(() -> service.getStatus() == BStatus.fault);
    assertTrue(service.getFaultCause().startsWith("Couldn't connect to HDMI server. "));
    hdmi = new HdmiServer(MODES).start();
    // No line is run here: the service is expected to reconnect on its own once the server
    // listens.
    await(() -> hdmi.received.size() >= 4 && service.getStatus().isOk());
    assertEquals(START, hdmi.received);
    assertEquals("", service.getFaultCause());
  }

  @Test
  void screensaverAndStandbyChangesSendTheSettingsAtOnce() throws Exception
  {
    started();
    sends(List.of(settings("off 120", "on 300", 8080, ""), settings("off 60", "on 300", 8080, ""),
                  settings("off 60", "on 300", 8080, "img/a.png"), settings("off 60", "off 300", 8080, "img/a.png"),
                  settings("off 60", "off 600", 8080, "img/a.png")),
          "screensaverEnabled false", "screensaverTime 60", "screensaverPath file:^img/a.png",
          "standbyEnabled false", "standbyTime 600");
  }

  @Test
  void autoLoginSendsTheCredentialsAndTurnsOffTheUsersAutoLogoff() throws Exception
  {
    started();
    sends(List.of(credentials("off", "admin", "secret", 15)), "autoLoginCredentials admin secret");
    assertTrue(autoLogoff("admin"));
    sends(List.of(credentials("on", "admin", "secret", 15), credentials("on", "admin", "secret", 30)),
          "autoLogin true", "autoLoginTime 30");
    assertFalse(autoLogoff("admin"));
    // A name that the user service lacks is ignored.
    sends(List.of(credentials("on", "nobody", "", 30)), "autoLoginCredentials nobody");
  }

  @Test
  void choosingAModeSendsItThenTheCredentialsWhenAutoLoginIsOn() throws Exception
  {
    started();
    sends(List.of("modes query", "set mode S:1280x720p-60"), "ismaPanel false");
    sends(List.of("set mode S:1024x768p-60"), "resolution S_1024x768p_60");
    // The first credentials frame comes from autoLogin true. Setting resolution 0 then sends the
    // mode followed by the credentials again.
    sends(List.of(credentials("on", "", "", 15), "set mode S:1280x720p-60", credentials("on", "", "", 15)),
          "autoLogin true", "resolution 0");
  }

  @Test
  void panelModeKeepsOnlyThePanelModeReadOnlyAndOffAPanelModesUpTo720p() throws Exception
  {
    started();
    sends(List.of("modes query", "set mode S:1280x720p-60"), "ismaPanel false");
    // Off panel, the range keeps the MODES entries up to 720p in server order and drops 1920x1080.
    assertEquals("S_1280x720p_60,S_1024x768p_60", range());
    assertFalse(Station.readOnly(service, BIsmaHdmi.resolution));
    sends(List.of("modes query", "set mode S:1280x720p-60"), "ismaPanel true");
    assertEquals("S_1280x720p_60", range());
    assertTrue(Station.readOnly(service, BIsmaHdmi.resolution));
  }

  @Test
  void displayWithoutAnAllowedModeLeavesTheDefaultTagWhichSendsNothingButRereads() throws Exception
  {
    hdmi = new HdmiServer("S:1920x1080p-60").start();
    startStation();
    // With only a 1080p mode offered, panel mode is expected to turn off.
    await(() -> hdmi.received.size() >= 5 && !service.getIsmaPanel());
    // The range holds no tags, so the stub's getTag gives ordinal 0 as text.
    assertEquals("0", service.getResolution().getTag());
    assertFalse(Station.readOnly(service, BIsmaHdmi.resolution));
    // Ordinal 0 on an empty range sends no mode, only a modes query each time.
    sends(List.of("modes query", "modes query"), "resolution 0");
  }

  @Test
  void webPortChangeSendsTheSettingsWithTheBindingPort() throws Exception
  {
    started();
    // Once localServerPort is set, it is the binding port instead of the public one, hence 9090.
    sends(List.of(settings("on 120", "on 300", 8081, ""), settings("on 120", "on 300", 9090, "")),
          "publicServerPort 8081", "localServerPort 9090");
  }

  @Test
  void removingTheServiceFromARunningStationSendsTheDefaults() throws Exception
  {
    started();
    // On removal the settings go out at their defaults, port 80 among them, not the station's
    // 8080.
    sends(List.of(settings("on 60", "on 300", 8080, ""), settings("on 120", "on 300", 80, "")),
          "screensaverTime 60", "remove");
  }

  @Test
  void duplicateServiceFaultsAndSendsNothing() throws Exception
  {
    started();
    // The second service is expected to fault without sending a frame.
    sends(List.of(), "add");
    assertEquals(BStatus.fault, station.services.get(1).getStatus());
    assertEquals("Service is duplicated.", station.services.get(1).getFaultCause());
    sends(List.of(), "remove");
    // Nor does the stop of the station.
    station.stop();
    Thread.sleep(300);
    assertEquals(4, hdmi.received.size());
  }
}
