package oracle.sysman.emas.sdk.discovery.discover;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

import oracle.sysman.emas.sdk.discovery.util.JUtil;
import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * This class encapsulates the Weblogic server connection properties like host, port, username and password.
 */
public class WLConnection
{
  /**
   * The logger is registered under WeblogicTargetDiscovery, so messages from this class appear
   * under that category.
   */
  private static final Log4jLogger m_log = Log4jLogger.getLogger(WeblogicTargetDiscovery.class);

  private String hostname = null;
  private String port = null;
  private String username = null;
  private String password = null;
  private String m_serviceURL = null;
  private JMXConnector m_jmxConnector = null;

  private static String PRTCL_T3 = "t3";
  private static String PRTCL_IIOP = "iiop";
  private static String s_domainruntimeMBeanString = "weblogic.management.mbeanservers.domainruntime";

  /**
   * Defaults to t3; the five-argument constructor overwrites it even with null, while
   * setJmxProtocol ignores null or empty values.
   */
  private String m_jmxProtocol = PRTCL_T3;

  public WLConnection()
  {
  }

  /**
   * Constructor to intialize protocol, host, port, username and admin password for the WebLogic server
   *
   * @param pProtocol
   * @param pHost
   * @param pPort
   * @param pUserName
   * @param pPwd
   */
  public WLConnection(String pProtocol, String pHost, String pPort, String pUserName, String pPwd)
  {
    m_jmxProtocol = pProtocol;
    hostname = pHost;
    port = pPort;
    username = pUserName;
    password = pPwd;
  }

  /**
   * Returns the MBean server connection to the Weblogic domain runtime MBean server. This
   * connection can be utilised to fetch the data from MBeans. Returns null if the connection
   * could not be established. The connector stays open until close() is called.
   *
   * @return MBeanServerConnection
   */
  public synchronized MBeanServerConnection getMBeanServerConnection()
  {
    // Stays null when connecting fails, so callers must check for null rather than catch an
    // exception.
    MBeanServerConnection conn = null;
    try {
      // These credentials and provider packages go to JMXConnectorFactory.connect as the
      // environment map.
      Hashtable loginProperties = new Hashtable();
      loginProperties.put(Context.SECURITY_PRINCIPAL, username);
      loginProperties.put(Context.SECURITY_CREDENTIALS, password);
      loginProperties.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
      loginProperties.put("jmx.remote.protocol.provider.pkgs", "weblogic.management.remote");

      String sURL = null;
      try {
        // Construct JMX URL - Create connection object
        sURL = getJmxServiceUrl(m_jmxProtocol, hostname, port,
            s_domainruntimeMBeanString);
        if (m_log.isDebugEnabled()){
          m_log.debug("Service URL=" + sURL);
        }
        _debug("Service URL=" + sURL);

        JMXServiceURL serviceUrl = new JMXServiceURL(sURL);
        //Get JMX connection with the MBean server of remote machine
        m_jmxConnector = JMXConnectorFactory.connect(serviceUrl, loginProperties);
        //Create MBeanServerConnection object to do further communication
        conn = m_jmxConnector.getMBeanServerConnection();
        if (m_log.isDebugEnabled()){
          m_log.debug("Connection of weblogic server is " + conn);
        }
      }
      catch (Throwable ex) {
        String lMsg = "jmx_Con failed url=" + sURL;
        m_log.error(lMsg);
        m_log.error("WLConnection_Exception=", ex);
      }
    }
    catch (Exception e) {
      m_log.error("Exception wa ", e);
    }

    return conn;
  }

  /**
   * Closes the connector of the connection opened last; call it when done with that connection.
   */
  public synchronized void close()
  {
    try {
      if (m_jmxConnector != null) {
        m_jmxConnector.close();
      }
    }
    catch (IOException e) {
      m_log.error("Exception in close=", e);
    }
    m_jmxConnector = null;
  }

  public void setHostname(String hostname)
  {
    this.hostname = hostname;
  }

  public String getHostname()
  {
    return hostname;
  }

  public void setPort(String port)
  {
    this.port = port;
  }

