/*
 * Tests ConfigManager on a fresh copy of stubs/instance for each test, with WLS_DOMAIN_ROOT and
 * ORACLE_HOME both pointed at the copy. Some cases drive the service in this JVM, through
 * EMServiceUtil or a directly built ConfigManager. Others start a separate JVM through runJava, so
 * that main-method commands, stdin prompts and admin-server lookup from environment variables run
 * with their own system properties. System properties are shared by the whole JVM, so copyInstance
 * clears three of them that tests set. startAdminServer and runJava are also used by EmKeyTest.
 */
package oracle.sysman.emSDK.conf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.ServletContext;

import oracle.as.jmx.framework.Constants;
import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.svc.EMServiceUtil;
import oracle.sysman.stubs.mas.MASAdminServer;
import oracle.sysman.stubs.mas.OMSServices;
import oracle.sysman.util.crypt.Crypt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration service on a copy of the sample instance stubs/instance.
 */
public class ConfigManagerTest
{
  /**
   * Used both as the service name for EMServiceUtil.initService and as the main class that runJava
   * launches for -setPasswd and -encryptPasswd.
   */
  static final String CM = ConfigManager.class.getName();
  static final String SVLT = "oracle.sysman.emSDK.svlt.";
  /**
   * The repository password key; PWD + "Encrypted" holds its TRUE/FALSE flag and PWD + "Seed" the
   * seed that Crypt.decrypt needs to read it back.
   */
  static final String PWD = "oracle.sysman.eml.mntr.emdRepPwd";
  /**
   * Main class run in a child JVM that prints a line "repository: user/password@host:port:sid",
   * which the credential tests match on.
   */
  static final String EXAMPLE = "oracle.sysman.stubs.conf.ConsoleStartupExample";

  /**
   * A new folder for each test, removed afterwards, so every test edits its own copy of the
   * instance.
   */
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();
  File m_home;
  /**
   * The properties file inside the copy that -setPasswd and -encryptPasswd rewrite and that load
   * reads back.
   */
  File m_emoms;

  @Before
  public void copyInstance() throws IOException
  {
    m_home = new File(m_tmp.getRoot(), "em");
    Path from = Paths.get("stubs/instance");
    // Closing the walk stream releases the directory handles it holds open.
    try (Stream<Path> files = Files.walk(from))
    {
      // Files.walk lists a directory before its contents, so Files.copy creates each directory
      // before any file is copied into it; the root itself relativizes to an empty path, which
      // resolves to m_home, so the first copy creates m_home.
      for (Path f : (Iterable<Path>) files::iterator)
        Files.copy(f, m_home.toPath().resolve(from.relativize(f).toString()));
    }
    m_emoms = new File(m_home, "sysman/em/META-INF/emoms.properties");
    // Both home properties name the copy, so any path the service builds from either one lands
    // inside the temporary folder.
    System.setProperty("WLS_DOMAIN_ROOT", m_home.getPath());
    System.setProperty("ORACLE_HOME", m_home.getPath());
    // Cleared before every test so that a value set by an earlier test does not change the mode or
    // the homes this test sees.
    for (String name : new String[] { SVLT + "ConsoleMode", "em.oracle.home", "EMSTATE" })
      System.clearProperty(name);
  }

  @After
  public void cleanup()
  {
    // Runs after every test, failed ones too, to clear whatever initService registered.
    EMServiceUtil.cleanupServices();
  }

