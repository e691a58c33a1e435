// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.user;

public class BUser
{
  public BAutoLogoffSettings getAutoLogoffSettings() { return autoLogoffSettings; }

  public void setAutoLogoffSettings(BAutoLogoffSettings s) { autoLogoffSettings = s; }

  private BAutoLogoffSettings autoLogoffSettings = new BAutoLogoffSettings();
}
