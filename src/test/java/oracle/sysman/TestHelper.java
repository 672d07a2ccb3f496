package oracle.sysman;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;

/**
 * Helpers shared by the tests: a free port for a stand-in server, and the output of a program's
 * <code>main</code>.
 */
public final class TestHelper
{
  /** Code that prints, such as a call of a program's <code>main</code>. */
  public interface Printing
  {
    void run() throws Exception;
  }

  private TestHelper()
  {
  }

  /** Returns a port that nothing listens on now. */
  public static int freePort() throws IOException
  {
    // Port 0 lets the system choose a port. The socket is closed before returning, so the port is
    // only likely to remain free.
    try (ServerSocket socket = new ServerSocket(0))
    {
      return socket.getLocalPort();
    }
  }

  /** Runs the code; returns what it printed on standard output and on standard error. */
  public static String[] capture(Printing code) throws Exception
  {
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
    ByteArrayOutputStream errBuf = new ByteArrayOutputStream();
    // Auto-flush and UTF-8, matching the decoding of the buffers below.
    System.setOut(new PrintStream(outBuf, true, "UTF-8"));
    System.setErr(new PrintStream(errBuf, true, "UTF-8"));
    try
    {
      code.run();
    }
    finally
    {
      // Restored in finally, so a failing run does not leave later tests printing into these
      // buffers.
      System.setOut(out);
      System.setErr(err);
    }
    // Returned only when the code completes; if it throws, the captured output goes nowhere.
    return new String[] {outBuf.toString("UTF-8"), errBuf.toString("UTF-8")};
  }
}
