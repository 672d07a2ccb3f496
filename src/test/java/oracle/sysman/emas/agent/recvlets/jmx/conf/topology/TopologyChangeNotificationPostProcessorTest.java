package oracle.sysman.emas.agent.recvlets.jmx.conf.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.emd.dtd.Alert;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.NotificationPostProcessor;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.stubs.emd.TopologyNotificationExample;
import oracle.sysman.stubs.mas.MASAdminServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** A topology-change notification processed over a live connection to the stand-in. */
public class TopologyChangeNotificationPostProcessorTest
{
  /**
   * Opened once in connect and shared by every test; closed in disconnect before the server stops.
   */
  static JMXConnector s_connector;

  @BeforeClass
  public static void connect() throws Exception
  {
    int port = TestHelper.freePort();
    // The RMI registry and the connector server share this address, which the URL below uses
    // twice.
    String hostPort = "127.0.0.1:" + port;
    MASAdminServer.start(port, "stubs/mas-farm.xml", "admin", "welcome1");
    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://" + hostPort + "/jndi/rmi://"
                                          + hostPort + "/casserver");
    // Credentials must match the user and password the server was started with.
    s_connector = JMXConnectorFactory.connect(url, Map.of(JMXConnector.CREDENTIALS,
                                                          new String[] {"admin", "welcome1"}));
  }

  @AfterClass
  public static void disconnect() throws Exception
  {
    s_connector.close();
    MASAdminServer.stop();
  }

  @Test
  public void topologyChangeRaisesOneCriticalAlert() throws Exception
  {
    // LinkedHashMap keeps this insertion order, which differs from the order the alert's contexts
    // are checked in, so the assertions show the processor orders kinds itself; /farm1/as3/home is
    // listed as both removed and added.
    Map<String, List<String>> changes = new LinkedHashMap<String, List<String>>();
    changes.put("GroupsUnSynchronized", List.of("/farm1/cluster1"));
    changes.put("TopologyNodesRemoved", List.of("/farm1/as3", "/farm1/as3/home"));
    changes.put("TopologyNodesAdded", List.of("/farm1/as1/home", "/farm1/as3/home"));
    changes.put("TopologyNodesModified", List.of("/farm1/as2"));
    changes.put("GroupMembersAdded", List.of("/farm1/cluster1"));
    // Created by class name through its no-argument constructor, so that constructor must exist
    // and be public.
    NotificationPostProcessor processor = (NotificationPostProcessor)
      Class.forName(TopologyNotificationExample.POST_PROCESSOR_CLASS)
      .getDeclaredConstructor().newInstance();
    // Taken before processing so the reported change time can be bracketed between this and the
    // time after.
    long before = System.currentTimeMillis();
    MASNotification result = (MASNotification) processor.processNotification(
      "farm1", "oracle_mas_farm", "topology_change", s_connector.getMBeanServerConnection(),
      new Properties(), TopologyNotificationExample.topologyChange(changes), null);

    // Key part 0 names the key and part 1 is the change time in milliseconds.
    assertEquals("topology_change_occurance_time", result.getKeyParts()[0]);
    long changeTime = Long.parseLong(result.getKeyParts()[1]);
    assertTrue(changeTime >= before && changeTime <= System.currentTimeMillis());

    Element alert = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(XmlPrintWriter.getXmlStr(result.getAlert()))))
      .getDocumentElement();
    assertEquals("" + Alert.SEVCODE_CRITICAL, alert.getAttribute("SEVERITY_CODE"));
    assertTrue(alert.getAttribute("MESSAGE").startsWith("Topology Change at: "));
    NodeList contexts = alert.getElementsByTagName("AlertContext");
    // Expected order of the AlertContext elements.
    String[] kinds = {"TopologyNodesAdded", "TopologyNodesRemoved", "TopologyNodesModified",
                      "GroupMembersAdded", "GroupsUnSynchronized"};
    // Expected start of each Target element; null marks the removed kind, whose value is a plain
    // path list.
    String[] targets = {"TYPE=\"oc4j\" NAME=\"/farm1/as1/home\"", null,
                        "TYPE=\"oracle_ias\" NAME=\"/farm1/as2\"",
                        "TYPE=\"oc4j_mas_group\" NAME=\"/farm1/cluster1\"",
                        "TYPE=\"oc4j_mas_group\" NAME=\"/farm1/cluster1\""};
    assertEquals(kinds.length, contexts.getLength());
    for (int i = 0; i < kinds.length; i++)
    {
      Element context = (Element) contexts.item(i);
      String value = context.getTextContent();
      assertEquals(kinds[i], context.getAttribute("NAME"));
      if (targets[i] == null)
      {
        // Removed paths are joined with ';' in map order and not checked against the topology.
        assertEquals("/farm1/as3;/farm1/as3/home", value);
        continue;
      }
      // one target each: paths not in the topology (/farm1/as3/home) are left out
      assertEquals(value, 1, value.split("<Target ").length - 1);
      assertTrue(value, value.startsWith("<Targets><Target " + targets[i])
                 && value.endsWith("</Targets>"));
    }
  }
}
