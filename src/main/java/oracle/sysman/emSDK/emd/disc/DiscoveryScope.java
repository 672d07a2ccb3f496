package oracle.sysman.emSDK.emd.disc;

import java.util.List;

/**
 * What a discovery run covers: the plug-in types and the locations to look
 * at.
 */
public class DiscoveryScope
{
  private List<String> m_pluginTypes;
  private List<String> m_locationStrs;

  /**
   * Keeps the caller's lists, so later changes to them show through the getters.
   */
  public DiscoveryScope(List<String> pluginTypes, List<String> locationStrs)
  {
    m_pluginTypes = pluginTypes;
    m_locationStrs = locationStrs;
  }

  public List<String> getPluginTypes()
  {
    return m_pluginTypes;
  }

  public List<String> getLocationStrs()
  {
    return m_locationStrs;
  }
}
