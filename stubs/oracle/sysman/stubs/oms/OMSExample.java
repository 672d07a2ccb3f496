/*
 * Example caller of the management server (OMS) API, standing in for the command-line tools
 * that use it (they are not part of this project): connects to the farm's admin server, finds
 * the OMS of the given homes and runs one operation on it.
 */
package oracle.sysman.stubs.oms;

import java.util.Arrays;

import javax.management.MBeanServerConnection;

import oracle.sysman.emSDK.conf.EnterpriseManager;
import oracle.sysman.emSDK.conf.OMSInitException;
import oracle.sysman.emSDK.conf.OMSProperty;
import oracle.sysman.emSDK.conf.OracleManagementServer;
import oracle.sysman.emctl.secure.util.SecureOMSUtil;
import oracle.sysman.emctl.util.passwd.Password;

public class OMSExample
{
  private static final String USAGE = "java oracle.sysman.stubs.oms.OMSExample <host:port> <user> <password> "
    + "<instance home> <oracle home> find | list | find-name <console server name> | get <name> | "
    + "set <name> <value> | remove <name> | host | port | start | stop | restart | status | details | "
    + "lock <httpd_em.conf>";

  /**
   * Runs the operation and prints its result; status lines are logged (to stderr).
   */
  public static void main(String[] args) throws Exception
  {
    if (args.length < 6)
    {
      System.err.println(USAGE);
      System.exit(2);
    }
    System.setProperty("java.util.logging.SimpleFormatter.format", "%5$s%n");
    if (System.getProperty("ORACLE_HOME") == null)
      System.setProperty("ORACLE_HOME", args[4]);
    MBeanServerConnection conn = SecureOMSUtil.getMBeanServerConnecton(args[0], args[1],
                                                                         new Password(args[2].toCharArray()));
    EnterpriseManager em = new EnterpriseManager(conn);
    String op = args[5];
    if ("list".equals(op))
    {
      for (OracleManagementServer oms : em.getAllOMS())
        print(oms);
      return;
    }
    if ("find-name".equals(op))
    {
      print(em.getOMS(args[6]));
      return;
    }
    if ("lock".equals(op))
    {
      System.out.println("secure, locked: " + Arrays.toString(OracleManagementServer.getOMSSecureLockStatus(args[6])));
      return;
    }
    OracleManagementServer oms = null;
    try
    {
      oms = em.getOMS(args[3], args[4]);
    }
    catch (OMSInitException e)
    {
      System.err.println("OMSInitException (code " + e.getErrorCode() + "): " + e.getMessage());
      System.exit(1);
    }
    if ("find".equals(op))
      print(oms);
    else if ("get".equals(op))
      System.out.println(args[6] + "=" + SecureOMSUtil.getOmsProperty(args[4], args[3], args[0], args[1],
                                                                      new Password(args[2].toCharArray()), args[6]));
    else if ("set".equals(op))
      SecureOMSUtil.setOmsProperty(conn, args[4], args[3], args[6], args[7]);
    else if ("remove".equals(op))
      oms.removeProperty(new OMSProperty(args[6]), OracleManagementServer.EMOMS_PROPERTY);
    else if ("host".equals(op))
      System.out.println(oms.getConsoleServerHost());
    else if ("port".equals(op))
      System.out.println(oms.getConsoleServerPort());
    else if ("start".equals(op))
      oms.startGC();
    else if ("stop".equals(op))
      oms.stopGC();
    else if ("restart".equals(op))
      oms.restartGC();
    else if ("status".equals(op))
      oms.status();
    else if ("details".equals(op))
      oms.status("-details");
    else
    {
      System.err.println(USAGE);
      System.exit(2);
    }
  }

  private static void print(OracleManagementServer oms)
  {
    System.out.println(oms == null ? "no OMS" : oms.getConsoleServerName() + ": farm " + oms.getFarmName()
                       + ", instance " + oms.getEMInstanceName() + " (" + oms.getEMInstanceHome() + "), "
                       + oms.getOc4jName() + "/" + oms.getAppName() + ", " + oms.getOhsName()
                       + ", admin server instance " + oms.getMASInstanceName());
  }
}
