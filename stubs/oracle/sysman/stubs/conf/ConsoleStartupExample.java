/*
 * Example for the README, standing in for the console's start-up (the servlet container that
 * hosts it is not part of this project): starts the configuration service ConfigManager on the
 * instance that WLS_DOMAIN_ROOT and ORACLE_HOME (or EMSTATE) name, as EMServiceUtil.initService
 * does or by hand in exploded mode, and prints what its getters return; or runs its static
 * home and properties helpers.
 */
package oracle.sysman.stubs.conf;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.Properties;

import oracle.sysman.emSDK.conf.ConfigManager;
import oracle.sysman.emSDK.svc.EMServiceUtil;
import oracle.sysman.stubs.mas.OMSServices;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * With no arguments the operation is "service". Logging goes to stderr at WARN and above before
 * any operation runs. Exploded mode builds and initialises a ConfigManager itself and registers it
 * with EMServiceUtil, while service mode lets EMServiceUtil.initService start it. Both then read
 * the instance back through ConfigManager.getInstance and exit with status 1 if it is null. An
 * unknown operation prints the usage and exits with status 2.
 */
public class ConsoleStartupExample
{
  private static final String SVLT = "oracle.sysman.emSDK.svlt.";
  private static final String REP = "oracle.sysman.eml.mntr.emdRep";

  /**
   * service | exploded &lt;integration dir&gt; | homes | props [-container] &lt;file&gt;
   * [&lt;name&gt;=&lt;value&gt;...]
   */
  public static void main(String[] args) throws Exception
  {
    String op = args.length == 0 ? "service" : args[0];
    logToStderr();
    if ("homes".equals(op))
      homes();
    else if ("props".equals(op))
      props(Arrays.copyOfRange(args, 1, args.length));
    else if ("exploded".equals(op) || "service".equals(op))
    {
      String name = ConfigManager.class.getName();
      if ("exploded".equals(op))
      {
        ConfigManager cm = new ConfigManager();
        cm.setExploded(true);
        cm.setIntgDirectory(args[1]);
        cm.init();
        EMServiceUtil.setEMService(name, cm);
      }
      else
        EMServiceUtil.initService(name, name);
      ConfigManager cm = ConfigManager.getInstance();
      if (cm == null)
      {
        System.out.println("configuration service not started");
        System.exit(1);
      }
      print(cm);
    }
    else
    {
      System.err.println("ConsoleStartupExample service | exploded <integration dir> | homes | props [-container] <file> [<name>=<value>...]");
      System.exit(2);
    }
  }

  /**
   * Sends warnings and errors to stderr.
   */
  static void logToStderr()
  {
    Logger.getRootLogger().addAppender(new ConsoleAppender(new PatternLayout("%p %m%n"), ConsoleAppender.SYSTEM_ERR));
    Logger.getRootLogger().setLevel(Level.WARN);
  }

  private static void print(ConfigManager cm)
  {
    System.out.println("mode: " + cm.getProperty(SVLT + "ConsoleMode", System.getProperty(SVLT + "ConsoleMode"))
                       + ", repository mode: " + cm.getProperty("oracle.sysman.emRep.repositoryMode"));
    System.out.println("console server name: " + cm.getProperty(SVLT + "ConsoleServerName"));
    System.out.println("max sessions (100, 1..1000): " + cm.getIntProperty(SVLT + "MaxSessions", 100, 1, 1000));
    System.out.println("public servlet: " + cm.getBooleanProperty(SVLT + "PublicServletEnabled", Boolean.FALSE));
    System.out.println("agent URL: " + cm.getProperty("EMD_URL"));
    System.out.println("repository: " + cm.getProperty(REP + "User") + "/" + cm.getProperty(REP + "Pwd") + "@"
                       + cm.getProperty(REP + "Server") + ":" + cm.getProperty(REP + "Port") + ":"
                       + cm.getProperty(REP + "SID") + " " + cm.getProperty(REP + "ConnectDescriptor", ""));
    String[] types = cm.getConfigTypes();
    if (types != null)
      Arrays.sort(types);
    System.out.println("config types: " + Arrays.toString(types));
    Properties[] links = types == null ? null : cm.getConfigOfType(ConfigManager.RELATED_LINK);
    for (int i = 0; links != null && i < links.length; i++)
      System.out.println("related link: " + links[i].getProperty(ConfigManager.TEXT) + " -> "
                         + links[i].getProperty(ConfigManager.URL));
    System.out.println("disclaimer: " + cm.isShowDisclaimer() + " " + cm.getDisclaimerText());
    System.out.println("secured: " + cm.isOMSSecured() + ", locked: " + cm.isOMSSecureLocked() + ", state: "
                       + cm.getOMSState() + ", secure port: " + cm.getSecureOMSPort());
    System.out.println("config dir: " + cm.getConfigDirectory() + ", MAS: " + cm.getMASConnectURL());
  }

  private static void homes()
  {
    System.out.println("Oracle home: " + ConfigManager.getOracleHome());
    System.out.println("EM instance home: " + ConfigManager.getEMInstanceHome());
    System.out.println("config dir: " + ConfigManager.getConfigDir());
    System.out.println("Oracle homes: " + ConfigManager.getOracleHomeList());
    ConfigManager cm = new ConfigManager();
    cm.getOMSSecureStatus("central", ConfigManager.getConfigDir());
    System.out.println("httpd_em.conf: secured " + cm.isOMSSecured() + ", locked " + cm.isOMSSecureLocked());
  }

  /**
   * With -container, the file's properties are first served by a config MBean in this
   * process's MBean server, as the console's container serves them.
   */
  private static void props(String[] args) throws Exception
  {
    int i = 0;
    if (args[0].equals("-container"))
      OMSServices.registerContainerConfig(ManagementFactory.getPlatformMBeanServer(), args[++i]);
    String file = args[i++];
    Properties changes = new Properties();
    for (; i < args.length; i++)
      changes.setProperty(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
    String from = ConfigManager.loadProperties(file) == null ? "the file" : "the MBean server";
    Properties props = ConfigManager.processProperties(file, null, changes);
    System.out.println("loaded " + props.size() + " properties from " + from + ", changed " + changes);
    System.out.println("stored in the MBean server: " + ConfigManager.storeProperties(props, file));
    Properties mbean = ConfigManager.loadProperties(file);
    for (String name : changes.stringPropertyNames())
      System.out.println("MBean server now: " + name + "=" + (mbean == null ? null : mbean.getProperty(name)));
  }
}
