/*
 * Reads and writes OMS properties in the emoms category through EnterpriseManager over a JMX
 * connection to the admin server's casserver endpoint. getJMXConnector builds the credentials and
 * service URL. getOmsProperty and the setOmsProperty that takes a URL each open their own
 * connector and close it before returning. getMBeanServerConnecton and the setOmsProperty that
 * takes a connection leave the connection's lifetime to the caller, so no connector is closed
 * there.
 */
package oracle.sysman.emctl.secure.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.sysman.emSDK.conf.AuthenticationFailureException;
import oracle.sysman.emSDK.conf.EnterpriseManager;
import oracle.sysman.emSDK.conf.OMSInitException;
import oracle.sysman.emSDK.conf.OMSProperty;
import oracle.sysman.emSDK.conf.OMSPropertyException;
import oracle.sysman.emSDK.conf.OracleManagementServer;
import oracle.sysman.emctl.util.passwd.Password;
import oracle.sysman.emctl.util.passwd.PasswordException;

/**
 * Helper routines to get and set OMS properties over a JMX connection.
 */
public class SecureOMSUtil
{
  // The property type that stores property values used by EM servers. 
  private static final String EMOMS_PROP_TYPE = "emoms";

  public static MBeanServerConnection getMBeanServerConnecton(String masConnUrl, String masUser, Password passwd) throws MalformedURLException, IOException, PasswordException
  {
    // The connector stays open for as long as the returned connection is used.
    return getJMXConnector(masConnUrl, masUser, passwd).getMBeanServerConnection();
  }

  /**
   * Opens a JMX connector to the admin server's casserver; the caller closes it.
   */
  private static JMXConnector getJMXConnector(String masConnUrl, String masUser, Password passwd) throws MalformedURLException, IOException, PasswordException
  {
    // JMX passes the jmx.remote.credentials entry to the server's authenticator, and the RMI
    // connector expects it as a String array of user and password.
    HashMap env = new HashMap();
    char[] pwdCharArray = passwd.getPassword();
    // The password is copied from the char array into a String because the credentials entry is an
    // array of Strings.
    String pwdStr = new String(pwdCharArray);
    String[] credentials = new String[] { masUser, pwdStr };

    env.put("jmx.remote.credentials", credentials);

    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://" + masConnUrl + "/jndi/rmi://" + masConnUrl + "/casserver");
    // connect throws IOException if the endpoint cannot be reached, and the server may reject bad
    // credentials with a SecurityException, which is not among the declared exceptions.
    return JMXConnectorFactory.connect(url, env);
  }

  public static String getOmsProperty(String oracleHome, String instanceHome, String masConnUrl, String masUser,
                                      Password passwd, String propName) throws MalformedURLException,
                                                                               IOException,
                                                                               AuthenticationFailureException,
                                                                               OMSInitException,
                                                                               OMSPropertyException,
                                                                               PasswordException
  {
    MBeanServerConnection mbeanConn = null;
    EnterpriseManager em = null;
    OracleManagementServer oms = null;
    OMSProperty prop = null;
    String propValue = null;

    // The connector is closed when this block ends, so the property value is read below after the
    // connection has gone.
    try (JMXConnector jmxc = getJMXConnector(masConnUrl, masUser, passwd))
    {
      mbeanConn = jmxc.getMBeanServerConnection();
      em = new EnterpriseManager(mbeanConn);
      oms = em.getOMS(instanceHome, oracleHome);
      // The category is set on the OMS object and then passed again to getProperty.
      oms.setPropertyCategory(EMOMS_PROP_TYPE);
      prop = oms.getProperty(propName, EMOMS_PROP_TYPE);
    }

    // A null property returns null, the same result as a property with a null value.
    if (prop != null)
    {
      propValue = prop.getValue();
    }

    return propValue;
  }

  public static void setOmsProperty(String oracleHome, String instanceHome, String masConnUrl, String masUser,
                                    Password passwd, String propName, String propValue) throws MalformedURLException, 
                                                                                             IOException, 
                                                                                             AuthenticationFailureException, 
                                                                                             OMSInitException, 
                                                                                             OMSPropertyException, 
                                                                                             PasswordException 
  {
    // Opens a fresh JMX connection on every call, closed when done; callers holding a connection
    // can use the overload below.
    try (JMXConnector jmxc = getJMXConnector(masConnUrl, masUser, passwd))
    {
      // The connection is used only inside the try, so it must not be kept beyond this call.
      setOmsProperty(jmxc.getMBeanServerConnection(), oracleHome, instanceHome, propName, propValue);
    }
  }
  
  /**
   * Does not close mbeanConn. Every call builds a new EnterpriseManager and looks up the OMS by
   * instance home and Oracle home before writing.
   */
  public static void setOmsProperty(MBeanServerConnection mbeanConn, String oracleHome, String instanceHome,
                                    String propName, String propValue) throws MalformedURLException, 
                                                                              IOException, 
                                                                              AuthenticationFailureException, 
                                                                              OMSInitException, 
                                                                              OMSPropertyException, 
                                                                              PasswordException 
  {
    EnterpriseManager em = null;
    OracleManagementServer oms = null;
    OMSProperty prop = null;
    
    em = new EnterpriseManager(mbeanConn);
    oms = em.getOMS(instanceHome, oracleHome);
    // The property is built from just the name and value and written into the emoms category.
    prop = new OMSProperty(propName);
    prop.setValue(propValue);
    oms.setProperty(prop, EMOMS_PROP_TYPE);
  }
}
