/*
 * Tests EnterpriseManager and OracleManagementServer against one MASAdminServer started once for
 * the class; every test shares the JMX connection s_conn. Nothing resets the server between tests,
 * so property writes and stops or starts made by one test are made on the server that later tests
 * query. Messages from the java.util.logging logger "oracle.sysman.emSDK.conf" are gathered in
 * s_log, cleared before each test, and asserted by their exact text and position. The homes are
 * relative paths under stubs/oms, so the tests expect the project root as working directory.
 */
package oracle.sysman.emSDK.conf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import oracle.sysman.TestHelper;
import oracle.sysman.emctl.secure.util.SecureOMSUtil;
import oracle.sysman.emctl.util.passwd.Password;
import oracle.sysman.stubs.mas.MASAdminServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Finding and controlling management servers against the stand-in admin server serving
 * stubs/oms-farm.xml (its console ports replaced by free ones).
 */
public class EnterpriseManagerTest
{
  static final String OH = "stubs/oms/oracle_home";
  static final String IH1 = "stubs/oms/inst1";
  static final String IH2 = "stubs/oms/inst2";
  static final String PORT_KEY = "oracle.sysman.emSDK.svlt.ConsoleServerPort";
  /**
   * host:port of the admin server, passed to SecureOMSUtil calls.
   */
  static String s_mas;
  /**
   * The free port put in place of 17791 in the farm file; getConsoleServerPort must return it.
   */
  static String s_consolePort;
  static MBeanServerConnection s_conn;
  /**
   * Raw messages in the order they were published.
   */
  static List<String> s_log = new ArrayList<String>();
  /** Held so that the logger, and the handler added to it, are not collected. */
  static Logger s_logger = Logger.getLogger("oracle.sysman.emSDK.conf");

