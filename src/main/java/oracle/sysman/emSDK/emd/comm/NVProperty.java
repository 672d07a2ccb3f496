package oracle.sysman.emSDK.emd.comm;

/**
 * A name/value property passed with a metric query.
 */
public class NVProperty
{
  private String m_name;
  private String m_value;

  /**
   * If the value is null, EMDClient leaves this property out of the request.
   */
  public NVProperty(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }
}
