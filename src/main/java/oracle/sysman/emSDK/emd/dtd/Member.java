package oracle.sysman.emSDK.emd.dtd;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * A member (type, name) of a composite target, under an association.
 */
public class Member
{
  private String m_type;
  private String m_name;
  private String m_association;

  /**
   * TargetInstance writes this only inside a Members wrapper, and only when it has at least one
   * member.
   */
  public Member(String type, String name, String association)
  {
    m_type = type;
    m_name = name;
    m_association = association;
  }

  /**
   * Writes the member as one <code>Member</code> element.
   */
  public void printXml(XmlPrintWriter out)
  {
    out.println("    <Member TYPE=\"" + XmlPrintWriter.escape(m_type)
                + "\" NAME=\"" + XmlPrintWriter.escape(m_name)
                + "\" ASSOCIATION=\"" + XmlPrintWriter.escape(m_association) + "\"/>");
  }
}
