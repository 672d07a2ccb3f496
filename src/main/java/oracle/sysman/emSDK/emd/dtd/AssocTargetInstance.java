package oracle.sysman.emSDK.emd.dtd;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * A target (name, type) associated with another target under an association
 * name, without being its composite or member.
 */
public class AssocTargetInstance
{
  private String m_association;
  private String m_name;
  private String m_type;

  /**
   * The argument order is association, name, type, unlike CompositeTarget and Member.
   */
  public AssocTargetInstance(String association, String name, String type)
  {
    m_association = association;
    m_name = name;
    m_type = type;
  }

  /**
   * Writes the association as one <code>AssocTargetInstance</code> element.
   */
  public void printXml(XmlPrintWriter out)
  {
    // Written directly inside Target, with no wrapper element, so it uses the two-space indent of
    // a child of Target.
    out.println("  <AssocTargetInstance ASSOCIATION_NAME=\"" + XmlPrintWriter.escape(m_association)
                + "\" ASSOC_TARGET_NAME=\"" + XmlPrintWriter.escape(m_name)
                + "\" ASSOC_TARGET_TYPE=\"" + XmlPrintWriter.escape(m_type) + "\"/>");
  }
}
