// Stand-in for the panel's HDMI server (a daemon of the device): it listens on localhost:25984,
// reads one 4096-byte frame a connection, prints it decoded, answers a modes query and makes a set
// mode the current one.
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HdmiServer implements Closeable
{
  // java standin.HdmiServer <mode> ..., modes as the server sends them, the first the current one
  public static void main(String[] modes) throws IOException
  {
    new HdmiServer(modes).run();
  }

  public HdmiServer(String... modes) throws IOException
  {
    this.modes = modes;
    current = modes[0];
    server.setReuseAddress(true);
    server.bind(new InetSocketAddress(InetAddress.getByName("localhost"), 25984));
  }

  // Serves on a thread of its own.
  public HdmiServer start()
  {
    Thread t = new Thread(this::run);
    t.setDaemon(true);
    t.start();
    return this;
  }

  public void close() throws IOException { server.close(); }

  private void run()
  {
    while (!server.isClosed())
      try (Socket s = server.accept()) {
        byte[] frame = s.getInputStream().readNBytes(4096);
        String decoded = frame.length < 4096 ? "short frame of " + frame.length + " bytes" : decode(frame);
        if (decoded.equals("modes query"))
        {
          StringBuilder reply = new StringBuilder("RES_" + current + "\n");
          for (String mode : modes)
            reply.append("RES_").append(mode).append("\n");
          s.getOutputStream().write(reply.toString().getBytes(StandardCharsets.US_ASCII));
        }
        else if (decoded.startsWith("set mode "))
          current = decoded.substring(9);
        System.out.println(decoded);
        received.add(decoded);
      } catch (Exception e) {
        if (!server.isClosed())
          System.out.println("bad connection: " + e);
      }
  }

  // Little-endian fields, as sendSettings, sendCredentials, sendResolution and
  // getAvailableResolutions write them.
  private static String decode(byte[] frame)
  {
    ByteBuffer b = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
    switch (b.get())
    {
      case 0:
        return String.format("settings: screensaver %s %d s, standby %s %d s, port %d, path %s",
                             onOff(b.get()), b.getInt(), onOff(b.get()), b.getInt(), b.getShort() & 0xFFFF, text(b));
      case 1:
        return String.format("credentials: auto-login %s, user %s, password %s, %d s",
                             onOff(b.get()), text(b), text(b), b.getInt());
      case 2:
        return b.get() == 0 ? "modes query" : "set mode " + text(b);
      default:
        return "unknown frame type " + frame[0];
    }
  }

  private static String onOff(byte flag) { return flag == 1 ? "on" : "off"; }

  // A length that counts one byte more than the text, the text, then its terminator.
  private static String text(ByteBuffer b)
  {
    byte[] t = new byte[b.getInt() - 1];
    b.get(t).get();
    return new String(t, StandardCharsets.US_ASCII);
  }

  // The decoded frames, oldest first.
  public final List<String> received = new CopyOnWriteArrayList<>();
  private final ServerSocket server = new ServerSocket();
  private final String[] modes;
  private volatile String current;
}
