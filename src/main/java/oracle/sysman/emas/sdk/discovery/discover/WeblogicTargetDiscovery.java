package oracle.sysman.emas.sdk.discovery.discover;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;
import oracle.sysman.emas.sdk.discovery.util.EMWLMapping;
import oracle.sysman.emas.sdk.discovery.util.JUtil;
import oracle.sysman.emas.sdk.model.mas.DiscoveryPlugInFrameworkBase;
import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * Discovers a WebLogic domain through its domain runtime MBean server: the domain, its servers,
 * clusters and deployed applications become targets of the farm named after the farm prefix and
 * the domain. Targets are named /&lt;farm&gt;/&lt;domain&gt;/&lt;server or cluster&gt;[/&lt;application&gt;].
 */
public class WeblogicTargetDiscovery
{
  private static final Log4jLogger s_log = Log4jLogger.getLogger(WeblogicTargetDiscovery.class);

  /**
   * Target type of an application deployed on a cluster; its members are the application's
   * targets on the cluster's servers.
   */
  public static final String CLUSTER_APP_TARGET_TYPE = "j2ee_application_cluster";

  private static final String DEFAULT_FARM_PREFIX = "Farm";
  private static final String DOMAIN_QUERY = "com.bea:Type=Domain,*";

  /**
   * m_connection is set once in the constructor and is never null afterwards, since a null
   * connection throws.
   */
  private WLConnection m_wlConnection = new WLConnection();
  private MBeanServerConnection m_connection;
  private boolean m_debug = false;
  private String m_farmPrefix = DEFAULT_FARM_PREFIX;
  /**
   * m_farmName, m_domainName and m_domainAttrs are filled by getFarmTarget; discover and the
   * application helpers need it to have run first.
   */
  private String m_farmName;
  private String m_domainName;
  private Map<String, Object> m_domainAttrs;

  /**
   * Connects to the domain runtime MBean server of the admin server at host and port; a null
   * protocol keeps the t3 default. The service URL only goes into the domain target.
   *
   * @throws IOException if no connection could be made
   */
  public WeblogicTargetDiscovery(String host, String port, String username, String password,
                                 String protocol, String serviceURL) throws IOException
  {
    m_wlConnection.setHostname(host);
    m_wlConnection.setPort(port);
    m_wlConnection.setUsername(username);
    m_wlConnection.setPassword(password);
    m_wlConnection.setJmxProtocol(protocol);
    m_wlConnection.setServiceURL(serviceURL);
    m_connection = m_wlConnection.getMBeanServerConnection();
    // A null connection is turned into an IOException naming the service URL, so callers never get
    // an unconnected instance.
    if (m_connection == null)
    {
      throw new IOException("Unable to connect to " + m_wlConnection.getServiceURL());
    }
  }

  /**
   * Closes the connection opened by the constructor; call it when done with the discovery.
   */
  public void close()
  {
    m_wlConnection.close();
  }

  /**
   * Reports each JMX call and its time on standard error when set.
   */
  public void setDebugMode(boolean pDebug)
  {
    m_debug = pDebug;
  }

  /**
   * Sets the prefix of the farm name; null keeps the default.
   */
  public void setFarmPrefix(String pPrefix)
  {
    if (pPrefix != null)
    {
      m_farmPrefix = pPrefix;
    }
  }

  /**
   * Reads the domain and returns its target, carrying the connection and credential properties.
   */
  public TargetInstance getFarmTarget() throws Exception
  {
    long lStart = System.currentTimeMillis();
    // Takes the first Domain MBean found; none throws NoSuchElementException, and with several the
    // choice follows the set's iteration order.
    ObjectName lDomain = m_connection.queryNames(new ObjectName(DOMAIN_QUERY), null).iterator().next();
    // Timed and counted only when the query returns.
    countJmxCall("queryNames " + DOMAIN_QUERY, lStart);

    m_domainAttrs = getAttributes(lDomain, "Name", "RootDirectory", "DomainVersion", "Servers",
                                  "Clusters", "AppDeployments");
    m_domainName = (String)m_domainAttrs.get("Name");
    // For example prefix "Farm" and domain "base_domain" give farm "Farm_base_domain" and target
    // name "/Farm_base_domain/base_domain".
    m_farmName = m_farmPrefix + "_" + m_domainName;

    TargetInstance retu = new TargetInstance(getTargetType(lDomain), "/" + m_farmName + "/" + m_domainName,
                                             m_domainName, m_wlConnection.getHostname(), null);
    setProperty(retu, "DomainHome", m_domainAttrs.get("RootDirectory"));
    setProperty(retu, "version", m_domainAttrs.get("DomainVersion"));
    addCredentialProperties(retu);
    return retu;
  }

