package oracle.sysman.emas.sdk.discovery.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.emas.sdk.discovery.topology.IASTopoNode;
import oracle.sysman.emas.sdk.discovery.topology.J2EEApplicationTopoNode;
import oracle.sysman.emas.sdk.discovery.topology.TopoNode;
import oracle.sysman.stubs.mas.BulkOperations;
import oracle.sysman.stubs.mas.MASAdminServer;
import oracle.sysman.stubs.mas.StubMBean;
import oracle.sysman.stubs.mas.TopologyNode;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MASDiscoveryTest
{
  static final String FARM = "stubs/mas-farm.xml";
  /**
   * Free port chosen once for the class and passed to main as a string.
   */
  static String s_port;
  /**
   * Stderr of the last main call, used as the message of assertions about logging.
   */
  String m_err;

  @BeforeClass
  public static void startAdminServer() throws Exception
  {
    s_port = "" + TestHelper.freePort();
    MASAdminServer.start(Integer.parseInt(s_port), FARM, "admin", "welcome1");
  }

  @AfterClass
  public static void stopAdminServer() throws Exception
  {
    MASAdminServer.stop();
  }

  @Before
  public void defaultEncrypted()
  {
    // A static flag shared by all tests, so it is set back to true before each one.
    MASDiscovery.isEncrytped = true;
  }

  /** Runs MASDiscovery.main and returns what it printed on stdout; stderr goes to m_err. */
  String main(String... args) throws Exception
  {
    // capture returns stdout at index 0 and stderr at index 1.
    String[] printed = TestHelper.capture(() -> MASDiscovery.main(args));
    m_err = printed[1];
    return printed[0];
  }

  /**
   * Builds the fixed connection arguments, then appends the options; in
   * explicitServiceUrlIsUsedAndRecorded the later "-port 1" wins over the default port, as the
   * recorded MASPort of "1" shows.
   */
  Document discover(String... options) throws Exception
  {
    List<String> args = new ArrayList<String>();
    for (String arg : new String[] { "-host", "127.0.0.1", "-port", s_port, "-username", "admin",
                                     "-password", "welcome1" })
      args.add(arg);
    for (String option : options)
      args.add(option);
    // All of stdout must be one XML document, or parsing fails.
    String xml = main(args.toArray(new String[0]));
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(xml)));
  }

  /** "TYPE NAME" of every target. */
  static TreeSet<String> targets(Document doc)
  {
    // Sorted set: order in the XML does not matter and duplicates collapse.
    TreeSet<String> set = new TreeSet<String>();
    NodeList list = doc.getElementsByTagName("Target");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element target = (Element) list.item(i);
      set.add(target.getAttribute("TYPE") + " " + target.getAttribute("NAME"));
    }
    return set;
  }

  static Element target(Document doc, String name)
  {
    // Searches every Target element in the document and returns the first with this NAME.
    NodeList list = doc.getElementsByTagName("Target");
    for (int i = 0; i < list.getLength(); i++)
      if (name.equals(((Element) list.item(i)).getAttribute("NAME")))
        return (Element) list.item(i);
    throw new AssertionError("no target " + name);
  }

  /** The property's value, with " encrypted" when marked so; null when missing. */
  static String property(Element target, String name)
  {
    // Searches all descendants of the target, so the first Property with this NAME wins.
    NodeList list = target.getElementsByTagName("Property");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element property = (Element) list.item(i);
      if (name.equals(property.getAttribute("NAME")))
        return property.getAttribute("VALUE")
          + ("TRUE".equals(property.getAttribute("ENCRYPTED")) ? " encrypted" : "");
    }
    return null;
  }

  /** "TYPE NAME ASSOCIATION" of the target's elements of this tag (MemberOf or Member). */
  static TreeSet<String> links(Element target, String tag)
  {
    TreeSet<String> set = new TreeSet<String>();
    NodeList list = target.getElementsByTagName(tag);
    for (int i = 0; i < list.getLength(); i++)
    {
      Element link = (Element) list.item(i);
      set.add(link.getAttribute("TYPE") + " " + link.getAttribute("NAME") + " "
              + link.getAttribute("ASSOCIATION"));
    }
    return set;
  }

  @Test
  public void agentDiscoveryPrintsTargetsAssociationsAndJvms() throws Exception
  {
    // With no -out option there are 17 targets; "-out all" below gives 18.
    Document doc = discover();
    assertEquals("[j2ee_application /farm1/as1/home/default, "
                 + "j2ee_application /farm1/as1/home/default/petstore, "
                 + "j2ee_application /farm1/as2/home/default, "
                 + "j2ee_application /farm1/as2/home/default/petstore, "
                 + "j2ee_application_group /farm1/cluster1/home/default, "
                 + "j2ee_application_group /farm1/cluster1/home/default/petstore, "
                 + "oc4j /farm1/as1/home, oc4j /farm1/as2/home, oc4j_mas_group /farm1/cluster1, "
                 + "oc4jjvm /farm1/as1/home/JVM0, oc4jjvm /farm1/as1/home/JVM1, "
                 + "oc4jjvm /farm1/as2/home/JVM0, oracle_apache /farm1/as1/ohs1, "
                 + "oracle_ias /farm1/as1, oracle_ias /farm1/as2, oracle_mas /farm1/AdminServer, "
                 + "oracle_mas_farm /farm1]", targets(doc).toString());

    Element oc4j = target(doc, "/farm1/as1/home");
    assertEquals("host1.example.com", oc4j.getAttribute("HOST"));
    assertEquals("[oc4j_mas_group /farm1/cluster1 Group Member, oracle_ias /farm1/as1 ias]",
                 links(oc4j, "MemberOf").toString());
    assertEquals("[j2ee_application /farm1/as1/home/default Deployment on OC4J, "
                 + "j2ee_application /farm1/as1/home/default/petstore Deployment on OC4J]",
                 links(oc4j, "Member").toString());
    assertEquals("2", property(oc4j, "JvmCount"));
    assertEquals("/farm1", property(oc4j, "farmName"));
    assertEquals("127.0.0.1", property(oc4j, "MASMachineName"));
    assertEquals(s_port, property(oc4j, "MASPort"));
    // Both credentials are marked encrypted because @Before sets the flag to true.
    assertEquals("admin encrypted", property(oc4j, "MASUserName"));
    assertEquals("welcome1 encrypted", property(oc4j, "MASPassword"));
    assertEquals("5E3A1C2B9D7F4E60A1B2C3D4E5F60718", property(oc4j, "MAS_FarmGUID"));

    Element jvm = target(doc, "/farm1/as1/home/JVM1");
    assertEquals("[oc4j /farm1/as1/home JVM]", links(jvm, "MemberOf").toString());
    assertEquals("1", property(jvm, "JVMId"));
    assertEquals("as1", property(jvm, "metricTopologyNodeID"));
    assertEquals("oc4j1", property(jvm, "ComponentNodeID"));

    Element app = target(doc, "/farm1/as2/home/default/petstore");
    assertEquals("[j2ee_application_group /farm1/cluster1/home/default/petstore Deployment Group Member, "
                 + "oc4j /farm1/as2/home Deployment on OC4J]", links(app, "MemberOf").toString());
    assertEquals("default", property(app, "parentAppName"));
    assertEquals("oc4j2", property(app, "metricTopologyNodeID"));
    // Application targets carry no MAS password.
    assertNull("not agent monitored", property(app, "MASPassword"));

    Element farm = target(doc, "/farm1");
    assertTrue(links(farm, "Member").contains("oracle_ias /farm1/as2 Farm Member"));
    assertEquals("admin encrypted", property(farm, "UserName"));
    assertEquals("mas1", property(farm, "masTopologyNodeID"));
    // Each JMX call's duration is logged on stderr.
    assertTrue(m_err, m_err.contains("Discovery: JMX call getAttribute NumProcs took"));
  }

  @Test
  public void outputModesSelectTopologyNodesOrTheFarm() throws Exception
  {
    TreeSet<String> all = targets(discover("-out", "all"));
    assertEquals(18, all.size());
    assertTrue(all.contains("oracle_toponode /farm1/cluster1/home"));
    // the system application and the SharedLibrary, ListeningEndpoint and Relationship nodes
    // are dropped
    for (String target : all)
      assertFalse(target, target.matches(".*(system|adf\\.lib|port7777|home-ohs1)"));

    assertEquals("[oracle_toponode /farm1/cluster1/home]", targets(discover("-out", "cmdb")).toString());

    // Farm mode gives a single farm target carrying the GUID and port but no credentials.
    Document farmOnly = discover("-out", "farm");
    assertEquals("[oracle_mas_farm /farm1]", targets(farmOnly).toString());
    Element farm = target(farmOnly, "/farm1");
    assertEquals("5E3A1C2B9D7F4E60A1B2C3D4E5F60718", property(farm, "FarmGUID"));
    assertEquals(s_port, property(farm, "Port"));
    assertNull(property(farm, "UserName"));
    assertNull(property(farm, "password"));
  }

  @Test
  public void wrongPasswordPrintsUsageAndNoTargets() throws Exception
  {
    String out = main("-host", "127.0.0.1", "-port", s_port, "-username", "admin", "-password", "x");
    // Carriage returns are removed so the check holds with either line separator; an empty Targets
    // element is still printed.
    assertEquals("<Targets>\n</Targets>\n", out.replace("\r", ""));
    assertTrue(m_err, m_err.contains("Error connecting to MAS with  host    : 127.0.0.1"));
    assertTrue(m_err, m_err.contains("-out <all | farm | agent | cmdb>"));
    // No stack-trace lines ("\tat ") reach stderr; only the message and the usage are printed.
    assertFalse(m_err, m_err.contains("\tat "));
  }

  @Test
  public void explicitServiceUrlIsUsedAndRecorded() throws Exception
  {
    String url = "service:jmx:rmi://127.0.0.1:" + s_port + "/jndi/rmi://127.0.0.1:" + s_port
      + "/masserver";
    // With "-encrypted false" the password is recorded in plain text, and the later "-port 1" is
    // recorded while the connection uses the URL.
    Document doc = discover("-serviceURL", url, "-encrypted", "false", "-port", "1");
    Element oc4j = target(doc, "/farm1/as2/home");
    assertEquals(url, property(oc4j, "serviceURL"));
    assertEquals("1", property(oc4j, "MASPort"));
    assertEquals("welcome1", property(oc4j, "MASPassword"));
  }

  /** An MBean server in this process serving the sample farm, with pretty names or not. */
  static MBeanServer localFarm(String prettyNames) throws Exception
  {
    // Parses the same farm file and sets prettyNames on its root before the nodes are registered.
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File(FARM)).getDocumentElement();
    root.setAttribute("prettyNames", prettyNames);
    // A fresh MBean server with only the topology nodes and the bulk operations MBean.
    MBeanServer server = MBeanServerFactory.newMBeanServer();
    TopologyNode.register(server, root);
    server.registerMBean(new BulkOperations(server), new ObjectName(BulkOperations.OBJECT_NAME));
    return server;
  }

  @Test
  public void prettyNamedFarmOverAGivenConnectionHasJvmsAndNoCredentials() throws Exception
  {
    MBeanServer server = localFarm("true");

    TreeSet<String> jvms = new TreeSet<String>();
    // Discovery over a given MBean server has no credentials to record, so no target has a
    // MASPassword.
    for (TargetInstance target : new MASTargetDiscovery(server).discover())
    {
      assertNull(target.getProperty("MASPassword"));
      if ("oc4jjvm".equals(target.getType()))
        jvms.add(target.getName());
      if ("oracle_mas_farm".equals(target.getType()))
        assertTrue(target.getProperty("masObjectName"),
                   target.getProperty("masObjectName").startsWith("oracle.as.management.topology.node:"));
    }
    assertEquals("[/farm1/as1/home/JVM0, /farm1/as1/home/JVM1, /farm1/as2/home/JVM0]", jvms.toString());
  }

  @Test
  public void cmdbOnlyModeGivesTheTopologyNodes() throws Exception
  {
    MASTargetDiscovery mas = new MASTargetDiscovery(localFarm("false"));
    mas.setDiscoveryMode(MASTargetDiscovery.CMDB_ONLY_TARGETS);
    List<String> names = new ArrayList<String>();
    for (TargetInstance target : mas.discover())
      names.add(target.getType() + " " + target.getName());
    assertEquals("[oracle_toponode /farm1/cluster1/home]", names.toString());
  }

  /**
   * Passes only if discovery throws an IOException to the caller rather than skipping the broken
   * node.
   */
  @Test(expected = IOException.class)
  public void failingStepReachesTheCaller() throws Exception
  {
    MBeanServer server = localFarm("false");
    // a node that answers no operation, so its children are missing from the bulk result
    server.registerMBean(new StubMBean() { { m_attributes.put("CanonicalPath", "/farm1/as1/ohs9"); } },
        new ObjectName("OracleAS_Topology_Nodes:type=FarmRoot.Farm.ASInstance.OHSComponent,name=ohs9"));
    new MASTargetDiscovery(server).discover();
  }

  @Test
  public void connectorIsClosedWhenDiscoveryEnds() throws Exception
  {
    discover();
    // After main returns, no connection stays open on the casserver connector.
    assertEquals(0, MASAdminServer.connectionIds("casserver").length);
  }

  @Test
  public void fallbackConnectorIsClosedWhenDiscoveryEnds() throws Exception
  {
    // The URL names "/none", so discovery has to go through the fallback connector; targets still
    // come out and no masserver connection stays open.
    String url = "service:jmx:rmi://127.0.0.1:" + s_port + "/jndi/rmi://127.0.0.1:" + s_port + "/none";
    assertEquals("oc4j", target(discover("-serviceURL", url), "/farm1/as1/home").getAttribute("TYPE"));
    assertEquals(0, MASAdminServer.connectionIds("masserver").length);
  }

  @Test
  public void twoElementGroupDeploymentGivesItsMembership() throws Exception
  {
    J2EEApplicationTopoNode app = new J2EEApplicationTopoNode();
    app.setObjectName(new ObjectName("d:type=app"));
    app.setPrimaryTargetType("j2ee_application");
    // A two-element group deployment: the group's path first, then its type.
    app.setGroupDeployment(new String[] { "/farm1/cluster1/home/default", "j2ee_application_group" });
    String xml = XmlPrintWriter.getXmlStr(app.getTargetInstance());
    assertTrue(xml, xml.contains("<MemberOf TYPE=\"j2ee_application_group\" NAME=\"/farm1/cluster1/home/default\" "
                                 + "ASSOCIATION=\"Deployment Group Member\"/>"));
  }

  @Test
  public void subclassNodeKeepsHostAndOracleHome() throws Exception
  {
    TopoNode node = new TopoNode();
    node.setObjectName(new ObjectName("d:type=ias"));
    node.setHost("host1.example.com");
    node.setOracleHome("/u01/oracle/home");
    // The IASTopoNode built from the plain node must keep its host, written as HOST, and its
    // OracleHome.
    TargetInstance target = new IASTopoNode(node).getTargetInstance();
    assertTrue(XmlPrintWriter.getXmlStr(target), XmlPrintWriter.getXmlStr(target).contains("HOST=\"host1.example.com\""));
    assertEquals("/u01/oracle/home", target.getProperty("OracleHome"));
  }
}
