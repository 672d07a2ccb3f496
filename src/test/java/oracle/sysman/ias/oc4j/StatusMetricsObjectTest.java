/*
 * Tests StatusMetricsObject for oc4j targets against a StandInAgent that serves
 * stubs/emd-agent.xml, reached through one EMDClient that every test shares. The class sets the
 * German default locale and starts the agent once, then stops it after the last test. One test
 * checks an instance that is up and whose OPMN process rows are selected by its filter. The other
 * checks an instance that is down, one whose status is unknown, and one that is up but has no
 * process rows, so no OPMN result or filter is kept.
 */
package oracle.sysman.ias.oc4j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.stubs.emd.StandInAgent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StatusMetricsObjectTest
{
  private static StandInAgent s_agent;
  private static EMDClient s_client;

  @BeforeClass
  public static void startAgent() throws Exception
  {
    // The status texts come from the bundle of the default locale.
    Locale.setDefault(Locale.GERMANY);
    // Started once for the whole class; the client reaches the agent at the URL it reports.
    s_agent = StandInAgent.start(0, "stubs/emd-agent.xml", null, null);
    s_client = EMDClient.createRemoteEMDClient(s_agent.getUrl());
  }

  @AfterClass
  public static void stopAgent()
  {
    // Stops the agent that every test in the class used.
    s_agent.stop();
  }

  @Test
  public void upInstanceWithItsProcesses() throws Exception
  {
    StatusMetricsObject status = new StatusMetricsObject(s_client, "ias1.example.com_home", "oc4j");
    assertEquals("Hochgefahren", status.getCurrentStatus());
    // An up status shows the green icon, and getIsDown returns the text "false" rather than a
    // boolean.
    assertEquals("/emd/images/trafficGreen.gif", status.getCurrentStatusIcon());
    assertTrue(status.isUp());
    assertEquals("false", status.getIsDown());
    assertTrue(status.hasMetrics());
    // Rows 0 and 1 are home's processes; row 2 is OC4J_Portal's.
    assertArrayEquals(new int[] { 0, 1 }, status.getOpmnResult().findRows(status.getProcessMetricFilter()));
  }

  @Test
  public void downUnknownAndNoMatchingProcesses() throws Exception
  {
    // Down: its oc4j_opmn rows would match, but they are not asked for.
    StatusMetricsObject down = new StatusMetricsObject(s_client, "ias2.example.com_home", "oc4j");
    assertEquals("Heruntergefahren", down.getCurrentStatus());
    // A down instance shows the red icon and keeps no OPMN result.
    assertEquals("/emd/images/trafficRed.gif", down.getCurrentStatusIcon());
    assertFalse(down.hasMetrics());
    assertNull(down.getOpmnResult());

    StatusMetricsObject unknown = new StatusMetricsObject(s_client, "ias2.example.com_OC4J_Batch", "oc4j");
    assertEquals("Unbekannt", unknown.getCurrentStatus());
    // An unknown status shows the gray icon, and getIsUp gives the text "false".
    assertEquals("/emd/images/trafficGray.gif", unknown.getCurrentStatusIcon());
    assertEquals("false", unknown.getIsUp());

    StatusMetricsObject noProcesses = new StatusMetricsObject(s_client, "ias2.example.com_OC4J_Web", "oc4j");
    // Up without any process rows: hasMetrics is false, and both the OPMN result and the filter
    // are null.
    assertTrue(noProcesses.isUp());
    assertFalse(noProcesses.hasMetrics());
    assertNull(noProcesses.getOpmnResult());
    assertNull(noProcesses.getProcessMetricFilter());
  }
}
