package oracle.sysman.emSDK.emd.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import oracle.sysman.emSDK.emd.dtd.ValueRow;
import oracle.sysman.stubs.emd.StandInAgent;
import oracle.sysman.eml.app.LocalEMDHandshakeHost;
import oracle.sysman.util.crypt.Verifier;

import org.junit.Test;

public class EMDClientTest
{
  /**
   * Agent data read by both tests; the expected target names and values below come from it.
   */
  private static final String DATA = "stubs/emd-agent.xml";

  @Test
  public void wrongKeyIsResolvedOnceThenRefused() throws Exception
  {
    File wallet = Files.createTempDirectory("wallet").toFile();
    File myWallet = Files.createTempDirectory("mywallet").toFile();
    // The host reads its key from this file, so it starts out holding the enciphered old key.
    File connFile = new File(myWallet, "repoconn.ora");
    Files.writeString(connFile.toPath(), "commKey=" + Verifier.cypher("OLDKEY") + "\n");
    // The agent expects NEWKEY; the copy below needs the agent to have left a repoconn.ora in this
    // wallet directory.
    StandInAgent agent = StandInAgent.start(0, DATA, wallet.getPath(), "NEWKEY");
    LocalEMDHandshakeHost host = new LocalEMDHandshakeHost("/u01/ias1", myWallet.getPath(), "10.1.2.0");
    EMDClient client = EMDClient.createRemoteEMDClient(agent.getUrl());
    EMDClient.setHandshakeHost(host);
    try
    {
      try
      {
        client.getTargetInstances("oracle_webcache");
        fail("the agent took the wrong key");
      }
      catch (CommException e)
      {
        // The refused call surfaces as a CommException whose message carries the HTTP status 403.
        assertTrue(e.getMessage(), e.getMessage().contains("403"));
      }
      // The host still holds the old key; the file now has the new one, which
      // the client gets through resolveKeyMismatch after one refusal.
      Files.copy(new File(wallet, "repoconn.ora").toPath(), connFile.toPath(),
                 StandardCopyOption.REPLACE_EXISTING);
      // The same client and host are reused, so success here shows the mismatch was resolved from
      // the updated file rather than by a new host.
      assertEquals("ias1.example.com_Web Cache", client.getTargetInstances("oracle_webcache")[0].getName());
      // The server version is read through the host once the handshake has succeeded.
      assertEquals("10.2.0.4.0", host.getServerVersion(agent.getUrl()));
    }
    finally
    {
      // Stopped in finally so a failed assertion does not leave the agent running.
      agent.stop();
    }
  }

  @Test
  public void agentErrorsComeBackByKind() throws Exception
  {
    // No wallet and no key, so no handshake is involved.
    StandInAgent agent = StandInAgent.start(0, DATA, null, null);
    EMDClient client = EMDClient.createRemoteEMDClient(agent.getUrl());
    try
    {
      try
      {
        client.getTarget("oc4j", "nosuch");
        fail();
      }
      catch (NoSuchTargetException e)
      {
        assertEquals("no target nosuch", e.getMessage());
      }
      // One batch with an unknown metric, an unknown target and a valid query; getMetrics itself
      // does not throw, and each error is raised only when its own result is read.
      Vector queries = new Vector();
      queries.add(new MetricQuery("oc4j", "ias1.example.com_home", "nosuch"));
      queries.add(new MetricQuery("oc4j", "nosuch", "Response"));
      queries.add(new MetricQuery("oc4j", "ias2.example.com_home", "Response"));
      MetricResultSet results = client.getMetrics(queries, true);
      try
      {
        results.getResult(0);
        fail();
      }
      catch (NoSuchMetricException e)
      {
      }
      try
      {
        results.getResult(1);
        fail();
      }
      catch (NoSuchTargetException e)
      {
      }
      // Status of the first row of the valid query is 0, compared with a delta of 0.
      assertEquals(0f, ((ValueRow) results.getResult(2).getValueRows().get(0))
                          .getNumValue("Status"), 0f);
    }
    finally
    {
      agent.stop();
    }
    // With the agent stopped, the same client fails with a CommException.
    try
    {
      client.getTargetInstances("oc4j");
      fail("the agent is stopped");
    }
    catch (CommException e)
    {
    }
  }
}