  @BeforeClass
  public static void startAdminServer() throws Exception
  {
    int port = TestHelper.freePort();
    s_consolePort = "" + TestHelper.freePort();
    String farm = new String(Files.readAllBytes(new File("stubs/oms-farm.xml").toPath()), "UTF-8");
    File file = File.createTempFile("oms-farm", ".xml");
    file.deleteOnExit();
    // One free port replaces each console port of the farm file before the server reads it.
    Files.write(file.toPath(), farm.replace("17791", s_consolePort).replace("17793", "" + TestHelper.freePort())
                .getBytes("UTF-8"));
    MASAdminServer.start(port, file.getPath(), "admin", "welcome1");
    s_mas = "127.0.0.1:" + port;
    // The shared connection, authenticated with the same user and password given to the server.
    s_conn = SecureOMSUtil.getMBeanServerConnecton(s_mas, "admin", new Password("welcome1".toCharArray()));
    System.setProperty("ORACLE_HOME", OH);
    // Only getMessage() is kept, the unformatted text, so assertions compare exact message
    // strings.
    s_logger.addHandler(new Handler()
    {
      public void publish(LogRecord record)
      {
        s_log.add(record.getMessage());
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    });
  }

  @AfterClass
  public static void stopAdminServer() throws Exception
  {
    MASAdminServer.stop();
  }

  @Before
  public void clearLog()
  {
    // Clearing before each test makes the indices in statusWithDetails count from that test's
    // first message.
    s_log.clear();
  }

  static OracleManagementServer oms(String instanceHome) throws Exception
  {
    // A new EnterpriseManager on each call, so any per-manager cache of instance information
    // starts empty.
    return new EnterpriseManager(s_conn).getOMS(instanceHome, OH);
  }

  static Object configValue(OracleManagementServer oms, String key) throws Exception
  {
    // Calls getProperty on the emoms configuration MBean directly, bypassing
    // OracleManagementServer, to see what the server holds.
    return s_conn.invoke(oms.getEmomsConfigMBeanName(), "getProperty", new Object[] { key },
                         new String[] { String.class.getName() });
  }

  /** The processes the stand-in's process control reports for a component of the OMS. */
  static CompositeData[] processes(OracleManagementServer oms, String component) throws Exception
  {
    // The null argument is passed as the Map parameter; the result's statusList has one entry for
    // each process running under the component.
    CompositeData status = (CompositeData) s_conn.invoke(
      new ObjectName("OracleAS_Admin_Services:name=ProcessControlService"), "statusAsCompositeData",
      new Object[] { oms.getObjectName(component), null },
      new String[] { ObjectName.class.getName(), "java.util.Map" });
    return (CompositeData[]) status.get("statusList");
  }

  @Test
  public void findsOmsByHomesByConsoleNameAndAll() throws Exception
  {
    EnterpriseManager em = new EnterpriseManager(s_conn);
    OracleManagementServer oms = em.getOMS(IH1, OH);
    // The MAS instance name equals the EM instance name, inst1, while the console server name is
    // inst1_console.
    assertEquals(Arrays.asList("emfarm", "inst1", "inst1", IH1, OH, "oc4j_em", "ohs1", "em", "inst1_console"),
                 Arrays.asList(oms.getFarmName(), oms.getEMInstanceName(), oms.getMASInstanceName(),
                               oms.getEMInstanceHome(), oms.getEMOracleHome(), oms.getOc4jName(),
                               oms.getOhsName(), oms.getAppName(), oms.getConsoleServerName()));
    assertEquals(new ObjectName("emomslogging.props:type=Properties,name=emomslogging.properties,id=oc4j1"),
                 oms.getEmomsLoggingConfigMBeanName());
    // the instance map is cached with the MBean names getOMS found
    HashMap<String, Object> info = em.getInstanceInfo(IH1, OH);
    // assertSame shows the second call returns the same map object, not a new one.
    assertSame(info, em.getInstanceInfo(IH1, OH));
    assertEquals(oms.getEmomsConfigMBeanName(), info.get(EnterpriseManager.EMOMS_CONFIG_MBEAN));

    assertEquals("inst2", em.getOMS("inst2_console").getEMInstanceName());
    assertNull(em.getOMS("no_such_console"));
    // A TreeSet sorts the entries, so the order getAllOMS returns does not matter; only inst1 and
    // inst2 have a console.
    TreeSet<String> all = new TreeSet<String>();
    for (OracleManagementServer each : em.getAllOMS())
      all.add(each.getConsoleServerName() + " " + each.getEMInstanceHome());
    assertEquals("[inst1_console stubs/oms/inst1, inst2_console stubs/oms/inst2]", all.toString());
  }

  @Test
  public void homesWithoutConsoleGiveCode2() throws Exception
  {
    // inst3 has no console and nowhere does not exist; both give the same not-exists code.
    for (String instanceHome : new String[] { "stubs/oms/inst3", "stubs/oms/nowhere" })
    {
      try
      {
        oms(instanceHome);
        fail(instanceHome);
      }
      catch (OMSInitException e)
      {
        assertEquals(OMSInitException.OMS_NOT_EXISTS_ERROR, e.getErrorCode());
      }
    }
  }

  @Test
  public void unmatchedConsoleNameKeepsCode2AndMessage() throws Exception
  {
    try
    {
      new EnterpriseManager(s_conn).getOMS("no_such_console", IH1, OH);
      fail();
    }
    catch (OMSInitException e)
    {
      assertEquals(OMSInitException.OMS_NOT_EXISTS_ERROR, e.getErrorCode());
      assertEquals("No OMS exists for the given input.", e.getMessage());
    }
  }

  @Test
  public void readsWritesAndRemovesProperties() throws Exception
  {
    OracleManagementServer oms = oms(IH1);
    // The category picks the MBean: "emoms" for the console properties, "emomslogging" for the
    // logging properties.
    assertEquals("inst1_console", oms.getProperty("oracle.sysman.emSDK.svlt.ConsoleServerName", "emoms").getValue());
    assertEquals("stubs/oms/inst1/sysman/log/emoms.log",
                 oms.getProperty("log4j.appender.emlogAppender.File", "emomslogging").getValue());
    assertEquals("127.0.0.1", oms.getConsoleServerHost());
    assertEquals(Integer.parseInt(s_consolePort), oms.getConsoleServerPort());

    OMSProperty prop = new OMSProperty("oracle.sysman.emSDK.svlt.ConsoleServerTimeout");
    prop.setValue("30");
    // The write reaches the server's MBean and is seen by a lookup that builds its OMS anew.
    oms.setProperty(prop, "emoms");
    assertEquals("30", configValue(oms, "oracle.sysman.emSDK.svlt.ConsoleServerTimeout"));
    assertEquals("30", oms(IH1).getProperty("oracle.sysman.emSDK.svlt.ConsoleServerTimeout", "emoms").getValue());

    // After removal the key is gone from the MBean's Keys too, and getProperty returns null
    // instead of a property holding null.
    oms.removeProperty(new OMSProperty("oracle.sysman.eml.mntr.emdRepServer"), "emoms");
    assertNull(configValue(oms, "oracle.sysman.eml.mntr.emdRepServer"));
    String[] keys = (String[]) s_conn.getAttribute(oms.getEmomsConfigMBeanName(), "Keys");
    assertFalse(Arrays.asList(keys).contains("oracle.sysman.eml.mntr.emdRepServer"));
    assertNull(oms(IH1).getProperty("oracle.sysman.eml.mntr.emdRepServer", "emoms"));
  }

  @Test
  public void unknownCategoryIsAPropertyException() throws Exception
  {
    OracleManagementServer oms = oms(IH1);
    OMSProperty prop = new OMSProperty("a", "b");
    // Each of the three calls, get, set and remove, must throw with an unknown category.
    for (int call = 0; call < 3; call++)
    {
      try
      {
        if (call == 0)
          oms.getProperty("a", "nosuch");
        else if (call == 1)
          oms.setProperty(prop, "nosuch");
        else
          oms.removeProperty(prop, "nosuch");
        fail("call " + call);
      }
      catch (OMSPropertyException e)
      {
        assertEquals(OMSPropertyException.INVALID_PROPERTY_CATEGORY, e.getErrorCode());
      }
    }
  }

  @Test
  public void stopsStartsAndRestartsComponents() throws Exception
  {
    OracleManagementServer oms = oms(IH1);
    // After stopGC neither ohs nor oc4j has a process, and statusOms reports "8"; after startGC it
    // reports "0".
    oms.stopGC();
    assertEquals(0, processes(oms, "ohs").length);
    assertEquals(0, processes(oms, "oc4j").length);
    assertTrue(s_log.toString(), s_log.contains("Oracle Management Server is Down."));
    assertEquals("8", oms.statusOms(15));

    s_log.clear();
    oms.startGC();
    assertEquals(1, processes(oms, "ohs").length);
    assertTrue(s_log.toString(), s_log.contains("Starting Oracle Management Server..."));
    assertTrue(s_log.toString(), s_log.contains("Oracle Management Server is Up."));
    assertEquals("0", oms.statusOms(15));

    s_log.clear();
    // Starting an OMS that is already up is logged, not treated as an error.
    oms.startGC();
    assertTrue(s_log.toString(), s_log.contains("Oracle Management Server Already Started."));

    long started = (Long) ((CompositeData) processes(oms, "oc4j")[0].get("perf")).get("startTime");
    // The pause makes sure the clock moves on, so the restarted process's startTime can be
    // strictly greater.
    Thread.sleep(5);
    oms.restartGC();
    long restarted = (Long) ((CompositeData) processes(oms, "oc4j")[0].get("perf")).get("startTime");
    assertTrue(restarted > started);
    assertEquals("0", oms.statusOms(15));
  }

  @Test
  public void statusWithDetails() throws Exception
  {
    // Entries 0 to 5 must come in this order; entry 6 is not checked. The expected process ID is
    // this JVM's own, as the server runs inside it.
    oms(IH1).status("-details");
    assertEquals(Arrays.asList("Oracle Management Server is Up.", "",
                               "OMS Version             : 11.1.0.2.0",
                               "OMS Oracle Home         : " + OH,
                               "OMS Instance Home       : " + IH1,
                               "OMS Process ID          : " + ProcessHandle.current().pid()),
                 s_log.subList(0, 6));
    assertEquals("OMS is secure on HTTPS Port 17792 and is locked", s_log.get(7));
    assertEquals("OMS Log File Location   : stubs/oms/inst1/sysman/log/emoms.log", s_log.get(8));

    s_log.clear();
    // For the stopped inst2, entries 5 to 7 show N/A for the process and start time, and no secure
    // status.
    oms(IH2).status("-details");
    assertEquals("Oracle Management Server is Down.", s_log.get(0));
    assertEquals(Arrays.asList("OMS Process ID          : N/A", "OMS Started At          : N/A",
                               "OMS is not secured"), s_log.subList(5, 8));
  }

  @Test
  public void detailsWithoutLoggingProperties() throws Exception
  {
    EnterpriseManager em = new EnterpriseManager(s_conn);
    HashMap<String, OMSProperty> emoms = em.getOMS(IH1, OH).getProperties("emoms");
    // A copy, so that removing the logging MBean name leaves the manager's cached map alone.
    HashMap<String, Object> info = new HashMap<String, Object>(em.getInstanceInfo(IH1, OH));
    info.remove(EnterpriseManager.EMOMSLOGGING_CONFIG_MBEAN);
    OracleManagementServer oms = new OracleManagementServer(s_conn, info);
    assertNull(oms.getProperties("emomslogging"));
    // The emoms map loaded earlier is set by hand, so only the logging properties are missing, and
    // the log file location prints empty.
    oms.setProperties(emoms, "emoms");
    oms.status("-details");
    assertEquals("OMS Log File Location   : ", s_log.get(s_log.size() - 2));

    // neither property map is loaded without the config MBean names
    s_log.clear();
    // The map comes from a manager that has not run getOMS, and the status shows not secured third
    // from the end.
    new OracleManagementServer(s_conn, new EnterpriseManager(s_conn).getInstanceInfo(IH1, OH)).status("-details");
    assertEquals("OMS is not secured", s_log.get(s_log.size() - 3));
  }

  @Test
  public void nothingListeningIsDown() throws Exception
  {
    // without config MBeans the console's host and port come from the instance's emoms.properties
    File home = Files.createTempDirectory("inst").toFile();
    File props = new File(home, "OC4JComponent/oc4j_em/applications/em/META-INF/emoms.properties");
    props.getParentFile().mkdirs();
    Files.write(props.toPath(), ("oracle.sysman.emSDK.svlt.ConsoleServerHost=127.0.0.1\n" + PORT_KEY + "="
                                 + TestHelper.freePort() + "\n").getBytes("UTF-8"));
    HashMap<String, Object> info = new HashMap<String, Object>();
    info.put(EnterpriseManager.EM_INSTANCE_HOME, home.getPath());
    info.put(EnterpriseManager.OC4J_NAME, "oc4j_em");
    assertEquals("8", new OracleManagementServer(s_conn, info).statusOms(30));
  }

  @Test
  public void secureOmsUtilReadsAndWritesOneProperty() throws Exception
  {
    Password pwd = new Password("welcome1".toCharArray());
    // The number of open casserver connections before the calls must equal the number after them.
    int open = MASAdminServer.connectionIds("casserver").length;
    assertEquals("inst1_console", SecureOMSUtil.getOmsProperty(OH, IH1, s_mas, "admin", pwd,
                                                               "oracle.sysman.emSDK.svlt.ConsoleServerName"));
    SecureOMSUtil.setOmsProperty(OH, IH1, s_mas, "admin", pwd, "oracle.sysman.emSDK.svlt.EmKeyLocation", "repos");
    assertEquals("repos", SecureOMSUtil.getOmsProperty(OH, IH1, s_mas, "admin", pwd,
                                                       "oracle.sysman.emSDK.svlt.EmKeyLocation"));
    assertEquals("each call closes its connection", open, MASAdminServer.connectionIds("casserver").length);
    try
    {
      // A wrong password must throw SecurityException; reaching the empty catch means the test
      // passes.
      SecureOMSUtil.getMBeanServerConnecton(s_mas, "admin", new Password("wrong".toCharArray()));
      fail();
    }
    catch (SecurityException e)
    {
    }
  }

  @Test
  public void secureLockStatusOfConfigFiles() throws Exception
  {
    String upload = "<Location /em/upload>\nDeny from all\n</Location>\n";
    // An SSL block with the deny outside it gives {1,1}; the deny inside the SSL block gives
    // {1,0}; no SSL block gives {0,0}. The first element is secured, the second locked.
    String[] configs = { "<IfDefine SSL>\nListen 4443\n</IfDefine>\n" + upload,
                         "<IfDefine SSL>\n" + upload + "</IfDefine>\n", upload };
    Integer[][] expected = { { 1, 1 }, { 1, 0 }, { 0, 0 } };
    for (int i = 0; i < configs.length; i++)
    {
      File conf = File.createTempFile("httpd_em", ".conf");
      conf.deleteOnExit();
      Files.write(conf.toPath(), configs[i].getBytes("UTF-8"));
      assertArrayEquals(configs[i], expected[i], OracleManagementServer.getOMSSecureLockStatus(conf.getPath()));
    }
    // A null path gives {0,0} without reading any file.
    assertArrayEquals(new Integer[] { 0, 0 }, OracleManagementServer.getOMSSecureLockStatus(null));
    try
    {
      // A file that does not exist throws IOException whose message starts "FileNotFoundException
      // caught".
      OracleManagementServer.getOMSSecureLockStatus("stubs/oms/no_such.conf");
      fail();
    }
    catch (IOException e)
    {
      assertTrue(e.getMessage().startsWith("FileNotFoundException caught"));
    }
  }
}
