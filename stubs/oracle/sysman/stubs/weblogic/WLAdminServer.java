/*
 * Stand-in for a WebLogic admin server (the product is not part of this project): serves the
 * domain runtime MBean server over JMX on 127.0.0.1, bound under
 * weblogic.management.mbeanservers.domainruntime, with the domain, servers, clusters and
 * application deployments that a domain file (sample stubs/wls-domain.properties) describes.
 * Connections with other credentials than the configured ones are refused.
 */
package oracle.sysman.stubs.weblogic;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;

public class WLAdminServer
{
  /** JNDI name the domain runtime MBean server is bound under. */
  public static final String DOMAIN_RUNTIME = "weblogic.management.mbeanservers.domainruntime";

  private static final String JMX_DOMAIN = "com.bea";

  private static Registry s_registry;
  private static JMXConnectorServer s_connector;

  /** Listens on 127.0.0.1 only; one instance, so the registry and the connector share a port. */
  private static final RMIServerSocketFactory s_loopback = new RMIServerSocketFactory()
  {
    public ServerSocket createServerSocket(int port) throws IOException
    {
      return new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
    }
  };

  /**
   * Starts the server: <code>WLAdminServer &lt;port&gt; &lt;domain file&gt; &lt;user&gt; &lt;password&gt;</code>.
   */
  public static void main(String[] args) throws Exception
  {
    if (args.length != 4)
    {
      System.err.println("java oracle.sysman.stubs.weblogic.WLAdminServer <port> <domain file> <user> <password>");
      System.exit(2);
    }
    start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
    System.out.println("Domain runtime MBean server listening on 127.0.0.1:" + args[0]);
  }

