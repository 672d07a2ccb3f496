/*
 * Part of the stand-in for a farm's admin server ("MAS"), which this project does not include:
 * the farm's topology, one MBean per Node element of the data file, and the process control
 * configuration MBean (NumProcs) of each node that gives "procs".
 */
package oracle.sysman.stubs.mas;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A topology node. Its ObjectName is built from the node's "type" and "id" in the ugly domain
 * (key "name") or, when the file's root says prettyNames="true", in the pretty one (key
 * "internalID"). Its attributes are CanonicalPath (the parent's path, "/" and the node's "name"),
 * InternalID ("id"), UserVisibleName ("name") and every attribute of the element whose name
 * starts with a capital letter.
 */
public class TopologyNode extends StubMBean
{
  private final Element m_element;
  private final ObjectName m_name;
  private final TopologyNode m_parent;
  private final List<TopologyNode> m_children = new ArrayList<TopologyNode>();
  private final Map<String, TopologyNode> m_nodes;

  private TopologyNode(Element element, TopologyNode parent, boolean pretty,
                       Map<String, TopologyNode> nodes) throws JMException
  {
    m_element = element;
    m_parent = parent;
    m_nodes = nodes;
    String id = element.getAttribute("id");
    m_name = new ObjectName((pretty ? "oracle.as.management.topology.node" : "OracleAS_Topology_Nodes")
                            + ":type=" + element.getAttribute("type")
                            + (pretty ? ",internalID=" : ",name=") + id);
    m_attributes.put("CanonicalPath", (parent == null ? "" : parent.m_attributes.get("CanonicalPath"))
                     + "/" + element.getAttribute("name"));
    m_attributes.put("InternalID", id);
    m_attributes.put("UserVisibleName", element.getAttribute("name"));
    for (int i = 0; i < element.getAttributes().getLength(); i++)
    {
      Node attribute = element.getAttributes().item(i);
      if (Character.isUpperCase(attribute.getNodeName().charAt(0)))
        m_attributes.put(attribute.getNodeName(), attribute.getNodeValue());
    }
    nodes.put(id, this);
    for (Element child : elements(element, "Node"))
      m_children.add(new TopologyNode(child, this, pretty, nodes));
  }

  /**
   * Registers the topology nodes under the root element, and a process control configuration
   * MBean oracle.as.pcs:type=PcsComponentConfig,exposedInterface=OC4JComponent,&lt;key&gt;=&lt;id&gt;
   * with NumProcs for each node that gives "procs"; the key is internalID for pretty names and
   * the node's type otherwise.
   */
  public static void register(MBeanServer server, Element root) throws JMException
  {
    boolean pretty = "true".equals(root.getAttribute("prettyNames"));
    Map<String, TopologyNode> nodes = new LinkedHashMap<String, TopologyNode>();
    for (Element element : elements(root, "Node"))
      new TopologyNode(element, null, pretty, nodes);
    for (TopologyNode node : nodes.values())
    {
      server.registerMBean(node, node.m_name);
      String procs = node.m_element.getAttribute("procs");
      if (procs.length() > 0)
      {
        StubMBean config = new StubMBean();
        config.m_attributes.put("NumProcs", Integer.valueOf(procs));
        server.registerMBean(config, new ObjectName(
          "oracle.as.pcs:type=PcsComponentConfig,exposedInterface=OC4JComponent,"
          + (pretty ? "internalID" : node.m_element.getAttribute("type")) + "="
          + node.m_element.getAttribute("id")));
      }
    }
  }

  /**
   * Answers getParent, children, findAllNodes (all nodes below), members and users (the nodes
   * the element's "members" and "users" list), componentGroups (the nodes whose "members" list
   * this one), getGUID ("guid"), getAdminServerInstance (the node "instance" names) and the
   * user-visible properties of the element's Property children: userVisiblePropertiesScopes,
   * userVisiblePropertyNames(scope), userVisiblePropertyValue(scope, name).
   */
  public Object invoke(String operation, Object[] params, String[] signature)
    throws MBeanException, ReflectionException
  {
    List<TopologyNode> list = new ArrayList<TopologyNode>();
    if ("getParent".equals(operation))
      return m_parent == null ? null : m_parent.m_name;
    else if ("getGUID".equals(operation))
      return m_element.getAttribute("guid");
    else if ("getAdminServerInstance".equals(operation))
      return m_nodes.get(m_element.getAttribute("instance")).m_name;
    else if ("children".equals(operation))
      list.addAll(m_children);
    else if ("findAllNodes".equals(operation))
      addAll(list);
    else if ("members".equals(operation) || "users".equals(operation))
      list = listed(operation);
    else if ("componentGroups".equals(operation))
    {
      for (TopologyNode node : m_nodes.values())
        if (node.listed("members").contains(this))
          list.add(node);
    }
    else if (operation.startsWith("userVisibleProp"))
    {
      Set<String> answer = new LinkedHashSet<String>();
      Object scope = params.length > 0 ? params[0] : null;
      for (Element property : elements(m_element, "Property"))
      {
        boolean inScope = property.getAttribute("scope").equals(scope);
        if ("userVisiblePropertiesScopes".equals(operation))
          answer.add(property.getAttribute("scope"));
        else if ("userVisiblePropertyNames".equals(operation) && inScope)
          answer.add(property.getAttribute("name"));
        else if (inScope && property.getAttribute("name").equals(params[1]))
          return property.getAttribute("value");
      }
      return "userVisiblePropertyValue".equals(operation) ? null : answer.toArray(new String[0]);
    }
    else
      return super.invoke(operation, params, signature);
    ObjectName[] names = new ObjectName[list.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = list.get(i).m_name;
    return names;
  }

  private void addAll(List<TopologyNode> list)
  {
    for (TopologyNode child : m_children)
    {
      list.add(child);
      child.addAll(list);
    }
  }

  private List<TopologyNode> listed(String attribute)
  {
    List<TopologyNode> list = new ArrayList<TopologyNode>();
    for (String id : m_element.getAttribute(attribute).split("\\s+"))
      if (m_nodes.containsKey(id))
        list.add(m_nodes.get(id));
    return list;
  }

  /**
   * Returns the child elements of the given name.
   */
  static List<Element> elements(Element parent, String name)
  {
    List<Element> list = new ArrayList<Element>();
    NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
      if (children.item(i) instanceof Element && name.equals(children.item(i).getNodeName()))
        list.add((Element) children.item(i));
    return list;
  }
}
