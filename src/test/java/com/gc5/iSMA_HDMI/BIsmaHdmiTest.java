package com.gc5.iSMA_HDMI;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
  static final String[] MODES = { "S:1280x720p-60", "S:1024x768p-60", "S:1920x1080p-60" };
  static final List<String> START = List.of(
    "settings: screensaver on 120 s, standby on 300 s, port 8080, path " + HOME,
    "credentials: auto-login off, user , password , 15 s",
    "modes query",
    "set mode S:1280x720p-60");

  HdmiServer hdmi;
  Station station;
  BIsmaHdmi service;

  @AfterEach
  void stop() throws Exception
  {
    station.stop();
    if (hdmi != null)
      hdmi.close();
  }

  void startStation()
  {
    station = new Station(8080, List.of("admin"));
    service = station.services.get(0);
  }

  static void await(BooleanSupplier condition) throws InterruptedException
  {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
      Thread.sleep(50);
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void startPushesSettingsCredentialsAndTheCurrentMode() throws Exception
  {
    hdmi = new HdmiServer(MODES).start();
    startStation();
    await(() -> hdmi.received.size() >= 4 && Station.readOnly(service, BIsmaHdmi.resolution));
    assertEquals(START, hdmi.received);
    assertEquals(BStatus.ok, service.getStatus());
    assertEquals("S_1280x720p_60", service.getResolution().getTag());
    assertEquals("S_1280x720p_60", service.getResolution().getRange().toString());
  }

  @Test
  void unreachableServerFaultsThenTheWorkerRetriesUntilItAnswers() throws Exception
  {
    startStation();
    await(() -> service.getStatus() == BStatus.fault);
    assertTrue(service.getFaultCause().startsWith("Couldn't connect to HDMI server. "));
    hdmi = new HdmiServer(MODES).start();
    await(() -> hdmi.received.size() >= 4 && service.getStatus().isOk());
    assertEquals(START, hdmi.received);
    assertEquals("", service.getFaultCause());
  }
}
