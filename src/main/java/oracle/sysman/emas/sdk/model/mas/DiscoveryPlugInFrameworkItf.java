package oracle.sysman.emas.sdk.model.mas;

import java.util.List;

import javax.management.MBeanServerConnection;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;

/**
 * Interface to be implemented by discovery plug-in components.
 */
public interface DiscoveryPlugInFrameworkItf
{
/** Implement this method in your extension. Return your transient targets as TargetInstance objects.
 */

   public TargetInstance[] getPluginTransientTargets(String secureTargetName, String secureTargetType, List<TargetInstance> pList, MBeanServerConnection conn) throws Exception;
}
