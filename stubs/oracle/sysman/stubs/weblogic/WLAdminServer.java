/*
 * Stand-in for a WebLogic admin server (the product is not part of this project): serves the
 * domain runtime MBean server over JMX on 127.0.0.1, bound under
 * weblogic.management.mbeanservers.domainruntime, with the domain, servers, clusters and
 * application deployments that a domain file (sample stubs/wls-domain.properties) describes.
 * Connections with other credentials than the configured ones are refused.
 */
package oracle.sysman.stubs.weblogic;

import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import oracle.sysman.stubs.mas.MASAdminServer;
import oracle.sysman.stubs.mas.StubMBean;

public class WLAdminServer
{
  /** JNDI name the domain runtime MBean server is bound under. */
  public static final String DOMAIN_RUNTIME = "weblogic.management.mbeanservers.domainruntime";

  private static final String JMX_DOMAIN = "com.bea";

  private static Registry s_registry;
  private static JMXConnectorServer s_connector;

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
  public static synchronized void start(int port, String domainFile, String user,
                                        String password) throws Exception
  {
    Properties domain = new Properties();
    try (InputStream in = new FileInputStream(domainFile))
    {
      domain.load(in);
    }
    MBeanServer mbs = MBeanServerFactory.newMBeanServer();
    register(mbs, domain);

    MASAdminServer.Loopback loopback = new MASAdminServer.Loopback();
    s_registry = LocateRegistry.createRegistry(port, loopback, loopback);
    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port
        + "/jndi/rmi://127.0.0.1:" + port + "/" + DOMAIN_RUNTIME);
    s_connector = JMXConnectorServerFactory.newJMXConnectorServer(url,
        MASAdminServer.environment(user, password), mbs);
    s_connector.start();
  }

  /**
   * Returns the ids of the client connections open on the connector server.
   */
  public static synchronized String[] connectionIds()
  {
    return s_connector.getConnectionIds();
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

    Map<String, Object> attrs = attributes(domainName);
    attrs.put("RootDirectory", p.getProperty("domain.RootDirectory"));
    attrs.put("DomainVersion", p.getProperty("domain.DomainVersion"));
    attrs.put("Servers", names("Server", servers));
    attrs.put("Clusters", names("Cluster", clusters));
    attrs.put("AppDeployments", names("AppDeployment", deployments));
    // The stub registers only these MBeans, with fixed attribute values; a real WebLogic domain
    // runtime server also registers the DomainRuntimeService MBean and reflects live state.
    mbs.registerMBean(bean(attrs), name("Domain", domainName));

    for (String server : servers)
    {
      String cluster = p.getProperty("server." + server + ".Cluster");
      attrs = attributes(server);
      attrs.put("ListenAddress", p.getProperty("server." + server + ".ListenAddress", ""));
      attrs.put("ListenPort", Integer.valueOf(p.getProperty("server." + server + ".ListenPort")));
      attrs.put("Cluster", cluster == null ? null : name("Cluster", cluster));
      mbs.registerMBean(bean(attrs), name("Server", server));
    }
    for (String cluster : clusters)
    {
      List<String> members = new ArrayList<String>();
      for (String server : servers)
        if (cluster.equals(p.getProperty("server." + server + ".Cluster")))
          members.add(server);
      attrs = attributes(cluster);
      attrs.put("Servers", names("Server", members));
      attrs.put("JRFEnabled", Boolean.valueOf(p.getProperty("cluster." + cluster + ".JRFEnabled")));
      mbs.registerMBean(bean(attrs), name("Cluster", cluster));
    }
    for (String deployment : deployments)
    {
      // The name is <application>[#<version>]; the version may itself hold a '#'.
      int pound = deployment.indexOf('#');
      List<ObjectName> targets = new ArrayList<ObjectName>();
      for (String target : list(p, "deployment." + deployment + ".Targets"))
        targets.add(name(clusters.contains(target) ? "Cluster" : "Server", target));
      attrs = attributes(deployment);
      attrs.put("ApplicationName", pound < 0 ? deployment : deployment.substring(0, pound));
      attrs.put("VersionIdentifier", pound < 0 ? null : deployment.substring(pound + 1));
      attrs.put("ModuleType", p.getProperty("deployment." + deployment + ".ModuleType"));
      attrs.put("Targets", targets.toArray(new ObjectName[0]));
      mbs.registerMBean(bean(attrs), name("AppDeployment", deployment));
    }
  }

  private static StubMBean bean(final Map<String, Object> attrs)
  {
    return new StubMBean()
    {
      {
        m_attributes.putAll(attrs);
      }
    };
  }

  private static Map<String, Object> attributes(String name)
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
}
