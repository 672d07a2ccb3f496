/*
 * Tests the response metric of oracle_ias targets against a StandInAgent serving
 * stubs/emd-agent.xml. status fills in a request with the agent URL, target, type and version
 * category and returns the first cell of the first row, where "1" means up and "0" down. A request
 * without emdURL must end in a FetchletException caused by a MissingParameterException. main is
 * run with a wallet folder and key to print the Web Cache pid of each Oracle home.
 */
package oracle.sysman.ias.ias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.emd.fetchlet.FetchletException;
import oracle.sysman.emSDK.emd.fetchlet.MissingParameterException;
import oracle.sysman.stubs.emd.StandInAgent;

import org.junit.Test;

public class ResponseMetricTest
{
  static final String DATA = "stubs/emd-agent.xml";

  private static String status(String url, String target, String category) throws Exception
  {
    Properties request = new Properties();
    request.setProperty("emdURL", url);
    request.setProperty("targetName", target);
    request.setProperty("targetType", "oracle_ias");
    request.setProperty("versionCategory", category);
    // Only the cell at row 0, column 0 is read; it holds the up or down flag.
    return ResponseMetric.getResponseMetric(request)[0][0];
  }

  @Test
  public void fetchletUpAndDownFromOpmnAndResponse() throws Exception
  {
    // The two nulls leave out the wallet folder and key that the main test passes.
    StandInAgent agent = StandInAgent.start(0, DATA, null, null);
    try
    {
      // ias1: OPMN lists home and HTTP Server up, Web Cache is asked for its
      // Response; the disabled OC4J_Portal is down in both but ignored.
      assertEquals("1", status(agent.getUrl(), "ias1.example.com", "904plus"));
      // Each target gives the same status for every version category tried.
      assertEquals("1", status(agent.getUrl(), "ias1.example.com", "9.0.2"));
      // ias2: home is down in OPMN, and in its Response metric.
      assertEquals("0", status(agent.getUrl(), "ias2.example.com", "1013plus"));
      assertEquals("0", status(agent.getUrl(), "ias2.example.com", "9.0.2"));
    }
    finally
    {
      // Stopping in finally ends the agent even when an assertion fails.
      agent.stop();
    }
  }

  @Test
  public void missingParameterEndsInFetchletException() throws Exception
  {
    Properties request = new Properties();
    request.setProperty("targetName", "ias1.example.com");
    request.setProperty("targetType", "oracle_ias");
    request.setProperty("versionCategory", "904plus");
    try
    {
      // emdURL is the parameter left out, so this call must throw.
      ResponseMetric.getResponseMetric(request);
      fail();
    }
    catch (FetchletException e)
    {
      assertTrue(e.getCause() instanceof MissingParameterException);
      // The FetchletException wraps the missing-parameter exception as its cause, and the message
      // names the parameter.
      assertEquals("missing emd URL (emdURL)", e.getCause().getMessage());
    }
  }

  @Test
  public void mainPrintsWebCachePidWithAgentKeyFromWallet() throws Exception
  {
    File wallet = Files.createTempDirectory("wallet").toFile();
    StandInAgent agent = StandInAgent.start(0, DATA, wallet.getPath(), "0123ABCD");
    // Points the code at the wallet folder; the property stays set for the rest of the JVM.
    System.setProperty("emdWalletDest", wallet.getPath());
    String out;
    try
    {
      out = TestHelper.capture(() -> {
        // The arguments are the agent URL, the Oracle home, the version and, for the first two
        // calls, a fourth path.
        ResponseMetric.main(new String[] { agent.getUrl(), "/u01/ias1", "10.1.2.0", "/u01/ias1" });
        ResponseMetric.main(new String[] { agent.getUrl(), "/u01/ias2", "10.1.2.0", "/u01/ias2" });
        ResponseMetric.main(new String[] { agent.getUrl(), "/u01/ias1", "10.1.2.0" });
      })[0];
    }
    finally
    {
      agent.stop();
    }
    // Only ias1 with all four arguments prints a pid; the other two calls print an empty one. %n
    // becomes the platform line separator, so the test holds on any system.
    assertEquals("pid=4242%npid=%npid=%n".replace("%n", System.lineSeparator()), out);
  }
}
