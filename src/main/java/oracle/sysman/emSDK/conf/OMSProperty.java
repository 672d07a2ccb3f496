package oracle.sysman.emSDK.conf;

/**
 * One configuration property of a management server (OMS): a name and its
 * value as stored in the property category's config MBean (the value may be
 * null).
 */
public class OMSProperty
{
  /**
   * The name is fixed once constructed; only the value can change after that, through setValue.
   */
  private String m_name;
  private String m_value;

  /**
   * Creates a property with the given name and value.
   */
  public OMSProperty(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  /**
   * Creates a property with the given name and no value yet.
   */
  public OMSProperty(String name)
  {
    // getValue returns null until setValue is called.
    this(name, null);
  }

  /**
   * Returns the property name.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Returns the property value, or null.
   */
  public String getValue()
  {
    return m_value;
  }

  /**
   * Sets the property value.
   */
  public void setValue(String value)
  {
    m_value = value;
  }
}
