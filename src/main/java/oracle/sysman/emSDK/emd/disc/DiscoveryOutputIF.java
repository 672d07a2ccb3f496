package oracle.sysman.emSDK.emd.disc;

import java.util.List;

import oracle.sysman.emSDK.emd.dtd.DiscoveryWarning;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;

/**
 * Where a discovery plug-in reports its results; the agent implements it.
 */
public interface DiscoveryOutputIF
{
  /**
   * Receives discovered targets.
   */
  void addTargets(List<TargetInstance> targets);

  /**
   * Receives a warning about the discovery.
   */
  void addWarning(DiscoveryWarning warning);
}
