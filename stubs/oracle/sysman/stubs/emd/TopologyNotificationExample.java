// Stands in for the monitoring agent's JMX receivelet running a notification post-processor: the
// agent holds a JMX connection to the farm's admin server, receives its topology-change
// notification, creates the post-processor by class name and reports the alert it returns. This
// example builds the notification from its command line and prints the alert.
package oracle.sysman.stubs.emd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.Notification;
import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.sysman.emSDK.emd.recvlet.jmx.core.CustomProcessedNotification;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.NotificationPostProcessor;
import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * Runs the topology-change post-processor on one notification and prints the alert:
 * <code>TopologyNotificationExample &lt;host&gt; &lt;port&gt; &lt;username&gt; &lt;password&gt;
 * &lt;change kind&gt;=&lt;canonical path&gt;...</code>, where a change kind is one of
 * TopologyNodesAdded, TopologyNodesRemoved, TopologyNodesModified, GroupMembersAdded,
 * GroupMembersRemoved, GroupsSynchronized and GroupsUnSynchronized.
 */
public class TopologyNotificationExample
{
  /** The post-processor class, as the agent's metadata would name it. */
  public static final String POST_PROCESSOR_CLASS =
    "oracle.sysman.emas.agent.recvlets.jmx.conf.topology.TopologyChangeNotificationPostProcessor";
  private static final String[] NODE_ITEMS = {"TnodeCanonicalPath", "TnodeDpsId", "TnodeType",
    "IsRelationship", "ParentTnodeDpsId", "RelationshipUserCanonicalPath", "RelationshipUserDpsId"};
  private static long s_sequence = 0;

  public static void main(String[] args) throws Exception
  {
    if (args.length < 4)
    {
      System.err.println("usage: TopologyNotificationExample <host> <port> <username> <password> <kind>=<path>...");
      System.exit(2);
    }
    Map<String, List<String>> changes = new LinkedHashMap<String, List<String>>();
    for (int i = 4; i < args.length; i++)
    {
      int eq = args[i].indexOf('=');
      changes.computeIfAbsent(args[i].substring(0, eq), k -> new ArrayList<String>())
        .add(args[i].substring(eq + 1));
    }
    String hostPort = args[0] + ":" + args[1];
    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://" + hostPort + "/jndi/rmi://"
                                          + hostPort + "/casserver");
    Map<String, Object> env = Map.of(JMXConnector.CREDENTIALS, new String[] {args[2], args[3]});
    try (JMXConnector connector = JMXConnectorFactory.connect(url, env))
    {
      NotificationPostProcessor processor = (NotificationPostProcessor)
        Class.forName(POST_PROCESSOR_CLASS).getDeclaredConstructor().newInstance();
      CustomProcessedNotification result = processor.processNotification(
        hostPort, "oracle_mas_farm", "topology_change", connector.getMBeanServerConnection(),
        new Properties(), topologyChange(changes), null);
      System.out.print(XmlPrintWriter.getXmlStr(result.getAlert()));
    }
  }

  /**
   * Builds the notification the admin server sends on a topology change: its user data holds
   * TransactionId, SessionId and, per change kind, an array of one item per canonical path.
   */
  public static Notification topologyChange(Map<String, List<String>> changes)
    throws OpenDataException
  {
    long seq = ++s_sequence;
    List<String> names = new ArrayList<String>(List.of("TransactionId", "SessionId"));
    List<Object> values = new ArrayList<Object>(List.of("transaction-" + seq, "session-" + seq));
    for (Map.Entry<String, List<String>> change : changes.entrySet())
    {
      List<CompositeData> elements = new ArrayList<CompositeData>();
      for (String path : change.getValue())
        elements.add(element(change.getKey(), path));
      names.add(change.getKey());
      values.add(elements.toArray(new CompositeData[0]));
    }
    Notification notification = new Notification("topology.change", "topology", seq,
                                                  System.currentTimeMillis(), "Topology changed");
    notification.setUserData(composite("TopologyChange", names.toArray(new String[0]),
                                       values.toArray()));
    return notification;
  }

  private static CompositeData element(String kind, String path) throws OpenDataException
  {
    if (kind.startsWith("GroupMembers"))
      return composite("GroupMemberChange", new String[] {"Group"}, new Object[] {
        composite("Group", new String[] {"GroupTnodeCanonicalPath"}, new Object[] {path})});
    if (kind.startsWith("Groups"))
      return composite("GroupChange", new String[] {"GroupTnodeCanonicalPath"},
                       new Object[] {path});
    return composite("TopologyNodeChange", NODE_ITEMS,
                     new Object[] {path, "", "", "false", "", "", ""});
  }

  /**
   * Builds composite data whose item types follow the values: strings, composite data, or
   * non-empty arrays of composite data of one type.
   */
  private static CompositeData composite(String typeName, String[] names, Object[] values)
    throws OpenDataException
  {
    OpenType<?>[] types = new OpenType<?>[values.length];
    for (int i = 0; i < values.length; i++)
    {
      if (values[i] instanceof CompositeData[])
        types[i] = ArrayType.getArrayType(((CompositeData[]) values[i])[0].getCompositeType());
      else if (values[i] instanceof CompositeData)
        types[i] = ((CompositeData) values[i]).getCompositeType();
      else
        types[i] = SimpleType.STRING;
    }
    CompositeType type = new CompositeType(typeName, typeName, names, names, types);
    return new CompositeDataSupport(type, names, values);
  }
}
