package oracle.sysman.emSDK.emd.dtd;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * One named value that travels with an alert, with the id of its value type
 * (see {@link Metric#getTypeId}).
 */
public class AlertContext
{
  private String m_name;
  private int m_typeId;
  private String m_value;

  public AlertContext(String name, int typeId, String value)
  {
    m_name = name;
    m_typeId = typeId;
    m_value = value;
  }

  /**
   * Writes the context as one <code>AlertContext</code> element whose text
   * is the value, kept as is in a CDATA section (the value is often XML).
   */
  public void printXml(XmlPrintWriter out)
  {
    // CDATA cannot contain "]]>", so each occurrence is split across two sections. For example,
    // "a]]>b" becomes "a]]]]><![CDATA[>b", which reads back as "a]]>b". A null value writes an
    // empty section.
    String value = (m_value == null) ? "" : m_value.replace("]]>", "]]]]><![CDATA[>");
    out.println("  <AlertContext NAME=\"" + XmlPrintWriter.escape(m_name)
                + "\" TYPE=\"" + m_typeId + "\"><![CDATA[" + value
                + "]]></AlertContext>");
  }
}
