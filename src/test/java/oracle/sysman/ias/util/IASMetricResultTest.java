/*
 * Tests IASMetricResult against a StandInAgent serving stubs/emd-agent.xml, which the whole class
 * shares through one EMDClient. The oc4j_opmn metric of ias1.example.com_home has three rows: home
 * with pid 1001, home with 1002, and OC4J_Portal with 1003. Queries can take one column filter or
 * matching arrays of names and values, and return null for an unknown metric or target. findRow
 * gives the first matching index or -1, while findRows gives every match, with several filters all
 * having to hold. The typed reads, sums and rates give -1 when nothing can be read.
 */
package oracle.sysman.ias.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Vector;

import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.stubs.emd.StandInAgent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class IASMetricResultTest
{
  private static StandInAgent s_agent;
  private static EMDClient s_client;

  @BeforeClass
  public static void startAgent() throws Exception
  {
    s_agent = StandInAgent.start(0, "stubs/emd-agent.xml", null, null);
    s_client = EMDClient.createRemoteEMDClient(s_agent.getUrl());
  }

  @AfterClass
  public static void stopAgent()
  {
    s_agent.stop();
  }

  private static IASMetricResult opmn()
  {
    // Every row of the metric, with no column filter.
    return IASMetricResult.getMetricResult(s_client, "oc4j_opmn", "ias1.example.com_home", "oc4j");
  }

  @Test
  public void queryWithAndWithoutPropertiesAndFailures()
  {
    assertEquals(3, opmn().getNumRows());
    IASMetricResult home = IASMetricResult.getMetricResult(s_client, "oc4j_opmn", "ias1.example.com_home",
                                                           "oc4j", "instanceName", "home");
    // The filter instanceName=home keeps two rows, and row 1 of that result has pid 1002.
    assertEquals(2, home.getNumRows());
    assertEquals("1002", home.getStringMetricColumn("pid", 1));
    // Every name must match its value; home with pid 1003 matches nothing, giving an empty result
    // rather than null.
    assertEquals(0, IASMetricResult.getMetricResult(s_client, "oc4j_opmn", "ias1.example.com_home", "oc4j",
                                                    new String[] { "instanceName", "pid" },
                                                    new String[] { "home", "1003" }).getNumRows());
    // An unknown metric or target gives null, not an empty result.
    assertNull(IASMetricResult.getMetricResult(s_client, "nosuch", "ias1.example.com_home", "oc4j"));
    assertNull(IASMetricResult.getMetricResult(s_client, "oc4j_opmn", "nosuch", "oc4j"));
  }

  @Test
  public void findRowsAndFilters()
  {
    IASMetricResult r = opmn();
    // The first matching row index, or -1 when the value or the column is missing.
    assertEquals(1, r.findRow("pid", "1002"));
    assertEquals(-1, r.findRow("pid", "9999"));
    assertEquals(-1, r.findRow("nosuch", "1"));
    assertEquals(2, r.findRow(new String[] { "instanceName", "pid" }, new String[] { "OC4J_Portal", "1003" }));
    assertEquals(-1, r.findRow(new String[] { "instanceName", "pid" }, new String[] { "home", "1003" }));
    assertArrayEquals(new int[] { 0, 1 }, r.findRows("instanceName", "home"));
    // Both pairs must match, and only row 1 has home and 30 requests.
    assertArrayEquals(new int[] { 1 }, r.findRows(new String[] { "instanceName", "requests" },
                                                  new String[] { "home", "30" }));
    // Matches on the end of the value, so OC4J_Portal matches "Portal".
    assertArrayEquals(new int[] { 2 }, r.findRows(new EndingStringMetricFilter("instanceName", "Portal")));
    assertArrayEquals(new int[] { 0, 2 },
                      r.findRows(new ListMetricFilter("pid", new Vector(Arrays.asList("1001", "1003")))));
    Vector filters = new Vector();
    filters.add(new SimpleMetricFilter("instanceName", "home"));
    filters.add(new ListMetricFilter("pid", new Vector(Arrays.asList("1001", "1003"))));
    // The filters in the Vector must all hold: home and pid 1001 or 1003 leaves row 0.
    assertArrayEquals(new int[] { 0 }, r.findRows(filters));
    filters.add(new SimpleMetricFilter("nosuch", "x"));
    // A filter on an unknown column matches no row, giving an empty array rather than null.
    assertArrayEquals(new int[0], r.findRows(filters));
    // A null filter selects every row.
    assertArrayEquals(new int[] { 0, 1, 2 }, r.findRows((MetricFilter) null));
  }

  @Test
  public void typedReadsGiveMinusOneOnError()
  {
    IASMetricResult r = opmn();
    // Without a row index the read uses row 0.
    assertEquals(2048, r.getIntMetricColumn("heapUsed"));
    // A NaN cell reads as 0, while an empty cell gives -1.
    assertEquals(0, r.getIntMetricColumn("heapUsed", 1));      // NaN
    assertEquals(-1, r.getIntMetricColumn("heapUsed", 2));     // empty
    assertEquals(-1f, r.getFloatMetricColumn("requests", 2), 0f); // negative
    assertEquals(-1, r.getLongMetricColumn("time", 2));        // not a number
    assertEquals(70, r.getLongMetricColumn("time", 1));
    assertEquals(-1, r.getIntMetricColumn("nosuch"));
    // A row index past the last row gives -1.
    assertEquals(-1, r.getIntMetricColumn("pid", 7));
  }

  @Test
  public void sumsAndRates()
  {
    IASMetricResult r = opmn();
    // Rows 0 and 1 hold 10 and 30 requests: 10 + 30 = 40, and the negative row is left out.
    assertEquals(40f, r.getSum("requests"), 0f);             // -5 is skipped
    assertEquals(-1f, r.getSum("time", new int[] { 2 }), 0f); // no readable row
    assertEquals(-1f, r.getSum("nosuch"), 0f);
    // 3 equals the summed time over the summed requests in rows 0 and 1, (50 + 70) / (10 + 30).
    assertEquals(3f, r.getRate("time", "requests", new int[] { 0, 1 }), 0f);
    // Row 2's time cannot be read, so the rate is -1.
    assertEquals(-1f, r.getRate("time", "requests", new int[] { 2 }), 0f);
    // The NaN denominator gives 0 rather than -1.
    assertEquals(0f, r.getRate("time", "heapUsed", new int[] { 1 }), 0f); // NaN denominator
  }
}
