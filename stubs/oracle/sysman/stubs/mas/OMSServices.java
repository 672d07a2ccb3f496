/*
 * Part of the stand-in for a farm's admin server ("MAS"), which this project does not include:
 * what a management server (OMS) client calls besides the topology. From the data file it
 * registers the config MBeans <category>.props:type=Properties,name=<category>.properties,id=<OC4J
 * id> of each Config element (its Entry children are the properties), the configuration session
 * manager, OracleAS_Admin_Services:name=TopologyService and name=ProcessControlService, for
 * each "emoms" Config the console's HTTP endpoint on 127.0.0.1 at its ConsoleServerPort, and the
 * credential store MBean answering getPassword(map, key) from the root's Credential elements.
 * registerContainerConfig gives a container's own MBean server the config MBean of one file.
 */
package oracle.sysman.stubs.mas;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import oracle.as.jmx.framework.Constants;
import oracle.sysman.emSDK.sec.credstore.JMXCredentialStoreUtil;

import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

public class OMSServices
{
  private static final String ADMIN_DOMAIN = "OracleAS_Admin_Services:name=";

  private static List<HttpServer> s_consoles = new ArrayList<HttpServer>();

  /**
   * Registers the OMS services for the topology nodes already registered from the root element.
   * A node whose element says state="down" starts out stopped; the others are started.
   */
  public static synchronized void register(MBeanServer server, Element root)
    throws JMException, IOException
  {
    Map<String, ObjectName> byId = new HashMap<String, ObjectName>();
    Map<String, ObjectName> byPath = new HashMap<String, ObjectName>();
    for (ObjectName name : server.queryNames(null, null))
      if (server.isInstanceOf(name, TopologyNode.class.getName()))
      {
        byId.put((String) server.getAttribute(name, "InternalID"), name);
        byPath.put((String) server.getAttribute(name, "CanonicalPath"), name);
      }
    ProcessControl pcs = new ProcessControl(server);
    SessionManager sessions = new SessionManager(server);
    List<Element> nodes = new ArrayList<Element>();
    collect(root, nodes);
    for (Element node : nodes)
    {
      if (!"down".equals(node.getAttribute("state")))
        pcs.m_started.put(byId.get(node.getAttribute("id")), System.currentTimeMillis());
      for (Element config : TopologyNode.elements(node, "Config"))
      {
        String category = config.getAttribute("name");
        Element oc4j = (Element) node.getParentNode();
        ConfigProperties props = new ConfigProperties(sessions);
        for (Element entry : TopologyNode.elements(config, "Entry"))
          props.m_committed.put(entry.getAttribute("name"), entry.getAttribute("value"));
        props.publish();
        server.registerMBean(props, new ObjectName(category + ".props:type=Properties,name="
                                                   + category + ".properties,id=" + oc4j.getAttribute("id")));
        if ("emoms".equals(category))
          startConsole(props, pcs, byId.get(oc4j.getAttribute("id")));
      }
    }
    server.registerMBean(sessions, Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME);
    server.registerMBean(pcs, new ObjectName(ADMIN_DOMAIN + "ProcessControlService"));
    server.registerMBean(new TopologyService(byPath), new ObjectName(ADMIN_DOMAIN + "TopologyService"));
    server.registerMBean(new CredentialStore(root), new ObjectName(JMXCredentialStoreUtil.CREDSTORE_MBEAN));
  }

