/*
 * Runs the MAS discovery plug-in the way the agent does: created by class name, given hints and a
 * one-target scope, and writing into this test, which acts as its output sink. One run with the
 * right password must add the farm's targets with MAS connection properties. One run with a wrong
 * password must add no targets and five warnings, none of which contains the password. Targets and
 * warnings collect in per-instance lists, so each test starts with them empty.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.sysman.TestHelper;
import oracle.sysman.emSDK.emd.disc.DiscoveryHints;
import oracle.sysman.emSDK.emd.disc.DiscoveryIF;
import oracle.sysman.emSDK.emd.disc.DiscoveryInput;
import oracle.sysman.emSDK.emd.disc.DiscoveryOutputIF;
import oracle.sysman.emSDK.emd.disc.DiscoveryScope;
import oracle.sysman.emSDK.emd.dtd.DiscoveryWarning;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.stubs.mas.MASAdminServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The discovery plug-in run as the agent runs it, against the stand-in admin server. */
public class MASDiscoveryDMTest implements DiscoveryOutputIF
{
  /**
   * Kept as a string because hints and target properties carry string values.
   */
  static String s_port;
  /**
   * JUnit 4 makes a new instance for each test, so these lists start empty in each one.
   */
  List<TargetInstance> m_targets = new ArrayList<TargetInstance>();
  List<DiscoveryWarning> m_warnings = new ArrayList<DiscoveryWarning>();

  @BeforeClass
  public static void startAdminServer() throws Exception
  {
    s_port = "" + TestHelper.freePort();
    MASAdminServer.start(Integer.parseInt(s_port), "stubs/mas-farm.xml", "admin", "welcome1");
  }

  @AfterClass
  public static void stopAdminServer() throws Exception
  {
    MASAdminServer.stop();
  }

  /**
   * Output callback: the plug-in's targets are collected here for the assertions.
   */
  public void addTargets(List<TargetInstance> targets)
  {
    m_targets.addAll(targets);
  }

  public void addWarning(DiscoveryWarning warning)
  {
    m_warnings.add(warning);
  }

  /** Builds the input from the hints and runs the plug-in, created by class name. */
  void discover(String password) throws Exception
  {
    DiscoveryHints hints = new DiscoveryHints();
    // Connection hints for farm1; only the password differs between the tests.
    String[][] hint = {{"host", "127.0.0.1"}, {"port", s_port}, {"username", "admin"},
                       {"password", password}};
    for (String[] h : hint)
      hints.setSimpleHint("oracle_mas_farm", "farm1", h[0], h[1]);
    // Type list and name list line up by position: one farm of type oracle_mas_farm.
    DiscoveryScope scope = new DiscoveryScope(Arrays.asList("oracle_mas_farm"),
                                              Arrays.asList("farm1"));
    DiscoveryIF plugin = (DiscoveryIF) Class.forName(MASDiscoveryDM.class.getName())
      .getDeclaredConstructor().newInstance();
    // Only the scope and hints are given; the other inputs are null.
    plugin.discoverTargets(new DiscoveryInput(null, scope, null, hints), this);
  }

  @Test
  public void farmTargetsReachTheOutput() throws Exception
  {
    discover("welcome1");
    assertTrue(m_warnings.isEmpty());
    // Picks out the oc4j target; if it is missing, the next line fails with a
    // NullPointerException.
    TargetInstance oc4j = null;
    for (TargetInstance target : m_targets)
      if (target.getName().equals("/farm1/as1/home"))
        oc4j = target;
    assertEquals("oc4j", oc4j.getType());
    assertEquals("admin", oc4j.getProperty("MASUserName"));
    assertEquals(s_port, oc4j.getProperty("MASPort"));
    assertTrue(m_targets.size() > 10);
  }

  @Test
  public void wrongPasswordGivesWarningsWithoutPassword() throws Exception
  {
    // A wrong password yields no targets, only warnings.
    discover("wrong-secret");
    assertTrue(m_targets.isEmpty());
    assertEquals(5, m_warnings.size());
    assertEquals("MAS Discovery", m_warnings.get(0).getContext());
    assertTrue(m_warnings.get(0).getWarning().contains("Unable to connect"));
    // The third warning's text is just the port.
    assertEquals(s_port, m_warnings.get(2).getWarning());
    // Context and text are joined so the password is searched for in both.
    for (DiscoveryWarning warning : m_warnings)
      assertFalse(warning.getContext() + warning.getWarning(),
                  (warning.getContext() + warning.getWarning()).contains("wrong-secret"));
  }
}