  @Test
  public void standaloneServiceStartsThroughInitService() throws Exception
  {
    System.setProperty("oracle.oc4j.instancename", "oc4j_em");
    EMServiceUtil.initService(CM, CM);
    ConfigManager cm = ConfigManager.getInstance();
    assertEquals("oc4j_em", cm.getProperty(SVLT + "ConsoleServerName"));
    // The copy sets MaxSessions to 5000; the plain overload returns it, while the ranged one with
    // bounds 1..1000 gives 1000, so a value above the maximum is clamped rather than replaced by
    // the default 100.
    assertEquals(5000, cm.getIntProperty(SVLT + "MaxSessions", 100));
    assertEquals(1000, cm.getIntProperty(SVLT + "MaxSessions", 100, 1, 1000));
    assertEquals(7, cm.getIntProperty("no.such", 7));
    assertEquals(Boolean.TRUE, cm.getBooleanProperty(SVLT + "PublicServletEnabled", Boolean.FALSE));
    assertEquals("http://127.0.0.1:3872/emd/main/", cm.getProperty("EMD_URL"));
    // The file holds this password encrypted, with its flag and seed, yet getProperty returns the
    // plain text.
    assertEquals("the encrypted password is read back plain", "fileSecret1", cm.getProperty(PWD));
    Properties[] links = cm.getConfigOfType(ConfigManager.RELATED_LINK);
    assertEquals(1, links.length);
    assertEquals("/console/host/config", links[0].getProperty(ConfigManager.URL));
    assertFalse(cm.isShowDisclaimer());
    assertEquals(ConfigManager.OMS_STATE_SECURE_LOCK, cm.getOMSState());
    // Before ConsoleSLBUploadHTTPSPort is set the secure port reads as 1159; once it is set to
    // 4443 that value is returned instead.
    assertEquals(1159, cm.getSecureOMSPort());
    cm.setProperty(SVLT + "ConsoleSLBUploadHTTPSPort", "4443");
    assertEquals(4443, cm.getSecureOMSPort());
  }

  @Test
  public void explodedSingleNodeKeysIntegrationXmlByLocalName() throws Exception
  {
    System.setProperty(SVLT + "ConsoleMode", "singleNode");
    System.setProperty("oracle.instance", "/u01/inst1");
    ConfigManager cm = new ConfigManager();
    // Exploded mode and an integration directory in the copy are set before init, which takes no
    // servlet context here.
    cm.setExploded(true);
    cm.setIntgDirectory(new File(m_home, "intg").getPath());
    cm.init();
    String[] types = cm.getConfigTypes();
    // Sorted so that the comparison does not depend on the order getConfigTypes returns.
    Arrays.sort(types);
    assertArrayEquals(new String[] { "integration", "relatedLink" }, types);
    Properties link = cm.getConfigOfType("relatedLink")[0];
    assertEquals("Web Cache", link.getProperty("text"));
    assertEquals("oracle_ias", link.getProperty("targetType"));
    assertTrue(cm.isShowDisclaimer());
    assertEquals("This system is for the use of authorized users only.", cm.getDisclaimerText());
    assertEquals("/u01/inst1", cm.getProperty(SVLT + "ConsoleServerName"));
    // Under singleNode the MaxSessions value read is not a number, so the default 100 comes back.
    assertEquals("a non-number gives the default", 100, cm.getIntProperty(SVLT + "MaxSessions", 100));
    assertEquals(ConfigManager.OMS_STATE_UNSECURE, cm.getOMSState());
    assertEquals(-1, cm.getSecureOMSPort());
  }

