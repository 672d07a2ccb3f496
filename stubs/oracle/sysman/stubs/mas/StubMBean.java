/*
 * Part of the stand-in for a farm's admin server ("MAS"), which this project does not include:
 * a dynamic MBean whose attributes are the values the stand-in read from its data file. It has
 * no operations; the stand-in's other MBeans add theirs by overriding invoke.
 */
package oracle.sysman.stubs.mas;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

public class StubMBean implements DynamicMBean
{
  /** The attribute values, by name. */
  protected final Map<String, Object> m_attributes = new LinkedHashMap<String, Object>();

  /**
   * Returns the value of the attribute, or throws if it has none.
   */
  public Object getAttribute(String name) throws AttributeNotFoundException
  {
    if (!m_attributes.containsKey(name))
      throw new AttributeNotFoundException(name);
    return m_attributes.get(name);
  }

  /**
   * Sets the value of an attribute it has.
   */
  public void setAttribute(Attribute attribute) throws AttributeNotFoundException
  {
    getAttribute(attribute.getName());
    m_attributes.put(attribute.getName(), attribute.getValue());
  }

  /**
   * Returns the values of the named attributes it has.
   */
  public AttributeList getAttributes(String[] names)
  {
    AttributeList list = new AttributeList();
    for (String name : names)
      if (m_attributes.containsKey(name))
        list.add(new Attribute(name, m_attributes.get(name)));
    return list;
  }

  /**
   * Sets the given attributes it has and returns those.
   */
  public AttributeList setAttributes(AttributeList attributes)
  {
    AttributeList set = new AttributeList();
    for (Attribute attribute : attributes.asList())
      if (m_attributes.containsKey(attribute.getName()))
      {
        m_attributes.put(attribute.getName(), attribute.getValue());
        set.add(attribute);
      }
    return set;
  }

  /**
   * Refuses every operation; subclasses answer theirs.
   */
  public Object invoke(String operation, Object[] params, String[] signature)
    throws MBeanException, ReflectionException
  {
    throw new ReflectionException(new NoSuchMethodException(operation));
  }

  /**
   * Describes the attributes.
   */
  public MBeanInfo getMBeanInfo()
  {
    MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[m_attributes.size()];
    int i = 0;
    for (Map.Entry<String, Object> entry : m_attributes.entrySet())
    {
      Object value = entry.getValue();
      attributes[i++] = new MBeanAttributeInfo(entry.getKey(),
        value == null ? String.class.getName() : value.getClass().getName(), entry.getKey(),
        true, true, false);
    }
    // Unlike a real MBean with operations, this info lists none, even for subclasses whose invoke
    // answers some, so tools that browse MBeanInfo show no operations.
    return new MBeanInfo(getClass().getName(), "stand-in MBean", attributes, null, null, null);
  }
}
