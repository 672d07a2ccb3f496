package oracle.sysman.emas.sdk.discovery.discover;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;

/**
 * Test class, to get the discovery in passive mode from command line. The discovered
 * targets are printed to standard output.
 *
 */
public class WeblogicDiscovery
{
  /**
   * Set by the -encrypted option; defaults to true.
   */
  static boolean isEncrytped = true;

  /**
   * These counters are public static so discovery code can add to them; main only reads them for
   * the timing report.
   */
  public static int invokeCount = 0;
  public static long jmxTime = 0;

  public static void printUsage()
  {
    System.err.println("java oracle.sysman.emas.sdk.discovery.discover.WeblogicDiscovery" +
        " -host <hostname> -port <port> -username <username> -password <password> " +
        "[-serviceURL <serviceURL> -debug <true|false> ] -out <all | farm | agent | cmdb> ");
  }

  /**
   * Main method of discovery utility.
   * This method works in the passive mode. The callee needs to provide the valid hostname,
   * port, username and password.
   * Alternatively user can also provide the serviceURL for the discovered objects / MBean
   * server connection of the WL domain.
   * @param args - option / value pairs: hostname / port / username / password / serviceURL / debug flag etc.
   */
  public static void main(String[] args)
  {
    boolean lShallPrintKeys = false;
    String host = null;
    String port = null;
    String protocol = null;
    String username = null;
    String password = null;
    String outType = "agent";
    String serviceURL = null;
    String farmNamePreFix = null;
    boolean debug = false;
    long ts = System.currentTimeMillis();
    WeblogicTargetDiscovery wl = null;
    try {
      // Usage is printed but processing continues; with no arguments the loop does nothing.
      if (args == null || args.length == 0) {
        printUsage();
      }

      // Arguments are read as option/value pairs; an option in last position without a value
      // throws ArrayIndexOutOfBoundsException, which goes to the error branch. Unknown options are
      // skipped along with their value.
      for (int i = 0; i < args.length; i += 2) {
        if ("-host".equalsIgnoreCase(args[i])) {
          host = args[i+1];
        }
        else if ("-port".equalsIgnoreCase(args[i])) {
          port = args[i+1];
        }
        else if ("-username".equalsIgnoreCase(args[i])) {
          username = args[i+1];
        }
        else if ("-password".equalsIgnoreCase(args[i])) {
          password = args[i+1];
        }
        else if ("-serviceURL".equalsIgnoreCase(args[i])) {
          serviceURL = args[i+1];
        }
        else if ("-farmNamePrefix".equalsIgnoreCase(args[i])) {
          farmNamePreFix = args[i+1];
        }
        else if ("-protocol".equalsIgnoreCase(args[i])) {
          protocol = args[i+1];
        }
        else if ("-out".equalsIgnoreCase(args[i])) {
          outType = args[i+1];
        }
        else if ("-debug".equalsIgnoreCase(args[i])) {
          debug = Boolean.parseBoolean(args[i+1]);
        }
        else if ("-printKeys".equalsIgnoreCase(args[i])) {
          lShallPrintKeys = Boolean.parseBoolean(args[i+1]);
        }
        else if ("-encrypted".equalsIgnoreCase(args[i])) {
          isEncrytped = Boolean.parseBoolean(args[i+1]);
        }
      }

      if (debug) {
        System.err.println("Connecting with " + host + ":" + port + " " + username + " " + (password == null ? null : "********") + " " + serviceURL);
      }

      // Both branches pass serviceURL, which is null in the second case anyway.
      if (null != serviceURL) {
        wl = new WeblogicTargetDiscovery(host, port, username, password, protocol, serviceURL);
      }
      else {
        wl = new WeblogicTargetDiscovery(host, port, username, password, protocol, null);
      }

      wl.setDebugMode(debug);
      wl.setFarmPrefix(farmNamePreFix);

      List<TargetInstance> targets = null;
      // "domain" emits only the farm target, with the UserName and password properties removed so
      // they are not printed.
      if ("domain".equalsIgnoreCase(outType)) {
        TargetInstance tgt = wl.getFarmTarget();

        TargetProperties tp = tgt.getProperties();
        tp.removeProperty("UserName");
        tp.removeProperty("password");

        targets = new ArrayList<TargetInstance>();
        targets.add(tgt);
      }
      else {
        targets = wl.discover();
      }

      //  sorted output is easier to compare between runs.
      List<TargetInstance> lSortedList = WeblogicDiscovery.getSortedList(targets, lShallPrintKeys);

      System.out.println("<Targets>");
      wl.print(lSortedList);
      System.out.println("</Targets>");
    }
    catch (Exception ex) {
      System.err.println("Error in discovery with " +
          "      host  : " + host +
          "\n                           port   : " + port +
          "\n                          username: " + username +
          "\n                          password: " + (password == null ? null : "********")
      );
      printUsage();
      System.out.println("<Targets>");
      System.out.println("</Targets>");
      return;
    }
    finally {
      if (wl != null) {
        wl.close();
      }
      // The finally block runs even after the return in the catch, so the total time is always
      // reported.
      ts = System.currentTimeMillis() - ts;
      if (debug) {
        System.err.println("Total of (" + invokeCount + ") JMX calls took :" + jmxTime + "milliseconds to finish");
        System.err.println("Processing in EM took :" + (ts - jmxTime) + "milliseconds to finish");
      }
      System.err.println("Total Discovery time is :" + ts + "milliseconds.");
    }
  }

  /**
   * This method puts the discovered targets in the sorted order, keyed by type, display name
   * and name, so that the output of two discovery runs can be compared.
   * @param pList
   * @param pShallPrintKeys
   * @return the sorted target list
   */
  private static List<TargetInstance> getSortedList(List<TargetInstance> pList, boolean pShallPrintKeys)
  {
    ArrayList<String> lNameList = new ArrayList<String>();
    HashMap lMap = new HashMap();
    int lSize = pList.size();
    for (int ii = 0; ii < lSize; ii++) {
      TargetInstance target = (pList).get(ii);
      // Targets with the same type, display name and name share a key; the map keeps only the
      // last, so such a target appears several times in the output and the others are lost.
      String lKey = target.getType() + "..." + target.getDisplayName() + ".." + target.getName();
      lMap.put(lKey, target);
      lNameList.add(lKey);
    }
    // A US collator gives a locale-independent order across runs.
    Collator usCollator = Collator.getInstance(Locale.US);
    Collections.sort(lNameList, usCollator);

    ArrayList<TargetInstance> lTargetList = new ArrayList<TargetInstance>();
    if (pShallPrintKeys) {
      System.out.println("Printing Keys===================");
    }

    for (int ii = 0; ii < lSize; ii++) {
      String lKey = lNameList.get(ii);
      if (pShallPrintKeys) {
        System.out.println(lKey);
      }
      lTargetList.add((TargetInstance)lMap.get(lKey));
    }
    if (pShallPrintKeys) {
      System.out.println("Done Printing Keys===================");
    }
    return lTargetList;
  }
}
