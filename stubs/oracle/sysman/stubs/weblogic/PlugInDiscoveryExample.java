/*
 * Plays the program that runs the WebLogic discovery with the configuration service registered
 * (the console, which this project does not include): registers a ConfigManager, so that the
 * discovery plug-ins registered in the config directories of its Oracle homes rework the
 * targets, then runs WeblogicDiscovery with the given arguments.
 */
package oracle.sysman.stubs.weblogic;

import oracle.sysman.emSDK.conf.ConfigManager;
import oracle.sysman.emSDK.svc.EMServiceUtil;
import oracle.sysman.emas.sdk.discovery.discover.WeblogicDiscovery;

public class PlugInDiscoveryExample
{
  public static void main(String[] args)
  {
    EMServiceUtil.setEMService(ConfigManager.class.getName(), new ConfigManager());
    WeblogicDiscovery.main(args);
  }
}
