/*
 * Stand-in for a farm's admin server ("MAS"), which this project does not include: an RMI
 * registry on 127.0.0.1:<port> with JMX connector servers bound under "casserver" and
 * "masserver", serving the MBeans built from a data file (see stubs/mas-farm.xml) and refusing
 * credentials other than the given user and password.
 */
package oracle.sysman.stubs.mas;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class MASAdminServer
{
  private static Registry s_registry;
  private static List<JMXConnectorServer> s_connectors = new ArrayList<JMXConnectorServer>();

  /**
   * Starts the stand-in: java oracle.sysman.stubs.mas.MASAdminServer &lt;port&gt; &lt;data
   * file&gt; &lt;user&gt; &lt;password&gt;. It serves until the process is stopped.
   */
  public static void main(String[] args) throws Exception
  {
    if (args.length != 4)
    {
      System.err.println("java oracle.sysman.stubs.mas.MASAdminServer <port> <data file> <user> <password>");
      System.exit(2);
    }
    start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
    System.out.println("MAS stand-in serving " + args[1] + " on 127.0.0.1:" + args[0]);
  }

  /**
   * Starts the stand-in in this process and returns the MBean server it serves: the topology
   * nodes of the data file and the bulk MBean.
   */
  public static synchronized MBeanServer start(int port, String file, final String user,
                                               final String password) throws Exception
  {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File(file)).getDocumentElement();
    MBeanServer server = MBeanServerFactory.newMBeanServer();
    TopologyNode.register(server, root);
    server.registerMBean(new BulkOperations(server), new ObjectName(BulkOperations.OBJECT_NAME));
    OMSServices.register(server, root);

    Loopback loopback = new Loopback();
    s_registry = LocateRegistry.createRegistry(port, loopback, loopback);
    Map<String, Object> env = environment(user, password);
    for (String name : new String[] { "casserver", "masserver" })
    {
      JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(
        new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port + "/jndi/rmi://127.0.0.1:"
                          + port + "/" + name), env, server);
      connector.start();
      s_connectors.add(connector);
    }
    return server;
  }

  /**
   * Returns the environment of a JMX connector server on 127.0.0.1 that refuses credentials
   * other than the given user and password.
   */
  public static Map<String, Object> environment(final String user, final String password)
  {
    Loopback loopback = new Loopback();
    Map<String, Object> env = new HashMap<String, Object>();
    env.put(RMIConnectorServer.RMI_CLIENT_SOCKET_FACTORY_ATTRIBUTE, loopback);
    env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback);
    env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator()
    {
      public Subject authenticate(Object credentials)
      {
        if (credentials instanceof String[]
            && Arrays.equals((String[]) credentials, new String[] { user, password }))
          return new Subject();
        throw new SecurityException("Invalid user name or password");
      }
    });
    return env;
  }

  /**
   * Returns the ids of the client connections open on the connector server bound under the name.
   */
  public static synchronized String[] connectionIds(String name)
  {
    for (JMXConnectorServer connector : s_connectors)
      if (connector.getAddress().getURLPath().endsWith("/" + name))
        return connector.getConnectionIds();
    return null;
  }

  /**
   * Stops the connector servers and the registry started by start.
   */
  public static synchronized void stop() throws IOException
  {
    for (JMXConnectorServer connector : s_connectors)
      connector.stop();
    s_connectors.clear();
    OMSServices.stop();
    if (s_registry != null)
      UnicastRemoteObject.unexportObject(s_registry, true);
    s_registry = null;
  }

  /**
   * Socket factories that listen on, and connect to, 127.0.0.1 only. Equal instances let the
   * registry and the connector servers share one port.
   */
  public static class Loopback implements RMIServerSocketFactory, RMIClientSocketFactory, Serializable
  {
    public ServerSocket createServerSocket(int port) throws IOException
    {
      return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public Socket createSocket(String host, int port) throws IOException
    {
      return new Socket("127.0.0.1", port);
    }

    public boolean equals(Object other)
    {
      return other instanceof Loopback;
    }

    public int hashCode()
    {
      return Loopback.class.hashCode();
    }
  }
}
