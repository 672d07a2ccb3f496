/*
 * Holds host, port, admin credentials and a service URL for a JMX server, and opens an RMI JMX
 * connection with them. getMBeanServerConnection first tries the casserver URL and, on any
 * exception, retries with the masserver URL; that retry returns null instead of throwing. Both
 * paths store their connector in m_jmxConnector, and close() shuts only the connector stored there
 * last. The masserver URL builders also write into m_serviceURL, so after a fallback getServiceURL
 * returns the masserver URL.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import java.io.IOException;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.sysman.emas.sdk.discovery.util.Util;

public class MASConnection
{
    private String m_masServerName    = null;
    private String m_masPort        = null;
    private String m_adminUser        = null;
    private String m_adminPw        = null;
    /**
     * Cached JMX service URL shared by all four URL builders; it stays null until setServiceURL or
     * a builder sets it.
     */
    private String m_serviceURL     = null;
    private JMXConnector m_jmxConnector = null;
    
    /**
     * Tries the casserver URL first; on any failure it falls back to the masserver connection,
     * which may return null. The connector stays open until close() is called.
     */
    public synchronized MBeanServerConnection getMBeanServerConnection()
    {
         MBeanServerConnection conn = null;
         
         try 
         {
              // connect using the CAS server
              String sURL = getServiceURL();
              Hashtable<String, Object> env = new Hashtable<String, Object>();
              String[] credentials_11g = new String[] {m_adminUser, m_adminPw};
              // The credentials go in as a user/password String pair under the standard JMX
              // credentials key.
              env.put("jmx.remote.credentials", credentials_11g);
              
              JMXServiceURL serviceUrl = new JMXServiceURL(sURL);
              m_jmxConnector = JMXConnectorFactory.connect(serviceUrl, env);
              m_jmxConnector.connect();
              conn = m_jmxConnector.getMBeanServerConnection();
              
          return conn;
         } catch (Exception e) 
         {
            // fall back to the MAS server
             conn = getPrettyNamesMBeanServerConnection();
            return conn;
         }
    }
     
     public synchronized MBeanServerConnection getPrettyNamesMBeanServerConnection()
    {
         try 
         {
              // connect using the MAS server
              String sURL = getPrettyNamesServiceURL();
              Hashtable<String, Object> env = new Hashtable<String, Object>();
              String[] credentials_11g = new String[] {m_adminUser, m_adminPw};
              env.put("jmx.remote.credentials", credentials_11g);
              
              JMXServiceURL serviceUrl = new JMXServiceURL(sURL);
              
              m_jmxConnector = JMXConnectorFactory.connect(serviceUrl, env);
              m_jmxConnector.connect();
              MBeanServerConnection conn = m_jmxConnector.getMBeanServerConnection();
             
            return conn;
         } catch (Exception e) 
         { 
            
            // Callers receive null rather than an exception when the masserver connection fails;
            // the cause is recorded with the other JMX failures.
            Util.debugStrings.add("Discovery: JMX connection to masserver failed: " + e);
            return null;
         }                   
             
       
         
    }

    /**
     * Closes the connector of the connection opened last; call it when done with that connection.
     */
    public synchronized void close()
    {
        try
        {
            if (m_jmxConnector != null)
                m_jmxConnector.close();
        } catch (IOException e)
        {
            // the connection is given up either way
        }
        // Cleared even when close fails, so a second close() call does nothing.
        m_jmxConnector = null;
    }
    public void setMasServerName(String masServerName)
    {
        m_masServerName = masServerName;
    }
    
    public String getMasServerName()
    {
        return m_masServerName;
    }
    
    public void setMasPort(String masPort)
    {
        m_masPort = masPort;
    }
    
    public String getMasPort()
    {
        return m_masPort;
    }
    
    public void setAdminUser(String adminUser)
    {
        m_adminUser = adminUser;
    }
    
    public String getAdminUser()
    {
        return m_adminUser;
    }
    
    public void setAdminPw(String adminPw)
    {
        m_adminPw = adminPw;
    }
    
    public String getAdminPw()
    {
        return m_adminPw;
    }
    
    public void setServiceURL(String serviceURL)
    {
        m_serviceURL = serviceURL;
    }
    
    public String getServiceURL()
    {
        if (m_serviceURL == null)
        {   
            m_serviceURL = "service:jmx:rmi://"+ m_masServerName +":"+ m_masPort +"/jndi/rmi://"+ m_masServerName +":"+ m_masPort +"/casserver";
        }
        
        return m_serviceURL;
    }
     /**
      * The arguments are used only when no URL is cached yet; otherwise the stored URL is returned
      * unchanged.
      */
     public String getServiceURL(String masServer, String masPort)
    {
        if (m_serviceURL == null)
        {   
            m_serviceURL = "service:jmx:rmi://"+ masServer +":"+ masPort +"/jndi/rmi://"+ masServer +":"+ masPort +"/casserver";
        }
        
        return m_serviceURL;
    }
     public String getPrettyNamesServiceURL()
    {
      
        {   
            // Unlike getServiceURL, this always rebuilds and overwrites m_serviceURL, ending in
            // masserver instead of casserver.
            m_serviceURL = "service:jmx:rmi://"+ m_masServerName +":"+ m_masPort +"/jndi/rmi://"+ m_masServerName +":"+ m_masPort +"/masserver";
        } 
        return m_serviceURL;
    }
    public String getPrettyNamesServiceURL(String masServer, String masPort)
    {
      
       
            // Overwrites m_serviceURL with the masserver URL for the given host and port, whatever
            // was stored before.
            m_serviceURL = "service:jmx:rmi://"+ masServer +":"+ masPort +"/jndi/rmi://"+ masServer +":"+ masPort +"/masserver";
     
        return m_serviceURL;
    }
}
