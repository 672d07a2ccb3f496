package oracle.sysman.emSDK.emd.dtd;

import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.Enumeration;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * The properties of a target, keyed by name in the order they were first
 * set; setting a property replaces the one of the same name.
 */
public class TargetProperties
{
  /**
   * A LinkedHashMap keeps first-insertion order, and replacing a property keeps its original
   * position.
   */
  private LinkedHashMap<String, TargetProperty> m_props =
    new LinkedHashMap<String, TargetProperty>();

  /**
   * Sets the property, replacing any of the same name.
   */
  public void setProperty(TargetProperty prop)
  {
    // Keyed by the property's name at the time it is set.
    m_props.put(prop.getName(), prop);
  }

  /**
   * Removes the property of this name, if any.
   */
  public void removeProperty(String name)
  {
    m_props.remove(name);
  }

  /**
   * Returns the property of this name, or null.
   */
  public TargetProperty getProperty(String name)
  {
    return m_props.get(name);
  }

  /**
   * Returns the properties, as <code>TargetProperty</code> objects.
   */
  public Enumeration<TargetProperty> elements()
  {
    // A snapshot of the current properties; later sets and removals do not show in the
    // enumeration.
    return new Vector<TargetProperty>(m_props.values()).elements();
  }

  /**
   * Writes each property as a <code>Property</code> element.
   */
  public void printXml(XmlPrintWriter out)
  {
    // Written in first-insertion order.
    for (TargetProperty prop : m_props.values())
      prop.printXml(out);
  }
}
