/*
 * Sample discovery plug-in, standing in for the outside plug-ins that the discovery plug-in
 * framework loads by the class name registered in
 * <home>/sysman/config/DiscoveryPlugInFrameworkRegistration*.xml: returns the discovered targets
 * plus one target of its own, a member of the secure target, counting the targets it was handed
 * and the MBeans of the connection.
 */
package oracle.sysman.stubs.weblogic;

import java.util.List;

import javax.management.MBeanServerConnection;

import oracle.sysman.emSDK.emd.dtd.CompositeTarget;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;
import oracle.sysman.emas.sdk.model.mas.DiscoveryPlugInFrameworkItf;

public class SampleDiscoveryPlugIn implements DiscoveryPlugInFrameworkItf
{
  public TargetInstance[] getPluginTransientTargets(String secureTargetName, String secureTargetType,
      List<TargetInstance> pList, MBeanServerConnection conn) throws Exception
  {
    TargetInstance sample = new TargetInstance("sample_plugin_target", secureTargetName + "/sample");
    sample.addProperty(new TargetProperty("TargetCount", String.valueOf(pList.size())));
    sample.addProperty(new TargetProperty("MBeanCount", String.valueOf(conn.getMBeanCount())));
    sample.addMembership(new CompositeTarget(secureTargetType, secureTargetName, "memberOf"));
    TargetInstance[] targets = pList.toArray(new TargetInstance[pList.size() + 1]);
    targets[pList.size()] = sample;
    return targets;
  }
}
