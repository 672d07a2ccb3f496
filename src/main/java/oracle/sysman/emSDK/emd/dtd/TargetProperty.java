package oracle.sysman.emSDK.emd.dtd;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * One named property of a target; the value may be null. An encrypted
 * property is marked as such in the target XML.
 */
public class TargetProperty
{
  private String m_name;
  private String m_value;
  private boolean m_encrypted;

  /**
   * Creates a plain (not encrypted) property.
   */
  public TargetProperty(String name, String value)
  {
    m_name = name;
    m_value = value;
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
   * Marks the property as encrypted, or not.
   */
  public void setEncrypted(boolean encrypted)
  {
    m_encrypted = encrypted;
  }

  /**
   * Writes the property as one <code>Property</code> element.
   */
  public void printXml(XmlPrintWriter out)
  {
    // A null name or value is written as an empty attribute, since escape turns null into an empty
    // string.
    out.print("  <Property NAME=\"" + XmlPrintWriter.escape(m_name)
              + "\" VALUE=\"" + XmlPrintWriter.escape(m_value) + "\"");
    // The ENCRYPTED attribute is left out entirely for plain properties rather than written as
    // FALSE.
    if (m_encrypted)
      out.print(" ENCRYPTED=\"TRUE\"");
    out.println("/>");
  }
}