  /**
   * Discovers the domain, its servers, clusters, applications per server and applications per
   * cluster, and lets the registered discovery plug-ins rework the list.
   */
  public List<TargetInstance> discover() throws Exception
  {
    List<TargetInstance> lTargets = new ArrayList<TargetInstance>();
    TargetInstance lDomain = getFarmTarget();
    lTargets.add(lDomain);

    // Servers are read first: the cluster and deployment steps look servers up in this map by
    // ObjectName.
    Map<ObjectName, TargetInstance> lServers = new HashMap<ObjectName, TargetInstance>();
    // Servers, Clusters and AppDeployments are required; getAttributes leaves a missing attribute
    // out of the map.
    for (ObjectName lOn : (ObjectName[])m_domainAttrs.get("Servers"))
    {
      Map<String, Object> lAttrs = getAttributes(lOn, "Name", "ListenAddress", "ListenPort", "Cluster");
      String lHost = (String)lAttrs.get("ListenAddress");
      // A server with no listen address is placed on the admin server's host.
      if (JUtil.isNullOrEmpty(lHost))
      {
        lHost = m_wlConnection.getHostname();
      }
      TargetInstance lServer = newMember(lDomain, lOn, (String)lAttrs.get("Name"), lHost);
      // MachineName is later the host of every application on this server.
      setProperty(lServer, "MachineName", lHost);
      setProperty(lServer, "Port", lAttrs.get("ListenPort"));
      lServers.put(lOn, lServer);
      lTargets.add(lServer);
    }

    Map<ObjectName, TargetInstance> lClusters = new HashMap<ObjectName, TargetInstance>();
    Map<ObjectName, ObjectName[]> lClusterServers = new HashMap<ObjectName, ObjectName[]>();
    for (ObjectName lOn : (ObjectName[])m_domainAttrs.get("Clusters"))
    {
      Map<String, Object> lAttrs = getAttributes(lOn, "Name", "Servers", "JRFEnabled");
      TargetInstance lCluster = newMember(lDomain, lOn, (String)lAttrs.get("Name"), m_wlConnection.getHostname());
      ObjectName[] lMembers = (ObjectName[])lAttrs.get("Servers");
      StringBuilder lNames = new StringBuilder();
      // Every cluster member is expected among the domain's servers read above.
      for (ObjectName lMember : lMembers)
      {
        TargetInstance lServer = lServers.get(lMember);
        // Display names joined by commas, for example "ms1,ms2".
        lNames.append(lNames.length() == 0 ? "" : ",").append(lServer.getDisplayName());
        setProperty(lServer, "ClusterName", lCluster.getDisplayName());
        TargetClusterApp.addMemberAssocs(lCluster, lServer);
      }
      setProperty(lCluster, "ServerNames", lNames.toString());
      setProperty(lCluster, "isJRFEnabled", lAttrs.get("JRFEnabled"));
      lClusters.put(lOn, lCluster);
      lClusterServers.put(lOn, lMembers);
      lTargets.add(lCluster);
    }

    for (ObjectName lOn : (ObjectName[])m_domainAttrs.get("AppDeployments"))
    {
      Map<String, Object> lAttrs = getAttributes(lOn, "ApplicationName", "VersionIdentifier",
                                                 "ModuleType", "Targets");
      // One application target per deployment target: a cluster gives one per member server plus
      // one cluster application; a server gives one; anything else is skipped.
      for (ObjectName lDeployTarget : (ObjectName[])lAttrs.get("Targets"))
      {
        TargetInstance lCluster = lClusters.get(lDeployTarget);
        if (lCluster == null)
        {
          if (lServers.containsKey(lDeployTarget))
          {
            lTargets.add(newApplication(lOn, lAttrs, lServers.get(lDeployTarget)));
          }
          continue;
        }
        J2EEAppNameObject lName = getAppNameObject(lOn, lAttrs, lCluster.getDisplayName());
        TargetClusterApp lClusterApp = null;
        for (ObjectName lServerOn : lClusterServers.get(lDeployTarget))
        {
          TargetInstance lApp = newApplication(lOn, lAttrs, lServers.get(lServerOn));
          lTargets.add(lApp);
          // The cluster application is built from its first member's application, which is then
          // added like the others.
          if (lClusterApp == null)
          {
            lClusterApp = new TargetClusterApp(lName.getTargetName(), CLUSTER_APP_TARGET_TYPE,
                lName.getDisplayName(), lApp, lCluster.getDisplayName(), lCluster);
          }
          lClusterApp.addMemberJ2eeApp(lApp);
        }
        // Stays null for a cluster with no members, so no cluster application is added.
        if (lClusterApp != null)
        {
          lTargets.add(lClusterApp.toTargetInstance());
        }
      }
    }

    // Runs last so that the plug-ins see every target found above.
    DiscoveryPlugInFrameworkBase.addPluginTargets(lTargets, m_connection, lDomain.getName(),
                                                  lDomain.getType(), null);
    return lTargets;
  }

  /**
   * Prints all the targets in XML format to standard output, as the MAS discovery does.
   */
  public void print(List<TargetInstance> list)
  {
    new MASTargetDiscovery(m_connection).print(list);
  }

