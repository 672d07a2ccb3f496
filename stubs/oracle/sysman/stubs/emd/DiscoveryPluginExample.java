// Stands in for the monitoring agent's part in running a discovery plug-in: the agent builds the
// discovery input from its scope and hints, creates the plug-in by class name, and takes the
// targets and warnings the plug-in reports. This example prints them.
package oracle.sysman.stubs.emd;

import java.util.Arrays;
import java.util.List;

import oracle.sysman.emSDK.emd.disc.DiscoveryHints;
import oracle.sysman.emSDK.emd.disc.DiscoveryIF;
import oracle.sysman.emSDK.emd.disc.DiscoveryInput;
import oracle.sysman.emSDK.emd.disc.DiscoveryOutputIF;
import oracle.sysman.emSDK.emd.disc.DiscoveryScope;
import oracle.sysman.emSDK.emd.dtd.DiscoveryWarning;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * Runs the MAS discovery plug-in once and prints what it reports:
 * <code>DiscoveryPluginExample &lt;host&gt; &lt;port&gt; &lt;username&gt; &lt;password&gt;
 * [&lt;serviceURL&gt;]</code>.
 */
public class DiscoveryPluginExample implements DiscoveryOutputIF
{
  /** The plug-in class, as the agent's discovery metadata would name it. */
  public static final String PLUGIN_CLASS =
    "oracle.sysman.emas.sdk.discovery.discover.MASDiscoveryDM";
  static final String PLUGIN_TYPE = "oracle_mas_farm";

  public static void main(String[] args) throws Exception
  {
    if (args.length < 4)
    {
      System.err.println("usage: DiscoveryPluginExample <host> <port> <username> <password> [<serviceURL>]");
      System.exit(2);
    }
    String location = args[0] + ":" + args[1];
    DiscoveryHints hints = new DiscoveryHints();
    String[] names = {"host", "port", "username", "password", "serviceURL"};
    for (int i = 0; i < args.length && i < names.length; i++)
      hints.setSimpleHint(PLUGIN_TYPE, location, names[i], args[i]);
    DiscoveryScope scope = new DiscoveryScope(Arrays.asList(PLUGIN_TYPE), Arrays.asList(location));
    DiscoveryInput input = new DiscoveryInput(null, scope, null, hints);

    DiscoveryIF plugin = (DiscoveryIF) Class.forName(PLUGIN_CLASS).getDeclaredConstructor().newInstance();
    plugin.discoverTargets(input, new DiscoveryPluginExample());
  }

  /**
   * Prints the targets between <code>Targets</code> tags.
   */
  public void addTargets(List<TargetInstance> targets)
  {
    System.out.println("<Targets>");
    for (TargetInstance target : targets)
      System.out.print(XmlPrintWriter.getXmlStr(target));
    System.out.println("</Targets>");
  }

  /**
   * Prints a warning on one line.
   */
  public void addWarning(DiscoveryWarning warning)
  {
    System.out.println("WARNING " + warning.getContext() + ": " + warning.getWarning());
  }
}
