package oracle.sysman.emSDK.emd.disc;

/**
 * A discovery plug-in: the agent creates it by class name and hands it the
 * scope and hints of one discovery run.
 */
public interface DiscoveryIF
{
  /**
   * Discovers the targets the input describes and reports them, and any
   * warnings, to the output.
   */
  void discoverTargets(DiscoveryInput inputs, DiscoveryOutputIF outimpl)
    throws DiscoveryException;
}