  public String getPort()
  {
    return port;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getUsername()
  {
    return username;
  }

  public void setPassword(String pPassword)
  {
    this.password = pPassword;
  }

  public String getPassword()
  {
    return password;
  }

  /**
   * A URL set here is returned by getServiceURL instead of one built from host and port, and
   * getMBeanServerConnection ignores it.
   */
  public void setServiceURL(String serviceURL)
  {
    m_serviceURL = serviceURL;
  }

  public String getJmxProtocol()
  {
    return m_jmxProtocol;
  }

  public void setJmxProtocol(String pPrtcl)
  {
    if (pPrtcl != null && !pPrtcl.isEmpty()) {
      m_jmxProtocol = pPrtcl;
    }
  }

  public String getServiceURL()
  {
    // Built lazily once and cached; later host, port or protocol changes do not alter the cached
    // URL.
    if (m_serviceURL == null) {
      m_serviceURL = getJmxServiceUrl(m_jmxProtocol, hostname, port,
          s_domainruntimeMBeanString);
    }
    return m_serviceURL;
  }

  public String getServiceURL(String pHostname, String pPort)
  {
    // Host and port are stored only on the first call; once a URL is cached the arguments are
    // ignored.
    if (m_serviceURL == null) {
      hostname = pHostname;
      port = pPort;
      m_serviceURL = getJmxServiceUrl(m_jmxProtocol, pHostname, pPort,
          s_domainruntimeMBeanString);
    }
    return m_serviceURL;
  }

  /**
   * Builds the JMX service URL for the given protocol, host, port and MBean server.
   *
   * @param protocol
   * @param pHostName
   * @param port
   * @param mbeanServer
   * @return the JMX service URL
   */
  private static String getJmxServiceUrl(String protocol, String pHostName,
                                   String port, String mbeanServer)
  {
    String serviceURL = null;

    String lHostName = getMachineForJMXServiceURL(pHostName);
    // If no formatted host comes back (null or blank input), the raw value is used, so the URL may
    // contain "null".
    if (JUtil.isNullOrEmpty(lHostName)) {
      if (m_log.isInfoEnabled()) {
        m_log.info("getMachineForJMXServiceURL returned no data. using "
                + pHostName);
      }
      lHostName = pHostName;
    }

    if (PRTCL_IIOP.equalsIgnoreCase(protocol)) {
      serviceURL = "service:jmx:rmi://" + lHostName + ":" + port
              + "/jndi/iiop://" + lHostName + ":" + port + "/" + mbeanServer;

    }
    else {
      //  NOTE: Weblogic-specific (T3).
      serviceURL = "service:jmx:" + protocol + "://" + lHostName + ":" + port
              + "/jndi/" + mbeanServer;
    }

    if (m_log.isDebugEnabled()) {
      _debug("serviceURL is :" + serviceURL);
    }

    return serviceURL;
  }

  /**
   * Weblogic JMX client needs the properly formatted host name. If the string is
   * ipV4 address, clients should show just as is.
   * But if the ipV6 string is displayed, it needs to be enclosed in [ ] so that
   * JMX client can use the string properly.
   * There is nothing weblogic specific, but added here to keep the code local
   * to weblogic API.
   *
   * @param pHostname
   * @return the host string to use in the service URL
   */
  private static String getMachineForJMXServiceURL(String pHostname)
  {
    String retu = null;

    try {
      if (pHostname == null) {
        return retu;
      }

      String lMachine = pHostname.trim();
      if (lMachine.isEmpty()) {
        return retu;
      }

      //  check what is given to us as input.
      InetAddress lInetAddr = InetAddress.getByName(lMachine);
      String lHostName = lInetAddr.getHostName();
      String lHostAddress = lInetAddr.getHostAddress();

      if (m_log.isDebugEnabled()) {
        _debug("Input= " + pHostname);
        _debug("From Inet lHostName= " + lHostName);
        _debug("From Inet lHostAddress= " + lHostAddress);
      }

      retu = lMachine;
      if (lInetAddr instanceof Inet6Address) {
        //  for ipv6 address...
        if (lMachine.indexOf(':') >= 0 && !lMachine.startsWith("[")) {
          //  if the input is an ipv6 address literal, compressed or not, without brackets....
          retu = "[" + lMachine + "]";
        }
      }

    }
    catch (Throwable th) {
      m_log.error("Exception in getMachineForJMXServiceURL=", th);
      retu = pHostname;
    }
    return retu;
  }

  private static void _debug(String pMsg)
  {
    m_log.debug(pMsg);
  }
}
