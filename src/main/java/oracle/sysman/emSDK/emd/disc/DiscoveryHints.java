package oracle.sysman.emSDK.emd.disc;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Name/value hints (for example host, port and credentials) given per
 * plug-in type and location.
 */
public class DiscoveryHints
{
  /**
   * Keyed by the list [pluginType, location]. List equality means equal strings find the same map,
   * and either part may be null.
   */
  private Map<List<String>, Map<String, String>> m_hints =
    new HashMap<List<String>, Map<String, String>>();

  /**
   * Sets one hint for a plug-in type at a location.
   */
  public void setSimpleHint(String pluginType, String location,
                            String name, String value)
  {
    // Setting a hint with the same name replaces the earlier value.
    m_hints.computeIfAbsent(Arrays.asList(pluginType, location),
                            k -> new HashMap<String, String>()).put(name, value);
  }

  /**
   * Returns the hints for a plug-in type at a location; never null.
   */
  public Map<String, String> getSimpleHintsForPlugin(String pluginType,
                                                     String location)
  {
    Map<String, String> hints = m_hints.get(Arrays.asList(pluginType, location));
    // The fallback map is new and never stored, so writing to it changes no hints. A map that is
    // found is the stored one.
    return (hints == null) ? new HashMap<String, String>() : hints;
  }
}
