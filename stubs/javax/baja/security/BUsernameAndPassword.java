// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.security;

import javax.baja.sys.BValue;

public final class BUsernameAndPassword extends BValue
{
  public BUsernameAndPassword(String username, BPassword password)
  {
    this.username = username;
    this.password = password;
  }

  public String getUsername() { return username; }

  public BPassword getPassword() { return password; }

  private final String username;
  private final BPassword password;
}
