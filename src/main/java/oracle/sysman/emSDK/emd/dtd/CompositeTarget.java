package oracle.sysman.emSDK.emd.dtd;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * A membership of a target: the composite target (type, name) it is a member
 * of, under an association.
 */
public class CompositeTarget
{
  private String m_type;
  private String m_name;
  private String m_association;

  /**
   * The argument order is type, name, association. It is written inside TargetInstance's
   * CompositeMembership wrapper.
   */
  public CompositeTarget(String type, String name, String association)
  {
    m_type = type;
    m_name = name;
    m_association = association;
  }

  /**
   * Writes the membership as one <code>MemberOf</code> element.
   */
  public void printXml(XmlPrintWriter out)
  {
    out.println("    <MemberOf TYPE=\"" + XmlPrintWriter.escape(m_type)
                + "\" NAME=\"" + XmlPrintWriter.escape(m_name)
                + "\" ASSOCIATION=\"" + XmlPrintWriter.escape(m_association) + "\"/>");
  }
}
