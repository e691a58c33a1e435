// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.user;

public final class BAutoLogoffSettings
{
  public boolean getAutoLogoffEnabled() { return enabled; }

  public void setAutoLogoffEnabled(boolean enabled) { this.enabled = enabled; }

  private boolean enabled = true;
}