  /**
   * Creates the target of a server or cluster, as a member of the domain.
   */
  private TargetInstance newMember(TargetInstance pDomain, ObjectName pOn, String pName, String pHost)
    throws Exception
  {
    // Named below the domain, for example "/Farm_d/d/ms1".
    TargetInstance retu = new TargetInstance(getTargetType(pOn), pDomain.getName() + "/" + pName,
                                             pName, pHost, null);
    TargetClusterApp.addMemberAssocs(pDomain, retu);
    return retu;
  }

  /**
   * Creates the target of a deployment on one server, as a member of the server.
   */
  private TargetInstance newApplication(ObjectName pOn, Map<String, Object> pAttrs, TargetInstance pServer)
    throws Exception
  {
    J2EEAppNameObject lName = getAppNameObject(pOn, pAttrs, pServer.getDisplayName());
    // The host comes from the server's MachineName property, set in discover before any
    // application is created.
    TargetInstance retu = new TargetInstance(getTargetType(pOn), lName.getTargetName(),
        lName.getDisplayName(), pServer.getProperty("MachineName"), null);
    setProperty(retu, "DomainHome", m_domainAttrs.get("RootDirectory"));
    setProperty(retu, "appName", pAttrs.get("ApplicationName"));
    setProperty(retu, "AppType", pAttrs.get("ModuleType"));
    setProperty(retu, "appVersion", lName.getAppVersion());
    setProperty(retu, "planVersion", lName.getDepVersion());
    TargetClusterApp.addMemberAssocs(pServer, retu);
    return retu;
  }

  private J2EEAppNameObject getAppNameObject(ObjectName pOn, Map<String, Object> pAttrs, String pLocation)
  {
    J2EEAppNameObject retu = new J2EEAppNameObject(pOn, m_farmName, m_domainName, pLocation);
    retu.setAttribAppName((String)pAttrs.get("ApplicationName"));
    retu.setAttribVersionIdent((String)pAttrs.get("VersionIdentifier"));
    return retu;
  }

  private static String getTargetType(ObjectName pOn)
  {
    // Uses the Type key of the ObjectName, as in Type=Domain of DOMAIN_QUERY.
    return EMWLMapping.getTargetType(pOn.getKeyProperty("Type"));
  }

  /**
   * Sets the property to the value's text; a null value sets nothing.
   */
  private static void setProperty(TargetInstance pTarget, String pName, Object pValue)
  {
    if (pValue != null)
    {
      // Values become text through toString, so a port of 7001 is stored as "7001".
      pTarget.addProperty(new TargetProperty(pName, pValue.toString()));
    }
  }

  /**
   * Reads the attributes of one MBean in one JMX call; missing attributes are absent from the map.
   */
  private Map<String, Object> getAttributes(ObjectName pOn, String... pNames) throws Exception
  {
    long lStart = System.currentTimeMillis();
    // One round trip for all the names; attributes the MBean cannot read are left out rather than
    // failing the call.
    AttributeList lList = m_connection.getAttributes(pOn, pNames);
    countJmxCall("getAttributes " + pOn, lStart);

    Map<String, Object> retu = new HashMap<String, Object>();
    for (Attribute lAttr : lList.asList())
    {
      retu.put(lAttr.getName(), lAttr.getValue());
    }
    return retu;
  }

  private void countJmxCall(String pCall, long pStart)
  {
    // Adds to the static totals in WeblogicDiscovery; nothing here resets them.
    long lTime = System.currentTimeMillis() - pStart;
    WeblogicDiscovery.invokeCount++;
    WeblogicDiscovery.jmxTime += lTime;
    String lMsg = "Discovery: JMX call " + pCall + " took " + lTime + " milliseconds";
    if (m_debug)
    {
      System.err.println(lMsg);
    }
    if (s_log.isDebugEnabled())
    {
      s_log.debug(lMsg);
    }
  }

  /**
   * Writes the connection settings into the target; user name and password take their
   * encryption flag from WeblogicDiscovery.isEncrytped.
   */
  private void addCredentialProperties(TargetInstance target)
  {
    TargetProperties targetProps = target.getProperties();
    TargetProperty p;
    // A null setting is written as an empty VALUE attribute by TargetProperty.
    p = new TargetProperty("MachineName", m_wlConnection.getHostname());
    targetProps.setProperty(p);

    p = new TargetProperty("Port", m_wlConnection.getPort());
    targetProps.setProperty(p);

    p = new TargetProperty("UserName", m_wlConnection.getUsername());
    // UserName and password carry the same flag; the other properties are always plain.
    p.setEncrypted(WeblogicDiscovery.isEncrytped);
    targetProps.setProperty(p);

    p = new TargetProperty("password", m_wlConnection.getPassword());
    p.setEncrypted(WeblogicDiscovery.isEncrytped);
    targetProps.setProperty(p);

    p = new TargetProperty("serviceURL", m_wlConnection.getServiceURL());
    targetProps.setProperty(p);
  }
}
