/*
 * Checks that discovery lets plug-ins, registered as XML files in the config folder of a temporary
 * Oracle home, rework the printed target list. Each test writes its registrations through
 * register, points the em.oracle.home and domain.home system properties at the temporary root, and
 * registers a ConfigManager service. It then starts WLAdminServer on a free port and captures
 * standard output through WeblogicDiscoveryTest.run. The after-method stops the server and clears
 * the services, so every test starts again from its own home.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.management.MBeanServerConnection;

import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.conf.ConfigManager;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.svc.EMServiceUtil;
import oracle.sysman.emas.sdk.model.mas.DiscoveryPlugInFrameworkItf;
import oracle.sysman.stubs.weblogic.SampleDiscoveryPlugIn;
import oracle.sysman.stubs.weblogic.WLAdminServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The discovery with the plug-in framework: plug-ins registered in the config directory of the
 * registered ConfigManager's Oracle home rework the target list.
 */
public class WeblogicDiscoveryPlugInTest
{
  /**
   * JUnit gives each test a fresh root and deletes it afterwards; discover creates sysman/config
   * under it, so each test may call discover only once.
   */
  @Rule
  public TemporaryFolder m_home = new TemporaryFolder();

  @After
  public void stopAdminServer() throws Exception
  {
    WLAdminServer.stop();
    // Pairs with the setEMService call in discover, so each test registers its ConfigManager
    // afresh.
    EMServiceUtil.cleanupServices();
  }

  /**
   * Writes DiscoveryPlugInFrameworkRegistration_<name>.xml with Name and ClassName elements; the
   * class is not checked here, so a class that does not exist can be registered, e.g.
   * register(config, "missing", "…NoSuchPlugIn").
   */
  static void register(File config, String name, String className) throws Exception
  {
    Files.write(new File(config, "DiscoveryPlugInFrameworkRegistration_" + name + ".xml").toPath(),
        ("<DiscoveryPlugInFrameworkRegistration><Name>" + name + "</Name><ClassName>" + className
         + "</ClassName></DiscoveryPlugInFrameworkRegistration>").getBytes("UTF-8"));
  }

  /** A plug-in that returns no array of targets. */
  public static class NullPlugIn implements DiscoveryPlugInFrameworkItf
  {
    public TargetInstance[] getPluginTransientTargets(String secureTargetName, String secureTargetType,
        List<TargetInstance> pList, MBeanServerConnection conn)
    {
      // Returns null rather than an empty array; the second test expects the ten targets to come
      // through unchanged.
      return null;
    }
  }

  /** Registers the plug-ins in a new Oracle home, then runs the discovery; returns its output. */
  String discover(String... plugIns) throws Exception
  {
    File config = m_home.newFolder("sysman", "config");
    // The arguments must come in name and class-name pairs; an odd count fails on plugIns[i + 1].
    for (int i = 0; i < plugIns.length; i += 2)
      register(config, plugIns[i], plugIns[i + 1]);
    // the Oracle home holds the registrations; the instance home (no plug-in homes) is the same
    System.setProperty("em.oracle.home", m_home.getRoot().getPath());
    System.setProperty("domain.home", m_home.getRoot().getPath());
    EMServiceUtil.setEMService(ConfigManager.class.getName(), new ConfigManager());

    int port = TestHelper.freePort();
    WLAdminServer.start(port, WeblogicDiscoveryTest.DOMAIN_FILE, "weblogic", "welcome1");
    // Element 0 of run's result is standard output, which holds both the Targets XML and the skip
    // message.
    return WeblogicDiscoveryTest.run("-host", "127.0.0.1", "-port", String.valueOf(port),
                                     "-username", "weblogic", "-password", "welcome1")[0];
  }

  @Test
  public void registeredPlugInReplacesTheTargetsAndMissingClassIsSkipped() throws Exception
  {
    String out = discover("missing", "oracle.sysman.stubs.weblogic.NoSuchPlugIn",
                          "sample", SampleDiscoveryPlugIn.class.getName());

    // The class that cannot be loaded is registered first, and its message still appears, so one
    // failed plug-in does not stop the next one.
    assertTrue(out, out.contains("classloading failed for oracle.sysman.stubs.weblogic.NoSuchPlugIn, skipping."));
    // Eleven is the ten targets found without plug-ins plus the sample target.
    assertEquals(11, WeblogicDiscoveryTest.targets(out).size());
    String sample = WeblogicDiscoveryTest.target(out, WeblogicDiscoveryTest.FARM + "/sample");
    assertTrue(sample, sample.startsWith("<Target TYPE=\"sample_plugin_target\""));
    // The count of 10 equals the number of domain targets discovery finds on its own.
    assertTrue(sample, sample.contains("<Property NAME=\"TargetCount\" VALUE=\"10\"/>"));
    assertTrue(sample, sample.contains("<MemberOf TYPE=\"weblogic_domain\" NAME=\"" + WeblogicDiscoveryTest.FARM + "\""));
  }

  @Test
  public void plugInReturningNoArrayKeepsTheTargets() throws Exception
  {
    // A null array leaves the same ten targets found with no plug-in at all.
    assertEquals(10, WeblogicDiscoveryTest.targets(discover("null", NullPlugIn.class.getName())).size());
  }
}