  @Test
  public void servletContextWithoutDisclaimerStarts() throws Exception
  {
    // a servlet context that holds none of the console's resources
    ServletContext context = (ServletContext) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] { ServletContext.class }, (proxy, method, args) -> null);
    ConfigManager cm = new ConfigManager();
    cm.init(context);
    assertFalse(cm.isShowDisclaimer());
    assertEquals(ConfigManager.OMS_STATE_SECURE_LOCK, cm.getOMSState());
  }

  @Test
  public void missingPropertiesFileFailsWithItsMessage() throws Exception
  {
    // Points the domain root at an empty folder so that emoms.properties can't be found; no MBean
    // server configuration is registered either.
    System.setProperty("WLS_DOMAIN_ROOT", m_tmp.newFolder("empty").getPath());
    try
    {
      new ConfigManager().init();
      fail();
    }
    catch (IllegalStateException e)
    {
      // The message is checked at both ends, its fixed start and the file name at its end, so the
      // path between them may be anything.
      assertTrue(e.getMessage(), e.getMessage().startsWith("Can't load props from MBean server and can't find file "));
      assertTrue(e.getMessage(), e.getMessage().endsWith("emoms.properties"));
    }
    // The same failure through initService does not throw; the service instance stays null.
    EMServiceUtil.initService(CM, CM);
    assertNull(ConfigManager.getInstance());
  }

  @Test
  public void repositoryCredentialsFromAdminServerOrLocalStore() throws Exception
  {
    // The finally block stops the server even when an assertion fails, so the next test can start
    // its own.
    Map<String, String> env = startAdminServer(m_tmp);
    try
    {
      String home = "-DORACLE_HOME=" + m_home;
      String domain = "-DWLS_DOMAIN_ROOT=" + m_home;
      // With the admin variables from startAdminServer set, the credentials come from the admin
      // server as SYSMAN_MAS.
      assertTrue(runJava(env, "", home, domain, EXAMPLE)
                 .contains("repository: SYSMAN_MAS/masSecret1@127.0.0.1:1523:emmas "));
      // A farm GUID, an instance and a credential store configuration switch the source to the
      // local store, whose line also carries a connect descriptor.
      assertTrue(runJava(env, "", home, domain, "-Doracle.farm.guid=F1", "-Doracle.instance=/u01/inst1",
                         "-Doracle.security.jps.config=" + new File(m_home, "credstore.properties"), EXAMPLE)
                 .contains("repository: SYSMAN_CS/storeSecret1@127.0.0.1:1522:emcs (DESCRIPTION="));
      // In singleNode mode every one of the five credential parts prints as null.
      assertTrue(runJava(env, "", home, domain, "-D" + SVLT + "ConsoleMode=singleNode", EXAMPLE)
                 .contains("repository: null/null@null:null:null"));
      // Without the admin password the fetch fails and is logged as an error, and the user and the
      // decrypted password come from the file instead, the same fileSecret1 as in the in-process
      // test.
      env.remove("EM_ADMIN_PASSWORD");
      String out = runJava(env, "", home, domain, EXAMPLE);
      assertTrue(out.contains("ERROR Exception while fetching sensitive properties ...Unable to fetch"));
      assertTrue(out.contains("repository: SYSMAN/fileSecret1@127.0.0.1:1521:emrep"));
    }
    finally
    {
      MASAdminServer.stop();
    }
  }

  @Test
  public void setPasswdAndEncryptPasswdStoreTheEncryptedPassword() throws Exception
  {
    // Empty, so each child JVM gets only this process's own environment.
    Map<String, String> env = new HashMap<String, String>();
    String domain = "-DWLS_DOMAIN_ROOT=" + m_home;
    // -setPasswd reads the new password from stdin; the "exit 0" suffix that runJava appends shows
    // a zero exit status.
    assertTrue(runJava(env, "newSecret\n", domain, CM, "-setPasswd").endsWith("exit 0"));
    Properties stored = load(m_emoms);
    assertEquals("TRUE", stored.getProperty(PWD + "Encrypted"));
    assertNotEquals("newSecret", stored.getProperty(PWD));
    // Decrypting the stored value with the stored seed gives back the password typed in.
    assertEquals("newSecret", new Crypt().decrypt(stored.getProperty(PWD), stored.getProperty(PWD + "Seed")));
    // getProperty is called on a second, separately made instance after the first one's init, and
    // still returns the new password.
    new ConfigManager().init();
    assertEquals("newSecret", new ConfigManager().getProperty(PWD));

    for (String stdin : new String[] { "\n", "" })
    {
      String out = runJava(env, stdin, domain, CM, "-setPasswd");
      assertTrue(out, out.contains("Password may not be empty.") && out.endsWith("exit 1"));
    }
    assertEquals(stored, load(m_emoms));

    // Puts a plain password and a FALSE flag back in the file, so that -encryptPasswd has
    // something to encrypt in place; its exit status is not checked.
    stored.setProperty(PWD, "plainAgain");
    stored.setProperty(PWD + "Encrypted", "FALSE");
    try (FileOutputStream fos = new FileOutputStream(m_emoms))
    {
      stored.store(fos, null);
    }
    runJava(env, "", domain, CM, "-encryptPasswd");
    Properties encrypted = load(m_emoms);
    assertEquals("TRUE", encrypted.getProperty(PWD + "Encrypted"));
    assertEquals("plainAgain", new Crypt().decrypt(encrypted.getProperty(PWD), encrypted.getProperty(PWD + "Seed")));
  }

  @Test
  public void staticHelpersFindHomesPluginHomesAndSecureStatus() throws Exception
  {
    // Before em.oracle.home is set, the Oracle home is the ORACLE_HOME value, the copy.
    assertEquals(m_home.getPath(), ConfigManager.getOracleHome());
    // An empty EMSTATE is passed over, and the instance home falls back to the copy.
    System.setProperty("EMSTATE", "");
    assertEquals(m_home.getPath(), ConfigManager.getEMInstanceHome());
    // Once set, em.oracle.home takes precedence over ORACLE_HOME.
    System.setProperty("em.oracle.home", "/u01/em");
    assertEquals("/u01/em", ConfigManager.getOracleHome());
    System.setProperty("EMSTATE", "/u01/state");
    // A non-empty EMSTATE gives the config directory as EMSTATE + "/sysman/config/", trailing
    // separator included.
    assertEquals("/u01/state/sysman/config/", ConfigManager.getConfigDir());

    File domain = m_tmp.newFolder("domain");
    File plugins = new File(domain, "sysman/plugins");
    plugins.mkdirs();
    String pluginHome = m_tmp.newFolder("pluginHome").getPath();
    // a.props and b.props name the same plugin home, and c.props names a directory that does not
    // exist.
    write(new File(plugins, "a.props"), "plugin.oracle.home=" + pluginHome);
    write(new File(plugins, "b.props"), "plugin.oracle.home=" + pluginHome);
    File stale = new File(plugins, "c.props");
    write(stale, "plugin.oracle.home=" + new File(domain, "gone"));
    System.setProperty("domain.home", domain.getPath());
    // The shared plugin home appears once, after the Oracle home; the file naming a missing home
    // is deleted while a.props is kept.
    assertEquals(Arrays.asList("/u01/em", pluginHome), ConfigManager.getOracleHomeList());
    assertFalse(stale.exists());
    assertTrue(new File(plugins, "a.props").exists());

    ConfigManager cm = new ConfigManager();
    // The directory is passed with a trailing separator; the copy's sysman/config makes the OMS
    // both secured and locked.
    cm.getOMSSecureStatus("central", new File(m_home, "sysman/config").getPath() + "/");
    assertTrue(cm.isOMSSecured() && cm.isOMSSecureLocked());
    File conf = m_tmp.newFolder("conf");
    // Here the upload deny sits inside the SSL block: the OMS counts as secured but not locked.
    write(new File(conf, "httpd_em.conf"), "<IfDefine SSL>\n<Location /em/upload>\nDeny from all\n</Location>\n</IfDefine>\n");
    cm = new ConfigManager();
    cm.getOMSSecureStatus("central", conf.getPath() + "/");
    assertTrue(cm.isOMSSecured());
    assertFalse("a deny inside the SSL block does not lock", cm.isOMSSecureLocked());
  }

  @Test
  public void propertiesThroughTheFileAndTheMBeanServer() throws Exception
  {
    String file = m_emoms.getPath();
    Properties changes = new Properties();
    changes.setProperty("mas.conn.url", "127.0.0.1:7002");
    // With null as the second argument, the change map overlays the file: mas.conn.url takes the
    // new value and every other key keeps the file's.
    Properties props = ConfigManager.processProperties(file, null, changes);
    assertEquals("127.0.0.1:7002", props.getProperty("mas.conn.url"));
    assertEquals("standalone", props.getProperty(SVLT + "ConsoleMode"));
    // With no MBean registered, loadProperties gives null and storeProperties false, so both act
    // only through the MBean server.
    assertNull(ConfigManager.loadProperties(file));
    assertFalse(ConfigManager.storeProperties(props, file));

    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    OMSServices.registerContainerConfig(server, file);
    try
    {
      // Once the container configuration MBean is registered for the file, loadProperties returns
      // the same pairs as reading the file.
      assertEquals(load(m_emoms), ConfigManager.loadProperties(file));
      assertTrue(ConfigManager.storeProperties(props, file));
      assertEquals("127.0.0.1:7002", ConfigManager.processProperties(file).getProperty("mas.conn.url"));
      assertEquals("the file is left alone", "127.0.0.1:7001", load(m_emoms).getProperty("mas.conn.url"));
    }
    finally
    {
      // The platform MBean server is shared by the whole JVM, so both registrations are removed
      // for later tests.
      server.unregisterMBean(new ObjectName(ConfigManager.OMS_PROPS_MBEAN_OBJ_NAME));
      server.unregisterMBean(Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME);
    }
  }

  static Properties load(File file) throws IOException
  {
    Properties props = new Properties();
    try (FileInputStream in = new FileInputStream(file))
    {
      props.load(in);
    }
    return props;
  }

  static void write(File file, String text) throws IOException
  {
    // Creates or overwrites the file with the text as UTF-8.
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }

  /**
   * Starts the stand-in admin server on stubs/oms-farm.xml (console ports made free ones) and
   * returns the environment that points the configuration service at it.
   */
  static Map<String, String> startAdminServer(TemporaryFolder tmp) throws Exception
  {
    String farm = new String(Files.readAllBytes(Paths.get("stubs/oms-farm.xml")), "UTF-8");
    File file = tmp.newFile("oms-farm.xml");
    // The farm file's console ports 17791 and 17793 are replaced by ports that were free a moment
    // ago.
    write(file, farm.replace("17791", "" + TestHelper.freePort()).replace("17793", "" + TestHelper.freePort()));
    int port = TestHelper.freePort();
    MASAdminServer.start(port, file.getPath(), "admin", "welcome1");
    Map<String, String> env = new HashMap<String, String>();
    // Environment variables read by the child JVMs to find the admin server and log in;
    // ConfigManagerTest removes EM_ADMIN_PASSWORD from the map to make that login fail.
    env.put("LONG_HOSTNAME", "127.0.0.1");
    env.put("EM_MAS_JMX_PORT", "" + port);
    env.put("EM_ADMIN_USERNAME", "admin");
    env.put("EM_ADMIN_PASSWORD", "welcome1");
    return env;
  }

  /**
   * Runs java with this test's class path, the environment additions and stdin; returns stdout
   * and stderr followed by "exit <status>".
   */
  static String runJava(Map<String, String> env, String stdin, String... args) throws Exception
  {
    // The child runs the same java binary with this JVM's class path, so the service classes and
    // the stub classes are found there too.
    List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
                                                           System.getProperty("java.class.path")));
    cmd.addAll(Arrays.asList(args));
    // Standard error is merged into standard output, so log lines and printed results come back as
    // one stream, in order.
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    pb.environment().putAll(env);
    Process p = pb.start();
    // stdin is written and then closed, so a child reading input sees end of input; an empty
    // string gives end of input at once.
    p.getOutputStream().write(stdin.getBytes("UTF-8"));
    p.getOutputStream().close();
    // The output is read to its end before waitFor, so a child that prints more than the pipe can
    // buffer is not left blocked.
    String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
    // For example "...repository: ...\nexit 0", which tests match with contains and endsWith.
    return out + "exit " + p.waitFor();
  }
}