  /**
   * Registers in a container's own MBean server (e.g. the platform one) the configuration
   * session manager and the config MBean <category>.props:type=Properties,name=<category>.properties
   * holding the properties of the file <category>.properties.
   */
  public static void registerContainerConfig(MBeanServer server, String file) throws JMException, IOException
  {
    SessionManager sessions = new SessionManager(server);
    ConfigProperties props = new ConfigProperties(sessions);
    Properties entries = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      entries.load(in);
    }
    for (String name : entries.stringPropertyNames())
      props.m_committed.put(name, entries.getProperty(name));
    props.publish();
    String category = new File(file).getName().replace(".properties", "");
    server.registerMBean(sessions, Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME);
    server.registerMBean(props, new ObjectName(category + ".props:type=Properties,name=" + category + ".properties"));
  }

  /**
   * Stops the console endpoints started by register.
   */
  public static synchronized void stop()
  {
    for (HttpServer console : s_consoles)
      console.stop(0);
    s_consoles.clear();
  }

  private static void collect(Element parent, List<Element> nodes)
  {
    for (Element node : TopologyNode.elements(parent, "Node"))
    {
      nodes.add(node);
      collect(node, nodes);
    }
  }

  /**
   * Answers GET /em with 200 while the console's OC4J is started, otherwise with 503 and the
   * header STATUS-OMS: 8 (down).
   */
  private static void startConsole(ConfigProperties emoms, final ProcessControl pcs, final ObjectName oc4j)
    throws IOException
  {
    int port = Integer.parseInt(emoms.m_committed.get("oracle.sysman.emSDK.svlt.ConsoleServerPort"));
    HttpServer console = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    console.createContext("/em", exchange -> {
      boolean up = pcs.m_started.containsKey(oc4j);
      if (!up)
        exchange.getResponseHeaders().add("STATUS-OMS", "8");
      exchange.sendResponseHeaders(up ? 200 : 503, -1);
      exchange.close();
    });
    console.start();
    s_consoles.add(console);
  }

  /**
   * The configuration session manager: createSession registers a session MBean whose
   * commitSession applies every property change made since the last commit.
   */
  static class SessionManager extends StubMBean
  {
    private final MBeanServer m_server;
    private final List<Runnable> m_pending = new ArrayList<Runnable>();
    private int m_sessions;

    SessionManager(MBeanServer server)
    {
      m_server = server;
    }

    public Object invoke(String operation, Object[] params, String[] signature)
      throws MBeanException, ReflectionException
    {
      if (!"createSession".equals(operation))
        return super.invoke(operation, params, signature);
      try
      {
        final ObjectName session = new ObjectName("oracle.as.jmx:type=ConfigurationSession,id=" + ++m_sessions);
        m_server.registerMBean(new StubMBean()
        {
          public Object invoke(String op, Object[] args, String[] sig)
            throws MBeanException, ReflectionException
          {
            if (!"commitSession".equals(op))
              return super.invoke(op, args, sig);
            synchronized (SessionManager.this)
            {
              for (Runnable change : m_pending)
                change.run();
              m_pending.clear();
            }
            try
            {
              m_server.unregisterMBean(session);
            }
            catch (JMException e)
            {
              throw new MBeanException(e);
            }
            return null;
          }
        }, session);
        return session;
      }
      catch (JMException e)
      {
        throw new MBeanException(e);
      }
    }

    synchronized void change(Runnable change)
    {
      m_pending.add(change);
    }
  }

  /**
   * One property category: attributes Keys and Properties (a map of key/value CompositeData by
   * key), getProperty(key) and setProperty(key, value) / deleteProperty(key), which take effect
   * when a session is committed.
   */
  static class ConfigProperties extends StubMBean
  {
    private final Map<String, String> m_committed = new TreeMap<String, String>();
    private final SessionManager m_sessions;

    ConfigProperties(SessionManager sessions)
    {
      m_sessions = sessions;
    }

    public Object invoke(String operation, Object[] params, String[] signature)
      throws MBeanException, ReflectionException
    {
      final boolean delete = "deleteProperty".equals(operation);
      if ("getProperty".equals(operation))
        synchronized (m_sessions)
        {
          return m_committed.get(params[0]);
        }
      if (!delete && !"setProperty".equals(operation))
        return super.invoke(operation, params, signature);
      m_sessions.change(() -> {
        if (delete)
          m_committed.remove(params[0]);
        else
          m_committed.put((String) params[0], (String) params[1]);
        publish();
      });
      return null;
    }

    void publish()
    {
      m_attributes.put("Keys", m_committed.keySet().toArray(new String[0]));
      Map<String, CompositeData> all = new HashMap<String, CompositeData>();
      try
      {
        CompositeType type = new CompositeType("Property", "one property", new String[] { "key", "value" },
                                               new String[] { "key", "value" },
                                               new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING });
        for (Map.Entry<String, String> e : m_committed.entrySet())
          all.put(e.getKey(), new CompositeDataSupport(type, new String[] { "key", "value" },
                                                       new Object[] { e.getKey(), e.getValue() }));
      }
      catch (JMException e)
      {
        throw new IllegalStateException(e);
      }
      m_attributes.put("Properties", all);
    }
  }

  /**
   * getPassword(map, key): the password of the root's Credential element with that map and key,
   * or null.
   */
  static class CredentialStore extends StubMBean
  {
    private final Map<String, String> m_passwords = new HashMap<String, String>();

    CredentialStore(Element root)
    {
      for (Element cred : TopologyNode.elements(root, "Credential"))
        m_passwords.put(cred.getAttribute("map") + "/" + cred.getAttribute("key"), cred.getAttribute("password"));
    }

    public Object invoke(String operation, Object[] params, String[] signature)
      throws MBeanException, ReflectionException
    {
      if (!"getPassword".equals(operation))
        return super.invoke(operation, params, signature);
      return m_passwords.get(params[0] + "/" + params[1]);
    }
  }

  /**
   * getTopologyNodeMBeanName(canonicalPath): the node with that CanonicalPath.
   */
  static class TopologyService extends StubMBean
  {
    private final Map<String, ObjectName> m_byPath;

    TopologyService(Map<String, ObjectName> byPath)
    {
      m_byPath = byPath;
    }

    public Object invoke(String operation, Object[] params, String[] signature)
      throws MBeanException, ReflectionException
    {
      if (!"getTopologyNodeMBeanName".equals(operation))
        return super.invoke(operation, params, signature);
      ObjectName node = m_byPath.get(params[0]);
      if (node == null)
        throw new MBeanException(new IllegalArgumentException("No topology node " + params[0]));
      return node;
    }
  }

  /**
   * start, stop, restart(node, options) and statusAsCompositeData(node, options): a
   * ProcessStatus whose statusList holds one process (uid = the node's InternalID, this
   * process's pid, the start time) while the node is started, none otherwise.
   */
  static class ProcessControl extends StubMBean
  {
    private final MBeanServer m_server;
    private final Map<ObjectName, Long> m_started = new ConcurrentHashMap<ObjectName, Long>();

    ProcessControl(MBeanServer server)
    {
      m_server = server;
    }

    public Object invoke(String operation, Object[] params, String[] signature)
      throws MBeanException, ReflectionException
    {
      ObjectName node = (ObjectName) params[0];
      try
      {
        String uid = (String) m_server.getAttribute(node, "InternalID");
        if ("start".equals(operation))
          m_started.putIfAbsent(node, System.currentTimeMillis());
        else if ("restart".equals(operation))
          m_started.put(node, System.currentTimeMillis());
        else if ("stop".equals(operation))
          m_started.remove(node);
        else if ("statusAsCompositeData".equals(operation))
          return status(uid, m_started.get(node));
        else
          return super.invoke(operation, params, signature);
        return null;
      }
      catch (JMException e)
      {
        throw new MBeanException(e);
      }
    }

    private CompositeData status(String uid, Long startTime) throws JMException
    {
      CompositeType perf = new CompositeType("ProcessPerf", "performance", new String[] { "startTime" },
                                             new String[] { "start time" }, new OpenType<?>[] { SimpleType.LONG });
      CompositeType process = new CompositeType("Process", "one process", new String[] { "uid", "pid", "perf" },
                                                new String[] { "uid", "pid", "perf" },
                                                new OpenType<?>[] { SimpleType.STRING, SimpleType.INTEGER, perf });
      ArrayType<CompositeData> list = new ArrayType<CompositeData>(1, process);
      CompositeType type = new CompositeType("ProcessStatus", "process status", new String[] { "statusList" },
                                             new String[] { "processes" }, new OpenType<?>[] { list });
      CompositeData[] processes = new CompositeData[startTime == null ? 0 : 1];
      // This stub reports this JVM's own pid for every started node, unlike a real process control
      // service, where each managed process has its own pid.
      if (startTime != null)
        processes[0] = new CompositeDataSupport(process, new String[] { "uid", "pid", "perf" }, new Object[] {
          uid, (int) ProcessHandle.current().pid(),
          new CompositeDataSupport(perf, new String[] { "startTime" }, new Object[] { startTime }) });
      return new CompositeDataSupport(type, new String[] { "statusList" }, new Object[] { processes });
    }
  }
}
