// Stand-in for the Niagara API, the host that loads this module: only the members that it and the stand-ins call.
package javax.baja.nre.util;

public final class ByteArrayUtil
{
  public static String toHexString(byte[] b) { return toHexString(b, 0, b.length); }

  // Two hex digits a byte.
  public static String toHexString(byte[] b, int offset, int length)
  {
    StringBuilder s = new StringBuilder();
    for (int i = offset; i < offset + length; i++)
      s.append(String.format("%02x", b[i] & 0xFF));
    return s.toString();
  }
}
