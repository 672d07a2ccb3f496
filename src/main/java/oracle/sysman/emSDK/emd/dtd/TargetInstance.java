package oracle.sysman.emSDK.emd.dtd;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * A target as the agent knows it: type, name, display name and host, its
 * properties, the composites it is a member of, its members and the targets
 * associated with it.
 */
public class TargetInstance
{
  private String m_type;
  private String m_name;
  private String m_displayName;
  private String m_host;
  private boolean m_disabled;
  private TargetProperties m_properties;
  private List<CompositeTarget> m_memberships = new ArrayList<CompositeTarget>();
  private List<Member> m_members = new ArrayList<Member>();
  private List<AssocTargetInstance> m_assocs = new ArrayList<AssocTargetInstance>();

  /**
   * Creates a target whose display name is its name.
   */
  public TargetInstance(String type, String name)
  {
    // The host starts as null and the property set starts empty.
    this(type, name, name, null, null);
  }

  /**
   * Creates a target; a null property set stands for an empty one.
   */
  public TargetInstance(String type, String name, String displayName,
                        String host, TargetProperties properties)
  {
    m_type = type;
    m_name = name;
    m_displayName = displayName;
    m_host = host;
    // Every constructor leaves a non-null set here.
    m_properties = (properties == null) ? new TargetProperties() : properties;
  }

  public String getType()
  {
    return m_type;
  }

  public String getName()
  {
    return m_name;
  }

  public String getDisplayName()
  {
    return m_displayName;
  }

  public void setDisplayName(String displayName)
  {
    m_displayName = displayName;
  }

  public void setHost(String host)
  {
    m_host = host;
  }

  /**
   * Returns true when monitoring of this target is disabled.
   */
  public boolean isDisabled()
  {
    return m_disabled;
  }

  public void setDisabled(boolean disabled)
  {
    m_disabled = disabled;
  }

  /**
   * Returns the property set; never null.
   */
  public TargetProperties getProperties()
  {
    return m_properties;
  }

  public void setProperties(TargetProperties properties)
  {
    // getProperty and printXml treat a null set as empty.
    m_properties = properties;
  }

  /**
   * Sets a property in this target's property set.
   */
  public void addProperty(TargetProperty property)
  {
    // A property with the same name replaces the earlier one.
    m_properties.setProperty(property);
  }

  /**
   * Returns the value of the named property, or null.
   */
  public String getProperty(String name)
  {
    // Returns null both when the set is null and when the name is not in it.
    TargetProperty prop = (m_properties == null) ? null : m_properties.getProperty(name);
    return (prop == null) ? null : prop.getValue();
  }

  /**
   * Makes this target a member of the given composite.
   */
  public void addMembership(CompositeTarget composite)
  {
    m_memberships.add(composite);
  }

  /**
   * Adds a member to this (composite) target.
   */
  public void addMember(Member member)
  {
    m_members.add(member);
  }

  /**
   * Associates another target with this one.
   */
  public void addAssocTargetInstance(AssocTargetInstance assoc)
  {
    m_assocs.add(assoc);
  }

  /**
   * Writes the target as one <code>Target</code> element.
   */
  public void printXml(XmlPrintWriter out)
  {
    // TYPE and NAME are always written. DISPLAY_NAME and HOST are left out when null, and when
    // reading, EMDClient falls back to the name for a missing display name. The disabled flag is
    // not written.
    out.print("<Target TYPE=\"" + XmlPrintWriter.escape(m_type)
              + "\" NAME=\"" + XmlPrintWriter.escape(m_name) + "\"");
    if (m_displayName != null)
      out.print(" DISPLAY_NAME=\"" + XmlPrintWriter.escape(m_displayName) + "\"");
    if (m_host != null)
      out.print(" HOST=\"" + XmlPrintWriter.escape(m_host) + "\"");
    out.println(">");
    if (m_properties != null)
      m_properties.printXml(out);
    // The wrapper elements appear only when they have content. The order is properties,
    // memberships, members, then associations.
    if (!m_memberships.isEmpty())
    {
      out.println("  <CompositeMembership>");
      for (CompositeTarget composite : m_memberships)
        composite.printXml(out);
      out.println("  </CompositeMembership>");
    }
    if (!m_members.isEmpty())
    {
      out.println("  <Members>");
      for (Member member : m_members)
        member.printXml(out);
      out.println("  </Members>");
    }
    // Associations have no wrapper element; each one is a direct child of Target.
    for (AssocTargetInstance assoc : m_assocs)
      assoc.printXml(out);
    out.println("</Target>");
  }
}
