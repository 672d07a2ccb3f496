package oracle.sysman.emSDK.emd.dtd;

/**
 * A warning a discovery plug-in reports: where it arose and what it says.
 */
public class DiscoveryWarning
{
  private String m_context;
  private String m_warning;

  /**
   * Both values are kept as given and may be null.
   */
  public DiscoveryWarning(String context, String warning)
  {
    m_context = context;
    m_warning = warning;
  }

  public String getContext()
  {
    return m_context;
  }

  public String getWarning()
  {
    return m_warning;
  }
}
