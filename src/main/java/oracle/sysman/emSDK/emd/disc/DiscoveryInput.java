package oracle.sysman.emSDK.emd.disc;

import java.util.Map;

/**
 * The input of one discovery run, as the agent builds it: the method's
 * configuration, the scope, the signature and the hints.
 */
public class DiscoveryInput
{
  private Map<String, String> m_methodConfig;
  private DiscoveryScope m_scope;
  private String m_signature;
  private DiscoveryHints m_hints;

  /**
   * Stores the arguments as they are given, without copying them. Any of them may be null, and the
   * matching getter then returns null.
   */
  public DiscoveryInput(Map<String, String> methodConfig, DiscoveryScope scope,
                        String signature, DiscoveryHints hints)
  {
    m_methodConfig = methodConfig;
    m_scope = scope;
    m_signature = signature;
    m_hints = hints;
  }

  public Map<String, String> getMethodConfig()
  {
    return m_methodConfig;
  }

  public DiscoveryScope getDiscoveryScope()
  {
    return m_scope;
  }

  public String getDiscoverySignature()
  {
    return m_signature;
  }

  public DiscoveryHints getDiscoveryHints()
  {
    return m_hints;
  }
}