  /**
   * Loads the domain file and serves its domain on 127.0.0.1 at the given port.
   */
  public static synchronized void start(int port, String domainFile, final String user,
                                        final String password) throws Exception
  {
    Properties domain = new Properties();
    try (InputStream in = new FileInputStream(domainFile))
    {
      domain.load(in);
    }
    MBeanServer mbs = MBeanServerFactory.newMBeanServer();
    register(mbs, domain);

    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    s_registry = LocateRegistry.createRegistry(port, null, s_loopback);
    Map<String, Object> env = new HashMap<String, Object>();
    env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, s_loopback);
    env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator()
    {
      public Subject authenticate(Object credentials)
      {
        if (!(credentials instanceof String[])
            || !Arrays.equals((String[])credentials, new String[] {user, password}))
          throw new SecurityException("Invalid user name or password");
        Subject subject = new Subject();
        subject.getPrincipals().add(new JMXPrincipal(user));
        return subject;
      }
    });
    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port
        + "/jndi/rmi://127.0.0.1:" + port + "/" + DOMAIN_RUNTIME);
    s_connector = JMXConnectorServerFactory.newJMXConnectorServer(url, env, mbs);
    s_connector.start();
  }

  /**
   * Stops the server started by {@link #start}, if any.
   */
  public static synchronized void stop() throws Exception
  {
    if (s_connector != null)
      s_connector.stop();
    if (s_registry != null)
      UnicastRemoteObject.unexportObject(s_registry, true);
    s_connector = null;
    s_registry = null;
  }

  /**
   * Registers one MBean for the domain and for each server, cluster and deployment of the file.
   */
  private static void register(MBeanServer mbs, Properties p) throws Exception
  {
    String domainName = p.getProperty("domain");
    List<String> servers = list(p, "servers");
    List<String> clusters = list(p, "clusters");
    List<String> deployments = list(p, "deployments");

    Map<String, Object> attrs = bean(domainName);
    attrs.put("RootDirectory", p.getProperty("domain.RootDirectory"));
    attrs.put("DomainVersion", p.getProperty("domain.DomainVersion"));
    attrs.put("Servers", names("Server", servers));
    attrs.put("Clusters", names("Cluster", clusters));
    attrs.put("AppDeployments", names("AppDeployment", deployments));
    mbs.registerMBean(new Bean(attrs), name("Domain", domainName));

    for (String server : servers)
    {
      String cluster = p.getProperty("server." + server + ".Cluster");
      attrs = bean(server);
      attrs.put("ListenAddress", p.getProperty("server." + server + ".ListenAddress", ""));
      attrs.put("ListenPort", Integer.valueOf(p.getProperty("server." + server + ".ListenPort")));
      attrs.put("Cluster", cluster == null ? null : name("Cluster", cluster));
      mbs.registerMBean(new Bean(attrs), name("Server", server));
    }
    for (String cluster : clusters)
    {
      List<String> members = new ArrayList<String>();
      for (String server : servers)
        if (cluster.equals(p.getProperty("server." + server + ".Cluster")))
          members.add(server);
      attrs = bean(cluster);
      attrs.put("Servers", names("Server", members));
      attrs.put("JRFEnabled", Boolean.valueOf(p.getProperty("cluster." + cluster + ".JRFEnabled")));
      mbs.registerMBean(new Bean(attrs), name("Cluster", cluster));
    }
    for (String deployment : deployments)
    {
      // The name is <application>[#<version>]; the version may itself hold a '#'.
      int pound = deployment.indexOf('#');
      List<ObjectName> targets = new ArrayList<ObjectName>();
      for (String target : list(p, "deployment." + deployment + ".Targets"))
        targets.add(name(clusters.contains(target) ? "Cluster" : "Server", target));
      attrs = bean(deployment);
      attrs.put("ApplicationName", pound < 0 ? deployment : deployment.substring(0, pound));
      attrs.put("VersionIdentifier", pound < 0 ? null : deployment.substring(pound + 1));
      attrs.put("ModuleType", p.getProperty("deployment." + deployment + ".ModuleType"));
      attrs.put("Targets", targets.toArray(new ObjectName[0]));
      mbs.registerMBean(new Bean(attrs), name("AppDeployment", deployment));
    }
  }

  private static Map<String, Object> bean(String name)
  {
    Map<String, Object> attrs = new LinkedHashMap<String, Object>();
    attrs.put("Name", name);
    return attrs;
  }

  private static List<String> list(Properties p, String key)
  {
    List<String> values = new ArrayList<String>();
    for (String value : p.getProperty(key, "").split(","))
      if (!value.trim().isEmpty())
        values.add(value.trim());
    return values;
  }

  private static ObjectName name(String type, String name) throws Exception
  {
    return new ObjectName(JMX_DOMAIN + ":Name=" + name + ",Type=" + type);
  }

  private static ObjectName[] names(String type, List<String> names) throws Exception
  {
    ObjectName[] result = new ObjectName[names.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = name(type, names.get(i));
    return result;
  }

  /** A read-only MBean over a map of attribute values. */
  private static class Bean implements DynamicMBean
  {
    private final Map<String, Object> m_attrs;

    Bean(Map<String, Object> attrs)
    {
      m_attrs = attrs;
    }

    public Object getAttribute(String attribute) throws AttributeNotFoundException
    {
      if (!m_attrs.containsKey(attribute))
        throw new AttributeNotFoundException(attribute);
      return m_attrs.get(attribute);
    }

    public AttributeList getAttributes(String[] attributes)
    {
      AttributeList list = new AttributeList();
      for (String attribute : attributes)
        if (m_attrs.containsKey(attribute))
          list.add(new Attribute(attribute, m_attrs.get(attribute)));
      return list;
    }

    public void setAttribute(Attribute attribute) throws AttributeNotFoundException
    {
      throw new AttributeNotFoundException("Read-only: " + attribute.getName());
    }

    public AttributeList setAttributes(AttributeList attributes)
    {
      return new AttributeList();
    }

    public Object invoke(String action, Object[] params, String[] signature)
      throws ReflectionException
    {
      throw new ReflectionException(new NoSuchMethodException(action));
    }

    public MBeanInfo getMBeanInfo()
    {
      List<MBeanAttributeInfo> infos = new ArrayList<MBeanAttributeInfo>();
      for (Map.Entry<String, Object> e : m_attrs.entrySet())
      {
        String type = (e.getValue() == null) ? String.class.getName()
                                             : e.getValue().getClass().getName();
        infos.add(new MBeanAttributeInfo(e.getKey(), type, e.getKey(), true, false, false));
      }
      return new MBeanInfo(getClass().getName(), "WebLogic configuration MBean",
                           infos.toArray(new MBeanAttributeInfo[0]), null, null, null);
    }
  }
}
