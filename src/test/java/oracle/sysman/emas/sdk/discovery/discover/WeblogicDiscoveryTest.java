/*
 * Tests the WeblogicDiscovery command line and WeblogicTargetDiscovery against a WLAdminServer
 * that is started on a free port from the wls-domain properties file before each test and stopped
 * after it. Most tests build the arguments through discover, capture standard output and error,
 * and check the printed Targets XML with two regex helpers: targets lists each target's type and
 * name in printed order, and target cuts out one target's element. Other tests call
 * WeblogicTargetDiscovery and WLConnection directly. The domain holds AdminServer, managed servers
 * ms1 and ms2 in cluster1, and the applications benefits, console and orders.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.xml.XmlPrintWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.sysman.stubs.weblogic.WLAdminServer;

public class WeblogicDiscoveryTest
{
  static final String DOMAIN_FILE = "stubs/wls-domain.properties";
  /**
   * Name of the domain target and prefix of every other target name, built from the farm prefix
   * and the domain name; with -farmNamePrefix Lab it becomes /Lab_base_domain/base_domain.
   */
  static final String FARM = "/Farm_base_domain/base_domain";

  /**
   * Set in startAdminServer; discover passes it as -port, and the tests expect it back in the
   * domain's Port property and service URL.
   */
  int m_port;

  @Before
  public void startAdminServer() throws Exception
  {
    m_port = TestHelper.freePort();
    WLAdminServer.start(m_port, DOMAIN_FILE, "weblogic", "welcome1");
  }

  @After
  public void stopAdminServer() throws Exception
  {
    WLAdminServer.stop();
  }

  /** Runs the command line with the given options; returns standard output and error. */
  static String[] run(String... args) throws Exception
  {
    // Element 0 is standard output and element 1 standard error; WeblogicDiscoveryPlugInTest also
    // calls this after starting its own server.
    return TestHelper.capture(() -> WeblogicDiscovery.main(args));
  }

  String[] discover(String password, String... options) throws Exception
  {
    // The host, port, user and password options always come first and the extra options follow,
    // e.g. discover(pw, "-out", "domain") ends with "-out", "domain".
    List<String> args = new ArrayList<String>(Arrays.asList("-host", "127.0.0.1",
        "-port", String.valueOf(m_port), "-username", "weblogic", "-password", password));
    args.addAll(Arrays.asList(options));
    return run(args.toArray(new String[0]));
  }

  /** The TYPE NAME of each target, in printed order. */
  static List<String> targets(String xml)
  {
    List<String> result = new ArrayList<String>();
    // Needs TYPE immediately followed by NAME; for <Target TYPE="weblogic_cluster"
    // NAME="/Farm_base_domain/base_domain/cluster1" it adds "weblogic_cluster
    // /Farm_base_domain/base_domain/cluster1".
    Matcher m = Pattern.compile("<Target TYPE=\"([^\"]*)\" NAME=\"([^\"]*)\"").matcher(xml);
    while (m.find())
      result.add(m.group(1) + " " + m.group(2));
    return result;
  }

  /** The printed element of the named target. */
  static String target(String xml, String name)
  {
    // Quoting is needed because names hold parentheses such as orders(2.0,3), and the closing
    // quote after the name stops FARM from also matching FARM + "/cluster1".
    Matcher m = Pattern.compile("<Target TYPE=\"[^\"]*\" NAME=\"" + Pattern.quote(name) + "\"").matcher(xml);
    // When no target matches, m.start() throws IllegalStateException and the test fails there.
    m.find();
    // The text runs from the start tag up to the first closing tag after it, which it leaves out.
    return xml.substring(m.start(), xml.indexOf("</Target>", m.start()));
  }

  @Test
  public void agentDiscoveryPrintsDomainServersClustersAndApplicationsSorted() throws Exception
  {
    String out = discover("welcome1")[0];
    // Output is wrapped in a Targets element and ends with a newline after its closing tag.
    assertTrue(out, out.startsWith("<Targets>\n<Target ") && out.endsWith("</Target>\n</Targets>\n"));
    // Application names carry the application version and plan version in parentheses,
    // orders(2.0,3), or only the version, benefits(1.0); console has neither.
    assertEquals(Arrays.asList(
        "j2ee_application_cluster " + FARM + "/cluster1/orders(2.0,3)",
        "j2ee_application " + FARM + "/AdminServer/benefits(1.0)",
        "j2ee_application " + FARM + "/AdminServer/console",
        "j2ee_application " + FARM + "/ms1/orders(2.0,3)",
        "j2ee_application " + FARM + "/ms2/orders(2.0,3)",
        "weblogic_cluster " + FARM + "/cluster1",
        "weblogic_domain " + FARM,
        "weblogic_j2eeserver " + FARM + "/AdminServer",
        "weblogic_j2eeserver " + FARM + "/ms1",
        "weblogic_j2eeserver " + FARM + "/ms2"), targets(out));

    String domain = target(out, FARM);
    assertTrue(domain, domain.contains("DISPLAY_NAME=\"base_domain\" HOST=\"127.0.0.1\""));
    assertTrue(domain, domain.contains("<Property NAME=\"DomainHome\" VALUE=\"/u01/domains/base_domain\"/>"));
    assertTrue(domain, domain.contains("<Property NAME=\"Port\" VALUE=\"" + m_port + "\"/>"));
    // By default the credentials are marked ENCRYPTED="TRUE" while the value is printed as given;
    // -encrypted false drops the mark, as the next test checks.
    assertTrue(domain, domain.contains("<Property NAME=\"UserName\" VALUE=\"weblogic\" ENCRYPTED=\"TRUE\"/>"));
    assertTrue(domain, domain.contains("<Property NAME=\"password\" VALUE=\"welcome1\" ENCRYPTED=\"TRUE\"/>"));
    // The JMX URL uses the t3 protocol with the host and the admin server's port.
    assertTrue(domain, domain.contains("VALUE=\"service:jmx:t3://127.0.0.1:" + m_port
        + "/jndi/weblogic.management.mbeanservers.domainruntime\""));
    assertTrue(domain, domain.contains("<Member TYPE=\"weblogic_cluster\" NAME=\"" + FARM + "/cluster1\""));

    String cluster = target(out, FARM + "/cluster1");
    assertTrue(cluster, cluster.contains("<Property NAME=\"ServerNames\" VALUE=\"ms1,ms2\"/>"));
    assertTrue(cluster, cluster.contains("<Property NAME=\"isJRFEnabled\" VALUE=\"true\"/>"));
    String server = target(out, FARM + "/ms1");
    // The managed server's port 7003 comes from the domain file, unlike the domain's Port, which
    // is the free port of the admin server.
    assertTrue(server, server.contains("<Property NAME=\"Port\" VALUE=\"7003\"/>"));
    assertTrue(server, server.contains("<MemberOf TYPE=\"weblogic_cluster\" NAME=\"" + FARM + "/cluster1\""));
    assertTrue(server, server.contains("<Member TYPE=\"j2ee_application\" NAME=\"" + FARM + "/ms1/orders(2.0,3)\""));
  }

  @Test
  public void optionsPrintKeysRenameTheFarmAndLeaveCredentialsPlain() throws Exception
  {
    String out = discover("welcome1", "-printKeys", "true", "-farmNamePrefix", "Lab",
                          "-encrypted", "false")[0];
    // Each key line reads type...display name..target name, and the keys come before the Targets
    // element.
    assertTrue(out, out.startsWith("Printing Keys===================\n"
        + "j2ee_application_cluster...orders(2.0,3)../Lab_base_domain/base_domain/cluster1/orders(2.0,3)\n"));
    assertTrue(out, out.contains("weblogic_domain...base_domain../Lab_base_domain/base_domain\n"));
    assertTrue(out, out.contains("Done Printing Keys===================\n<Targets>\n"));
    assertTrue(out, out.contains("<Property NAME=\"UserName\" VALUE=\"weblogic\"/>"));
    // Once a prefix is given, no name keeps the default Farm prefix.
    assertFalse(out, out.contains("Farm_base_domain"));
  }

  @Test
  public void domainOutputIsTheDomainAloneWithoutUserAndPassword() throws Exception
  {
    String out = discover("welcome1", "-out", "domain")[0];
    assertEquals(Arrays.asList("weblogic_domain " + FARM), targets(out));
    // The domain-only output carries the host as MachineName.
    assertTrue(out, out.contains("<Property NAME=\"MachineName\" VALUE=\"127.0.0.1\"/>"));
    assertFalse(out, out.contains("UserName"));
    assertFalse(out, out.contains("password"));
  }

  @Test
  public void wrongPasswordPrintsErrorUsageAndNoTargets() throws Exception
  {
    String[] refused = discover("wrong");
    // A refused login still prints an empty Targets element on standard output; the error and the
    // usage line go to standard error.
    assertEquals("<Targets>\n</Targets>\n", refused[0]);
    assertTrue(refused[1], refused[1].contains("Error in discovery with "));
    assertTrue(refused[1], refused[1].contains("java oracle.sysman.emas.sdk.discovery.discover.WeblogicDiscovery -host"));
  }

  @Test
  public void clusterApplicationJoinsTheVersionedApplicationsOfItsServers() throws Exception
  {
    // The static counter is reset so that only this discover call is counted: one query plus reads
    // of 1 domain, 3 servers, 1 cluster and 3 deployments make 9.
    WeblogicDiscovery.invokeCount = 0;
    WeblogicTargetDiscovery wl = new WeblogicTargetDiscovery("127.0.0.1", String.valueOf(m_port),
        "weblogic", "welcome1", null, null);
    Map<String, TargetInstance> byName = new HashMap<String, TargetInstance>();
    // Target names are unique, so keying by name loses nothing.
    for (TargetInstance t : wl.discover())
      byName.put(t.getName(), t);
    // one query for the domain, then one read per domain, server, cluster and deployment
    assertEquals(9, WeblogicDiscovery.invokeCount);

    TargetInstance clusterApp = byName.get(FARM + "/cluster1/orders(2.0,3)");
    assertEquals("orders(2.0,3)", clusterApp.getDisplayName());
    // The name orders(2.0,3) is split into appName, appVersion and planVersion, and the cluster
    // application lists the servers that deploy it.
    assertEquals("cluster1", clusterApp.getProperty("ClusterName"));
    assertEquals("true", clusterApp.getProperty("isClusterApp"));
    assertEquals("ms1,ms2", clusterApp.getProperty("ServerNames"));
    assertEquals("orders", clusterApp.getProperty("appName"));
    assertEquals("2.0", clusterApp.getProperty("appVersion"));
    assertEquals("3", clusterApp.getProperty("planVersion"));
    // getXmlStr renders a single target in the same element form the command line prints.
    String xml = XmlPrintWriter.getXmlStr(clusterApp);
    assertTrue(xml, xml.contains("<MemberOf TYPE=\"weblogic_cluster\" NAME=\"" + FARM + "/cluster1\""));
    assertTrue(xml, xml.contains("<Member TYPE=\"j2ee_application\" NAME=\"" + FARM + "/ms1/orders(2.0,3)\""));
    assertTrue(xml, xml.contains("<Member TYPE=\"j2ee_application\" NAME=\"" + FARM + "/ms2/orders(2.0,3)\""));
    xml = XmlPrintWriter.getXmlStr(byName.get(FARM + "/ms2/orders(2.0,3)"));
    // Membership is recorded both ways: the cluster application lists each server copy, and each
    // copy points back to it.
    assertTrue(xml, xml.contains("<MemberOf TYPE=\"j2ee_application_cluster\" NAME=\"" + FARM + "/cluster1/orders(2.0,3)\""));

    TargetInstance versioned = byName.get(FARM + "/AdminServer/benefits(1.0)");
    assertEquals("1.0", versioned.getProperty("appVersion"));
    // With a single value in the parentheses only appVersion is set; console, with no parentheses,
    // has no version at all.
    assertNull(versioned.getProperty("planVersion"));
    assertEquals("war", versioned.getProperty("AppType"));
    assertNull(byName.get(FARM + "/AdminServer/console").getProperty("appVersion"));
  }

  @Test
  public void connectorIsClosedWhenDiscoveryEnds() throws Exception
  {
    assertEquals(10, targets(discover("welcome1")[0]).size());
    // After the command line ends, WLAdminServer reports no open connection ids.
    assertEquals(0, WLAdminServer.connectionIds().length);
  }

  @Test
  public void compressedIpv6HostIsBracketedInTheServiceUrl()
  {
    // An IPv6 literal is wrapped in brackets so its colons are not read as the port separator:
    // "::1" becomes [::1]:7001.
    assertEquals("service:jmx:t3://[::1]:7001/jndi/weblogic.management.mbeanservers.domainruntime",
                 new WLConnection("t3", "::1", "7001", "weblogic", "welcome1").getServiceURL());
  }
}
