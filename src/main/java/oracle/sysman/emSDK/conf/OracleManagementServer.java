/*
 * Manages one management server instance over JMX. The constructor takes names and MBean handles
 * from an instance map, builds a topology path prefix and loads the emoms and emomslogging
 * property maps through the local MBean connection. Property edits change an in-memory map first,
 * then write through the category's configuration MBean inside a session that is created and then
 * committed. Lifecycle calls resolve component keys to topology MBeans, invoke start, stop or
 * restart on the process control MBean, and then poll an HTTP page for a status code. The detail
 * report combines a version file, property values, an httpd config scan and process status data.
 */
package oracle.sysman.emSDK.conf;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;
import HTTPClient.http.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Logger;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.as.jmx.framework.Constants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * A Class representing Oracle Management Server.
 * </p>
 */

public class OracleManagementServer
{
  private static final String          HTTP_CONFIG_FILE = "httpd_em.conf";
  /**
   * Category keys for the two built-in categories; each has its own map and MBean name, and any
   * other category string goes through the single custom slot set by setPropertyCategory.
   */
  public static final String           EMOMS_PROPERTY = "emoms";
  public static final String           EMOMS_LOGGING_PROPERTY = "emomslogging";

  /**
   * Name of the one extra category loaded by setPropertyCategory; while it is null, getProperty,
   * setProperty and removeProperty reject every category name other than the two built-in ones.
   */
  private String                       m_propertyCategory = null;

  /**
   * Status codes compared with the value statusOms returns, which is either one of these constants
   * or the raw STATUS-OMS response header text; status(int) turns each code into a log message.
   * Only the up code is public.
   */
  public final String                  STATUS_OMS_UP = "0";
  final String                         STATUS_OMS_INIT = "1";
  final String                         STATUS_OMS_REP_VER_ERR = "2";
  final String                         STATUS_OMS_REP_CON_ERR = "3";
  final String                         STATUS_OMS_REP_MODE_ERR = "4";
  final String                         STATUS_OMS_EM_KEY_ERROR = "5";
  final String                         STATUS_OMS_DOWN = "8";
  final String                         STATUS_OMS_UNK_ERR = "9";
  final String                         STATUS_OPMN_DOWN = "10";
  final String                         STATUS_REPOS_PATCH_ERR = "11";
  final String                         STATUS_REPOS_UPGRADE_ERR = "12";
  final String                         STATUS_OMS_PATCH_ERR = "13";
  final String                         STATUS_OMS_UPGRADE_ERR = "14";

  /**
   * HTTP codes checked on each poll: 200 ends polling as up, and 500 means sleep and try again.
   */
  private final int                    STATUS_OK = 200;
  private final int                    STATUS_ERROR = 500;

  /**
   * Response header whose value statusOms returns when the page answers with neither 200 nor 500.
   */
  private final String                 OMS_STATUS_HEADER = "STATUS-OMS";

  /**
   * Property maps keyed by property name. They stay null when initProperties could not load them,
   * and getConsoleServerPort, getConsoleServerHost, getConsoleServerName and getOmsDetails then
   * answer from files, defaults or null instead.
   */
  private HashMap<String,OMSProperty>             m_emomsProp = null;
  private HashMap<String,OMSProperty>             m_emLoggingProp = null;
  private HashMap<String,OMSProperty>             m_properties = null;

  /**
   * m_mbeanConn carries the process control and topology calls; m_localMBeanConn carries every
   * property read and write and falls back to m_mbeanConn when none was supplied.
   */
  private MBeanServerConnection        m_mbeanConn = null;
  private MBeanServerConnection        m_localMBeanConn = null;
  private ObjectName                   m_pcsMbeanName = null;
  private ObjectName                   m_emomsMBean = null;
  private ObjectName                   m_emomsLoggingMBean = null;

  /**
   * Topology path prefix built in the constructor; getObjectName appends a component name to it.
   */
  private String                       m_toponode = null;
  private String                       m_masInstanceName = null;
  private String                       m_emInstanceName = null;
  private String                       m_farmName = null;
  private String                       m_instanceHome = null;
  private String                       m_oracleHome = null;
  private String                       m_oc4jName = null;
  private String                       m_ohsName = null;
  /**
   * When non-null, start and stop also act on the NRD component; restart never does.
   */
  private String                       m_nrdName = null;
  private String                       m_appName = null;
  private Logger                       m_log;

  /**
   * Component keys understood by getObjectName; APP_CONST resolves to the same OC4J node as
   * OC4J_CONST.
   */
  public static final String                 OC4J_CONST = "oc4j";
  public static final String                 OHS_CONST = "ohs";
  private static final String                 APP_CONST = "app";
  private static final String                 NRD_CONST = "nrd";

  /**
   * Constructor.
   * @param mbeanConn MBeanServerConnection for remote MBeanServer
   * @param instanceInfo Key-value pair containing property details
   */

  public OracleManagementServer(MBeanServerConnection mbeanConn, HashMap<String,Object> instanceInfo) throws OMSInitException
  {
    // A null logger makes the three-argument constructor fall back to the package logger.
    this(mbeanConn, instanceInfo, null);
  }

  /**
   * Constructor.
   * @param mbeanConn MBeanServerConnection for remote MBeanServer
   * @param instanceInfo Key-value pair containing property details
   * @param log Logger instance to use
   */

  public OracleManagementServer(MBeanServerConnection mbeanConn, HashMap<String,Object> instanceInfo, Logger log) throws OMSInitException
  {
    if(log != null)
    {
      m_log = log;
    }
    else
    {
      m_log  = Logger.getLogger("oracle.sysman.emSDK.conf");
    }

    m_mbeanConn    = mbeanConn;

    // Each value is read by key from instanceInfo with a cast, so a value of another type fails
    // here with ClassCastException, while a missing key just leaves the field null.
    m_farmName = (String)instanceInfo.get(EnterpriseManager.FARM_NAME);
    m_masInstanceName  = (String)instanceInfo.get(EnterpriseManager.MAS_INSTANCE_NAME);
    m_emInstanceName  = (String)instanceInfo.get(EnterpriseManager.EM_INSTANCE_NAME);
    m_instanceHome = (String)instanceInfo.get(EnterpriseManager.EM_INSTANCE_HOME);
    m_oracleHome = (String)instanceInfo.get(EnterpriseManager.EM_ORACLE_HOME);

    m_oc4jName = (String)instanceInfo.get(EnterpriseManager.OC4J_NAME);
    m_ohsName = (String)instanceInfo.get(EnterpriseManager.OHS_NAME);
    m_appName = (String)instanceInfo.get(EnterpriseManager.APP_NAME);
    m_nrdName = (String)instanceInfo.get(EnterpriseManager.NRD_NAME);

    // Example: farm F and EM instance E give /F_FarmRoot/F/E/, so an OC4J named O later resolves
    // to /F_FarmRoot/F/E/O. A null farm or instance name is concatenated as the text null.
    m_toponode  = "/"+m_farmName+"_FarmRoot/"+ m_farmName +"/"+ m_emInstanceName +"/";

    m_localMBeanConn = (MBeanServerConnection)instanceInfo.get(EnterpriseManager.LOCAL_MBEAN_CONN);
    m_emomsMBean = (ObjectName) instanceInfo.get(EnterpriseManager.EMOMS_CONFIG_MBEAN);
    m_emomsLoggingMBean = (ObjectName) instanceInfo.get(EnterpriseManager.EMOMSLOGGING_CONFIG_MBEAN);


    try
    {
      // Fixed name of the process control service MBean used by start, stop, restart and
      // getOmsDetails; a parse failure of this constant text is wrapped with code 3.
      m_pcsMbeanName = new ObjectName("OracleAS_Admin_Services:name=ProcessControlService");
    }
    catch (MalformedObjectNameException mone)
    {
      throw new OMSInitException("MalformedObjectNameException occurred while constructing PCS MBean",
                                 3, mone);
    }

    // Runs last, after the connections and MBean names above are stored, because loading reads
    // them.
    initProperties();
  }

  /**
   * Public, so callers can load the maps again later; it never throws. Each map is assigned only
   * when its own load succeeds, so if the logging load fails, the freshly read emoms map is kept
   * while the logging map keeps its earlier value.
   */
  public void initProperties()
  {
    if(m_localMBeanConn == null)
    {
      m_localMBeanConn = m_mbeanConn;
      m_log.fine("Local MBean Connection is null ");
    }

    try
    {
      // Both MBean names must be present; with either one missing nothing loads, and the maps keep
      // their current values, which are null right after construction.
      if(m_emomsMBean != null && m_emomsLoggingMBean != null)
      {
        m_emomsProp = populateProperties(m_localMBeanConn, EMOMS_PROPERTY);
        m_emLoggingProp = populateProperties(m_localMBeanConn, EMOMS_LOGGING_PROPERTY);
      }
      else
      {
        m_log.fine("emoms/emomslogging MBean object is null. Local MBean Server not running. OMS is down.");
      }
    }
    catch (OMSPropertyException omspe)
    {
      // The exception is only logged at fine level; callers see the down state through null maps,
      // not through an exception.
      m_log.fine("OMSPropertyException occured while loading properties. OMS is down");
    }
  }

  /**
   * <p>
   * Fetches a <code>HashMap</code> holding the Configuration Properties from
   * the specified category.
   *</p>
   *
   * @param   propertyCategory     Name of the category (emoms, emomslogging, etc)
   * @exception       OMSPropertyException    Category does not exist
   *
   * @return      HashMap containing the Properties for selected category.
   */

   public HashMap<String,OMSProperty> getProperties(String propertyCategory) throws OMSPropertyException
   {
     // Returns the held map itself, so a caller's changes to it alter this object's state without
     // reaching the MBean. The custom category from setPropertyCategory is not accepted here.
     if (EMOMS_PROPERTY.equals(propertyCategory))
     {
       return (m_emomsProp);
     }
     else if (EMOMS_LOGGING_PROPERTY.equals(propertyCategory))
     {
       return (m_emLoggingProp);
     }
     else
     {
       throw new OMSPropertyException("Non-existing Property Category: " + propertyCategory, OMSPropertyException.INVALID_PROPERTY_CATEGORY);
     }
   }


  /**
   * <p>
   * Fetches one particular Configuration Property from the specified category.
   *</p>
   *
   * @param   propName     Name of the property to be fetched
   * @param   propertyCategory     Name of the category (emoms, emomslogging, etc)
   * @exception       OMSPropertyException    Category does not exist
   *
   * @return      OMSProperty     Property value for the selected property
   */

  public OMSProperty getProperty(String propName, String propertyCategory) throws OMSPropertyException
  {
    // Looks the name up in the map for the category, so an unknown property name yields null. The
    // custom category matches only the name passed to the last successful setPropertyCategory
    // call.
    if (EMOMS_PROPERTY.equals(propertyCategory))
    {
      return (m_emomsProp.get(propName));
    }
    else if (EMOMS_LOGGING_PROPERTY.equals(propertyCategory))
    {
      return (m_emLoggingProp.get(propName));
    }
    else if(m_propertyCategory != null && m_propertyCategory.equals(propertyCategory))
    {
      return (m_properties.get(propName));
    }
    else
    {
      throw new OMSPropertyException("Non-existing Property Category: " + propertyCategory, OMSPropertyException.INVALID_PROPERTY_CATEGORY);
    }
  }

  /**
   * <p>
   * Update a  Configuration Property from the specified category.
   *</p>
   *
   * @param   omsProp OMSProperty object to be updated
   * @param   propertyCategory     Name of the category (emoms, emomslogging, etc)
   * @exception       OMSPropertyException    Category does not exist
   *
   */
  public void setProperty(OMSProperty omsProp, String propertyCategory) throws OMSPropertyException, IOException
  {
    if (EMOMS_PROPERTY.equals(propertyCategory))
    {
      // The entry is keyed by omsProp.getName(), replacing any earlier property with that name.
      m_emomsProp.put(omsProp.getName(), omsProp);
    }
    else if (EMOMS_LOGGING_PROPERTY.equals(propertyCategory))
    {
      m_emLoggingProp.put(omsProp.getName(), omsProp);
    }
    else if(m_propertyCategory != null && m_propertyCategory.equals(propertyCategory))
    {
      m_properties.put(omsProp.getName(), omsProp);
    }
    else
    {
      throw new OMSPropertyException("Non-existing Property Category: " + propertyCategory, OMSPropertyException.INVALID_PROPERTY_CATEGORY);
    }

    // The write happens after the map update, so a failed write leaves the new value in the map
    // while the MBean keeps the old one. Only this one key is written, through writeProperty.
    writeProperty(m_localMBeanConn, omsProp.getName(), omsProp.getValue(), propertyCategory);
  }

  /**

   * <p>
   * Remove a  Configuration Property from the specified category.
   *</p>
   *
   * @param   omsProp OMSProperty object to be removed
   * @param   propertyCategory     Name of the category (emoms, emomslogging, etc)
   * @exception       OMSPropertyException    Category does not exist
   *
   */
  public void removeProperty(OMSProperty omsProp, String propertyCategory) throws OMSPropertyException, IOException
  {
    if (EMOMS_PROPERTY.equals(propertyCategory))
    {
      // Only the name of omsProp is used here and below; its value plays no part in the removal.
      m_emomsProp.remove(omsProp.getName());
    }
    else if (EMOMS_LOGGING_PROPERTY.equals(propertyCategory))
    {
      m_emLoggingProp.remove(omsProp.getName());
    }
    else if(m_propertyCategory != null && m_propertyCategory.equals(propertyCategory))
    {
      m_properties.remove(omsProp.getName());
    }
    else
    {
      throw new OMSPropertyException("Non-existing Property Category: " + propertyCategory, OMSPropertyException.INVALID_PROPERTY_CATEGORY);
    }

    // The MBean delete runs after the local removal, in its own created and committed session.
    deleteProperty(m_localMBeanConn, omsProp.getName(), propertyCategory);
  }

  /**
   * <p>
   * Set all the Configuration Properties from the specified category
   * to the supplied Property list.
   *</p>
   *
   * @param   propertyCategory     Name of the category (emoms, emomslogging, etc)
   * @exception       OMSPropertyException    Category does not exist
   * @exception       IOException
   *
   */

  public void setProperties(HashMap<String,OMSProperty> omsProps, String propertyCategory)
    throws OMSPropertyException, IOException
  {
    // The given map replaces the held one by reference, and writeProperties then sets every key it
    // holds; keys that are missing from it are not deleted from the MBean. Only the two built-in
    // categories are accepted, even when a custom category is set.
    if (EMOMS_PROPERTY.equals(propertyCategory))
    {
      m_emomsProp = omsProps;
      writeProperties(m_localMBeanConn, propertyCategory);
    }
    else if (EMOMS_LOGGING_PROPERTY.equals(propertyCategory))
    {
      m_emLoggingProp = omsProps;
      writeProperties(m_localMBeanConn, propertyCategory);
    }
    else
    {
      throw new OMSPropertyException("Non-existing Property Category: " + propertyCategory, OMSPropertyException.INVALID_PROPERTY_CATEGORY);
    }
  }

/**
 * <p>
 *  Returns a String array containing configuration property categories
 *</p>

 *
 */
  public String[] getPropertyCategories()
  {
    // A new array is built on each call; the custom category is never listed.
    String[] propCategories = new String[2];
    propCategories[0] = EMOMS_PROPERTY;
    propCategories[1] = EMOMS_LOGGING_PROPERTY;
    return (propCategories);
  }

/**
 *<p>
 * User may want to change properties of some other
 * subcomponents running under the same oc4j.
 * This information can be got from emSDK.
 * User can call this method to do so.
 *</p>
 *
 * @param propertyType Type of the property to be handled
 * @exception OMSPropertyException    Category does not exist
 *
 */

public void setPropertyCategory(String propertyType) throws OMSPropertyException
{
  // The names of the built-in categories are ignored without error, leaving the custom slot
  // unchanged. For any other name the category field is set before loading, so if
  // populateProperties throws, the new name stays paired with the earlier m_properties map.
  if(propertyType.equals(EMOMS_PROPERTY) == false &&
    propertyType.equals(EMOMS_LOGGING_PROPERTY)== false)
  {
    m_propertyCategory = propertyType;
    m_properties = populateProperties(m_localMBeanConn, m_propertyCategory);
  }
}

  /**
   * Builds a fresh map by reading the category MBean's Keys attribute and then invoking
   * getProperty once per key, wrapping each pair in an OMSProperty. The built-in categories use
   * their stored MBean names; any other category is found by a name query on the given connection.
   */
  private	HashMap<String,OMSProperty>	populateProperties(MBeanServerConnection con, String propertyCategory)
    					                           	throws OMSPropertyException
  {
    List         keyList = null;
    String       key     = null;
    String       value   = null;
    ObjectName   mbean   = null;
    HashMap<String,OMSProperty>     propList = new HashMap<String,OMSProperty>();

    try
    {
      if (propertyCategory.equals(EMOMS_PROPERTY))
        mbean = m_emomsMBean;
      else if (propertyCategory.equals(EMOMS_LOGGING_PROPERTY))
         mbean = m_emomsLoggingMBean;
      else
      {
        // Example: category foo gives the pattern foo.props:type=Properties,name=foo.properties,*
        // where the trailing wildcard lets further key properties in the name vary.
        ObjectName queryName =    new ObjectName(propertyCategory +  ".props:type=Properties,name=" +
                                                 propertyCategory +  ".properties,*");
        Set<ObjectName> mbeanSet = con.queryNames(queryName, null);
        // If the query matches several MBeans, the last one in the set's iteration order is used;
        // with no match mbean stays null and the check below throws with code 4.
        for (ObjectName mbeanName : mbeanSet)
        {
          m_log.fine("Mbean Object Name is : " + mbeanName) ;
          mbean = mbeanName;
        }
      }

      if (mbean == null)
        throw (new OMSPropertyException("MBean for Property Category " +
                                        propertyCategory + " not found", 4));

      // The Keys attribute is cast to a String array; the list view returned by asList wraps that
      // array rather than copying it.
      keyList = Arrays.asList((String[])con.getAttribute(mbean, "Keys"));

      Iterator iter = keyList.iterator();
      while (iter.hasNext() == true)
      {
        key = (String)iter.next();
        // One remote invocation per key, so a category with n keys costs n plus one round trips.
        value = (String)con.invoke(mbean, "getProperty", new Object[]{key},
                                   new String[]{String.class.getName()});

        /** Insert key and value pair into HashMap
        **/
        propList.put(key, new OMSProperty(key, value));
      }
      return (propList);
    }
    catch (MalformedObjectNameException mone)
    {
      // Error codes in this method: 4 for a missing or unparsable MBean name, 5 for any failure
      // while talking to the MBean.
      throw (new OMSPropertyException("Bad MBean Name: " + mbean + " for " + propertyCategory +
                                      " Error " + mone.getMessage(), 4, mone));
    }
    catch(MBeanException mbe)
    {
      throw (new OMSPropertyException("MBeanException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(AttributeNotFoundException mbe)
    {
      throw (new OMSPropertyException("AttributeNotFoundException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(InstanceNotFoundException mbe)
    {
      throw (new OMSPropertyException("InstanceNotFoundException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(ReflectionException mbe)
    {
      throw (new OMSPropertyException("ReflectionException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(IOException mbe)
    {
      throw (new OMSPropertyException("IOException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
  }

  /**
   * Pushes every entry of the category's current map to its MBean inside one configuration
   * session: the session is created, setProperty is invoked per key, and the session is committed
   * after all of them.
   */
  private void writeProperties(MBeanServerConnection con, String propertyCategory)
    throws OMSPropertyException
  {
    Properties propList = new Properties();
    Set        set = null;
    String     propertyFile = null;
    HashMap<String,OMSProperty>   propHash = null;
    ObjectName mbean = null;

    try
    {
      if (propertyCategory.equals(EMOMS_PROPERTY))
        mbean = m_emomsMBean;
      else if (propertyCategory.equals(EMOMS_LOGGING_PROPERTY))
            mbean = m_emomsLoggingMBean;
      else
      {
        ObjectName queryName =    new ObjectName(propertyCategory +  ".props:type=Properties,name=" +
                                          propertyCategory +  ".properties,*");
        Set<ObjectName> mbeanSet = con.queryNames(queryName, null);
        for (ObjectName mbeanName : mbeanSet)
        {
          m_log.fine("Mbean Object Name is : " + mbeanName) ;
          mbean = mbeanName;
        }
      }

      // The category check comes after the MBean lookup above, so for an unknown custom name the
      // query has already run when this throws.
      if(EMOMS_PROPERTY.equals(propertyCategory))
      {
        propHash = m_emomsProp;
      }
      else if(EMOMS_LOGGING_PROPERTY.equals(propertyCategory))
      {
        propHash = m_emLoggingProp;
      }
      else if(m_propertyCategory != null && m_propertyCategory.equals(propertyCategory))
      {
        propHash = m_properties;
      }
      else
      {
        throw new OMSPropertyException("Non-existing Property Category: " + propertyCategory, OMSPropertyException.INVALID_PROPERTY_CATEGORY);
      }
      set = propHash.keySet();

      // createSession on the configuration session manager, whose name comes from the framework
      // constants, returns the name of the new session MBean that is committed below.
      ObjectName sessionObjectName = (ObjectName)con.invoke(Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME,
      	"createSession", null, null);

      Iterator iter = set.iterator();
      while (iter.hasNext() == true)
      {
        String key = (String)iter.next();
        String value = propHash.get(key).getValue();
        con.invoke(mbean, "setProperty", new Object[]{key, value},
                   new String[]{String.class.getName(), String.class.getName()});
      }
      // Reached only when every setProperty call returned; an exception from any of them skips the
      // commit.
      con.invoke(sessionObjectName,"commitSession",null,null);
    }
    catch (MalformedObjectNameException mone)
    {
      throw (new OMSPropertyException("Bad MBean Name: " + mbean + " for " + propertyCategory +
                                      " Error " + mone.getMessage(), 4, mone));
    }
    catch(MBeanException mbe)
    {
      throw (new OMSPropertyException("MBeanException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(InstanceNotFoundException mbe)
    {
      throw (new OMSPropertyException("InstanceNotFoundException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(ReflectionException mbe)
    {
      throw (new OMSPropertyException("ReflectionException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(IOException mbe)
    {
      throw (new OMSPropertyException("IOException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
  }

  /**
   * Uses the same MBean lookup and session sequence as writeProperties, but for one name and value
   * pair, and without checking the category against the held maps.
   */
  private void writeProperty(MBeanServerConnection con, String name, String value, String propertyCategory)
    throws OMSPropertyException
  {
    ObjectName mbean = null;

    try
    {
      if (propertyCategory.equals(EMOMS_PROPERTY))
        mbean = m_emomsMBean;
      else if (propertyCategory.equals(EMOMS_LOGGING_PROPERTY))
            mbean = m_emomsLoggingMBean;
      else
      {
        ObjectName queryName =    new ObjectName(propertyCategory +  ".props:type=Properties,name=" +
                                          propertyCategory +  ".properties,*");
        Set<ObjectName> mbeanSet = con.queryNames(queryName, null);
        for (ObjectName mbeanName : mbeanSet)
        {
          m_log.fine("Mbean Object Name is : " + mbeanName) ;
          mbean = mbeanName;
        }
      }

      ObjectName sessionObjectName = (ObjectName)con.invoke(Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME,
      	"createSession", null, null);
      con.invoke(mbean, "setProperty", new Object[]{name, value},
                   new String[]{String.class.getName(), String.class.getName()});
      con.invoke(sessionObjectName,"commitSession",null,null);
    }
    catch (MalformedObjectNameException mone)
    {
      throw (new OMSPropertyException("Bad MBean Name: " + mbean + " for " + propertyCategory +
                                      " Error " + mone.getMessage(), 4, mone));
    }
    catch(MBeanException mbe)
    {
      throw (new OMSPropertyException("MBeanException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(InstanceNotFoundException mbe)
    {
      throw (new OMSPropertyException("InstanceNotFoundException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(ReflectionException mbe)
    {
      throw (new OMSPropertyException("ReflectionException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(IOException mbe)
    {
      throw (new OMSPropertyException("IOException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
  }

  /**
   * Removes one key through the MBean's deleteProperty operation inside a created and committed
   * session; the MBean lookup follows the same rules as populateProperties.
   */
  private void deleteProperty(MBeanServerConnection con, String name, String propertyCategory)
    throws OMSPropertyException
  {
    ObjectName mbean = null;

    try
    {
      if (propertyCategory.equals(EMOMS_PROPERTY))
        mbean = m_emomsMBean;
      else if (propertyCategory.equals(EMOMS_LOGGING_PROPERTY))
            mbean = m_emomsLoggingMBean;
      else
      {
        ObjectName queryName =    new ObjectName(propertyCategory +  ".props:type=Properties,name=" +
                                          propertyCategory +  ".properties,*");
        Set<ObjectName> mbeanSet = con.queryNames(queryName, null);
        for (ObjectName mbeanName : mbeanSet)
        {
          m_log.fine("Mbean Object Name is : " + mbeanName) ;
          mbean = mbeanName;
        }
      }
      ObjectName sessionObjectName = (ObjectName)con.invoke(Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME,
      	"createSession", null, null);
      con.invoke(mbean, "deleteProperty", new Object[]{name},new String[]{String.class.getName()});
      con.invoke(sessionObjectName,"commitSession",null,null);
    }
    catch (MalformedObjectNameException mone)
    {
      throw (new OMSPropertyException("Bad MBean Name: " + mbean + " for " + propertyCategory +
                                      " Error " + mone.getMessage(), 4, mone));
    }
    catch(MBeanException mbe)
    {
      throw (new OMSPropertyException("MBeanException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(InstanceNotFoundException mbe)
    {
      throw (new OMSPropertyException("InstanceNotFoundException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(ReflectionException mbe)
    {
      throw (new OMSPropertyException("ReflectionException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
    catch(IOException mbe)
    {
      throw (new OMSPropertyException("IOException :Error reading MBean " +
                                      propertyCategory + " " + mbe.getMessage(), 5, mbe));
    }
  }


  /**
   * <p>
   * Brings up only Grid Control.
   * </p>
   *
   * @exception OMSOperationException Error starting Oracle Management Server
   */

  public void startGC() throws OMSOperationException
  {
    // Full start: OHS and OC4J, plus NRD when it is named.
    start(false);
  }

  /**
  * <p>
  * Brings up GridControl Express
  * </p>
  *
  * @exception OMSOperationException Error starting Oracle Management Server
  */

  public void startExpress() throws OMSOperationException
  {
     // Application-only start: just the node resolved for the app key, plus NRD when named.
     start(true);
  }

  /**
   * <p>
   * Starts the OMS
   * </p>
   */

  public void start(boolean appOnly) throws OMSOperationException
  {
    //check if the OMS is already up

    m_log.info("Checking Oracle Management Server status...");
    // The initial status check polls with the default window; a server already reporting up is
    // left alone, and nothing is sent to process control.
    String errCode = statusOms();

    if(STATUS_OMS_UP.equals(errCode))
    {
      //means the OMS is already up
      m_log.info("Oracle Management Server Already Started.");
    }
    else
    {
      m_log.info("Starting Oracle Management Server...");

      try
      {
        // Each process control call passes the component's topology ObjectName and a null Map,
        // matching the two-entry signature array.
        String command = "start";

        /* Invoke start on PCS with the component objects */
        if (appOnly)
        {
          // The app key resolves to the OC4J node, so this invokes start on the same node as the
          // OC4J branch, while OHS is not touched.
          ObjectName appObject = getObjectName(APP_CONST);
          m_mbeanConn.invoke(m_pcsMbeanName, command,
                           new Object[]{appObject, null},
                           new String[]{"javax.management.ObjectName",
                           "java.util.Map"});
        }
        else
        {
          m_log.info("Starting Oracle Http Server...");
          m_log.fine("Starting Oracle Http Server...");
          // OHS is started before OC4J; an exception from the OHS call skips the OC4J and NRD
          // starts.
          ObjectName ohsObject = getObjectName(OHS_CONST);
          m_mbeanConn.invoke(m_pcsMbeanName, command,
                          new Object[]{ohsObject, null},
                          new String[]{"javax.management.ObjectName",
                          "java.util.Map"});
          m_log.fine("Starting OC4J...");
          ObjectName oc4jObject = getObjectName(OC4J_CONST);
          m_mbeanConn.invoke(m_pcsMbeanName, command,
                          new Object[]{oc4jObject, null},
                          new String[]{"javax.management.ObjectName",
                          "java.util.Map"});
        }

        // Start NRD if exists
        if (m_nrdName != null)
        {
          m_log.fine("Starting NRD...");
          ObjectName nrdObject = getObjectName(NRD_CONST);
          m_mbeanConn.invoke(m_pcsMbeanName, command,
                          new Object[]{nrdObject, null},
                          new String[]{"javax.management.ObjectName",
                          "java.util.Map"});
        }
      }	//end of try
      catch(MalformedObjectNameException moe)
      {
        // Wrapped error codes: 2 for a malformed name, 4 for instance not found, 5 for I/O, 3 for
        // an MBean exception; any other exception is wrapped without a code.
        m_log.fine("MalformedObjectNameException occured while starting OMS");
        m_log.fine("Exception: "+moe);
        throw new OMSOperationException("MalformedObjectNameException occured while starting OMS",
                                    2,moe);
      }
      catch(InstanceNotFoundException infe)
      {
        m_log.fine("InstanceNotFoundException occured while starting OMS");
        m_log.fine("Exception: "+infe);
        throw new OMSOperationException("InstanceNotFoundException occured while starting OMS",
                                            4,infe);
      }
      catch(IOException ioe)
      {
        m_log.fine("IOException occured while starting OMS");
        m_log.fine("Exception: "+ioe);
        throw new OMSOperationException("IOException occured while starting OMS",
                                            5,ioe);
      }
      catch(MBeanException mbe)
      {
        m_log.fine("MBeanException occured while starting OMS");
        m_log.fine("Exception: "+mbe);
        throw new OMSOperationException("MBeanException occured while starting OMS",
                                            3,mbe);
      }
      catch(Exception e)
      {
        m_log.fine("Exception occured while starting OMS");
        m_log.fine("Exception: "+e);
        throw new OMSOperationException(e);
      }

      // Runs only after every start call returned, and blocks while status polls, up to twelve
      // tries by default, before logging the final state.
      status();

    }	//end of else
  }

  /**
   * <p>
   * Restarts only Grid Control.
   * </p>
   *
   * @exception OMSOperationException Error restarts Oracle Management Server
   */

  public void restartGC() throws OMSOperationException
  {
    restart(false);
  }

   /**
   * Restarts the OMS
   */
  public void restart(boolean appOnly) throws OMSOperationException
  {
    // Restart acts only on OC4J, or on the app node when appOnly is set; OHS and NRD are not
    // restarted, and unlike start there is no initial status check.
    m_log.info("Restarting Oracle Management Server...");

    try
    {
      String command = "restart";

      if (appOnly)
      {
        ObjectName appObject = getObjectName(APP_CONST);
        m_mbeanConn.invoke(m_pcsMbeanName, command,
                           new Object[]{appObject, null},
                           new String[]{"javax.management.ObjectName",
                           "java.util.Map"});
      }
      else
      {
        ObjectName oc4jObject = getObjectName(OC4J_CONST);
        m_mbeanConn.invoke(m_pcsMbeanName, command,
                         new Object[]{oc4jObject, null},
                         new String[]{"javax.management.ObjectName",
                         "java.util.Map"});
      }

    }        //end of try
    catch(MalformedObjectNameException moe)
    {
      m_log.fine("MalformedObjectNameException occured while restarting OMS");
      m_log.fine("Exception: "+moe);
      throw new OMSOperationException("MalformedObjectNameException occured while restarting OMS",
                                    2,moe);
    }
    catch(InstanceNotFoundException infe)
    {
      m_log.fine("InstanceNotFoundException occured while restarting OMS");
      m_log.fine("Exception: "+infe);
      throw new OMSOperationException("InstanceNotFoundException occured while restarting OMS",
                                            4,infe);
    }
    catch(IOException ioe)
    {
      m_log.fine("IOException occured while restarting OMS");
      m_log.fine("Exception: "+ioe);
      throw new OMSOperationException("IOException occured while restarting OMS",
                                            5,ioe);
    }
    catch(MBeanException mbe)
    {
      m_log.fine("MBeanException occured while restarting OMS");
      m_log.fine("Exception: "+mbe);
      throw new OMSOperationException("MBeanException occured while restarting OMS",
                                            3,mbe);
    }
    catch(Exception e)
    {
      m_log.fine("Exception occured while restarting OMS");
      m_log.fine("Exception: "+e);
      throw new OMSOperationException(e);
    }

    status();
  }

  /**
   * <p>
   * Shutdowns GC.
   * </p>
   *
   * @exception OMSOperationException Error stopping Oracle Management Server
   */

  public void stopGC() throws OMSOperationException
  {
    stop(false);
  }

  /**
  * <p>
  * Shutdowns GC Express.
  * </p>
  *
  * @exception OMSOperationException Error stopping Oracle Management Server
  */

  public void stopExpress() throws OMSOperationException
  {
    stop(true);
  }

  /**
   * Stops the OMS.
   */

  public void stop(boolean appOnly) throws OMSOperationException
  {
    String errCode = null;

    try
    {
    m_log.info("Stopping Oracle Management Server ...");

    // Stop follows the start order: OHS then OC4J, or only the app node, then NRD when named.
    String command = "stop";

      /* Invoke stop on PCS with the component objects */
    if (appOnly)
    {
      ObjectName appObject = getObjectName(APP_CONST);
      m_mbeanConn.invoke(m_pcsMbeanName, command,
                         new Object[]{appObject, null},
                         new String[]{"javax.management.ObjectName",
                         "java.util.Map"});
    }
    else
    {
      ObjectName ohsObject = getObjectName(OHS_CONST);
      m_mbeanConn.invoke(m_pcsMbeanName, command,
                      new Object[]{ohsObject, null},
                      new String[]{"javax.management.ObjectName",
                      "java.util.Map"});

      ObjectName oc4jObject = getObjectName(OC4J_CONST);
      m_mbeanConn.invoke(m_pcsMbeanName, command,
                         new Object[]{oc4jObject, null},
                         new String[]{"javax.management.ObjectName",
                         "java.util.Map"});
    }
    if (m_nrdName != null)
    {
      ObjectName nrdObject = getObjectName(NRD_CONST);
      m_mbeanConn.invoke(m_pcsMbeanName, command,
                      new Object[]{nrdObject, null},
                      new String[]{"javax.management.ObjectName",
                      "java.util.Map"});
    }
    }	//end of try
    catch(MalformedObjectNameException moe)
    {
      m_log.fine("MalformedObjectNameException occured while starting OMS");
      m_log.fine("Exception: "+moe);
      throw new OMSOperationException("MalformedObjectNameException occured while starting OMS",
                                    2,moe);
    }
    catch(InstanceNotFoundException infe)
    {
      m_log.fine("InstanceNotFoundException occured while starting OMS");
      m_log.fine("Exception: "+infe);
      throw new OMSOperationException("InstanceNotFoundException occured while starting OMS",
                                    4,infe);
    }
    catch(IOException ioe)
    {
      m_log.fine("IOException occured while starting OMS");
      m_log.fine("Exception: "+ioe);
      throw new OMSOperationException("IOException occured while starting OMS",
                                    5,ioe);
    }
    catch(MBeanException mbe)
    {
      m_log.fine("MBeanException occured while starting OMS");
      m_log.fine("Exception: "+mbe);
      throw new OMSOperationException("MBeanException occured while starting OMS",
                                    3,mbe);
    }
    catch(Exception e)
    {
      m_log.fine("Exception occured while starting OMS");
      m_log.fine("Exception: "+e);
      throw new OMSOperationException(e);
    }

    // The poll that follows keeps trying until a try ends it or the tries run out, so stop can
    // block for a long time before logging the result.
    status();
  }

  /**
   * <p>
   * Find Oracle Management Server status.
   *<p>
   *
   * @exception OMSOperationException Error getting status of Oracle Management Server
   */

  public void status(String details) throws OMSOperationException
  {
    // The status poll runs first; details are printed only when the argument equals -details
    // ignoring case, and a null argument throws NullPointerException after the poll.
    status();
    if (details.equalsIgnoreCase("-details"))
        printStatusWithDetails();
  }

  /**
   * <p>
   * Find Oracle Management Server status for maximum of three minutes
   * expects OMS to come up in 3 minutes.
   * </p>
   *
   * @exception OMSOperationException Error getting status of Oracle Management Server
   */

  public void status() throws OMSOperationException
  {
    // 180 seconds gives 12 page tries in statusOms, each with a 15-second timeout.
    status(180);
  }

  /**
   * <p>
   * Finds Oracle Management Server status.
   * </p>
   *
   * @exception OMSOperationException Error getting status of Oracle Management Server
   */

  public void status(int seconds) throws OMSOperationException
  {
    String msg = "Oracle Management Server is";
    String errMsg = "Oracle Management Server is not functioning because of the following reason:";
    String errMessage = "";

    String errCode = statusOms(seconds);

    // Up and initializing are logged as plain states; every other code selects an explanatory
    // message.
    if(STATUS_OMS_UP.equals(errCode))
    {
      //means the OMS is up
      m_log.info(msg+" Up.");
    }
    else if(STATUS_OMS_INIT.equals(errCode))
    {
      m_log.info(msg+" intializing.\nContext not fully initialized yet.");
    }
    else
    {
      if (STATUS_OMS_REP_VER_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nOracle Management Server version is not compatible with repository version.";
      }
      else if(STATUS_OMS_REP_CON_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nConnection to the repository failed. "+
          "Verify that the repository connection information provided is correct.";
      }
      else if(STATUS_OMS_REP_MODE_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nOracle Management Server mode is not compatible with the repository mode.";
      }
      else if(STATUS_OMS_EM_KEY_ERROR.equals(errCode))
      {
        errMessage = errMsg+"\nThe Em Key is not configured properly. Run \"emctl status emkey\" for more details.";
      }
      else if(STATUS_OMS_DOWN.equals(errCode))
      {
        errMessage = msg+" Down." ;
      }
      else if(STATUS_OPMN_DOWN.equals(errCode))
      {
        errMessage = msg+" Down.\nAdminServer may not be up.";
      }
      else if(STATUS_REPOS_PATCH_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nOracle Management Server version is not compatible with repository version. Repository needs to be Patched.\n" ;
      }
      else if(STATUS_REPOS_UPGRADE_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nOracle Management Server version is not compatible with repository version. Repository needs to be Upgraded.\n" ;
      }
      else if(STATUS_OMS_PATCH_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nOracle Management Server version is not compatible with repository version. Oms needs to be Patched.\n" ;
      }
      else if(STATUS_OMS_UPGRADE_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nOracle Management Server version is not compatible with repository version. Oms needs to be Upgraded.\n" ;
      }
      else if(STATUS_OMS_UNK_ERR.equals(errCode))
      {
        errMessage = errMsg+"\nUnexpected error occurred. Check error and log files." ;
      }

      // Codes without a branch, including arbitrary header text or null, fall back to the generic
      // unexpected-error message.
      if (errMessage.equals(""))
        errMessage = errMsg+"\nUnexpected error occurred. Check error and log files.";

      m_log.info(errMessage);
    }
  }

  /**
   * <p>
   * Returns special status message.
   * Used internally by start method.
   * </p>
   *
   *
   * @exception OMSOperationException Error getting status of Oracle Management Server
   */

  public String  statusOms() throws OMSOperationException
  {
    return statusOms(180);
  }

  /**
   * <p>
   * Returns special status messages.
   * Used internally by start and status methods
   * </p>
   *
   *
   * @exception OMSOperationException Error getting status of Oracle Management Server
   */

  public String statusOms(int seconds) throws OMSOperationException
  {
    m_log.fine("From statusOms");

    // Example: 180 seconds gives 180000 / 15000 = 12 tries, and 20 seconds gives 1. Any value
    // below 15 gives 0, so the loop is skipped and the method returns the header variable, which
    // is still null.
    int pageTimeOut = 15000;
    int numberOfTrys = (seconds*1000)/pageTimeOut;

    // Host and port come from the emoms map when it is loaded, otherwise from the properties file;
    // a port of 0 from a failed read still goes into the URL.
    String consoleServerHost = getConsoleServerHost();
    String consoleServerPort = Integer.toString(getConsoleServerPort());

    try
    {
      HTTPConnection conn;

      // Always an http URL, so getOMSURL takes its http branch here.
      conn = new HTTPConnection(getOMSURL("http://"+consoleServerHost+":"+consoleServerPort));
      String query   = null ;
      NVPair[] hdrs  = new NVPair[1];

      NVPair userAgentHdr  = new NVPair("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1;)");

      hdrs[0] = userAgentHdr;

      URI authURI = new URI("http://"+consoleServerHost+":"+consoleServerPort+"/em");

      HTTPResponse resp = null;
      int respStatusCode = 0;

      String respOmsStatusHeader = null;

      m_log.fine("Trying page http://"+consoleServerHost+":"+consoleServerPort+"/em");
      // Each request may block up to 15 seconds before a timeout exception ends the try.
      conn.setTimeout(pageTimeOut);
      HTTPClient.CookieModule.setCookiePolicyHandler(null);

      for (int t = 1; t <= numberOfTrys ; t++)
      {
        m_log.fine("Try number "+t+" for hitting the OMS login page");
        try
        {
          resp        = conn.Get(authURI.getPathAndQuery(), query, hdrs);
          respStatusCode = resp.getStatusCode();

          // The header is read on each try, so a later response overwrites the value kept from an
          // earlier one.
          respOmsStatusHeader = resp.getHeader(OMS_STATUS_HEADER);
        }
        catch (java.io.InterruptedIOException ioe)
        {
            // InterruptedIOException is a subclass of IOException and is caught first so the
            // timeout can be logged separately. Both paths stop the connection and retry without
            // sleeping, and return the down code only on the last try.
            m_log.fine("Timeout occured while attempting to hit the login page.");
          // conn.stop is used so that the httpclient stops trying to hit the login page.
          conn.stop();
            if (t == numberOfTrys)
            {
                // With the default window the last try is the twelfth; other window lengths change
                // that count.
                m_log.fine("Got timeout after the twelfth try at hitting the login page. Returning Down Status.");
                return (STATUS_OMS_DOWN);
            }
          continue;
        }
        catch(java.io.IOException ie)
        {
            m_log.fine("Got IOException while hitting login page.");
          // conn.stop is used so that the httpclient stops trying to hit the login page.
          conn.stop();
          // if still getting IOException on the last try, return Down status.
          if (t == numberOfTrys)
          {
            m_log.fine("Got IOExcepion after the twelfth try at hitting the login page. Returning Down Status.");
            return (STATUS_OMS_DOWN);
          }
          continue;
        }catch(Exception e)
        {
            // Any exception that is not an I/O error ends polling at once with the down code.
            m_log.fine("Got exception from the login page.  Returning Down Status.");
            return (STATUS_OMS_DOWN);
        }

        if(respStatusCode == STATUS_OK)
        {
            m_log.fine("Successfully hit the login page.  Returning OMS UP status");
            return (STATUS_OMS_UP);
        }
        else if(respStatusCode == STATUS_ERROR) {

            // After a 500 the loop sleeps two seconds before the next try; an interruption of this
            // sleep is outside the inner catches and ends in the outer handler with the
            // unknown-error code.
            m_log.fine("Login page might not be up yet.  Re-trying after two seconds.");

            //if page hit gives error then continue in loop to try again if OMS is
            //still initializing.
            Thread.sleep(2000);
        } else if (respOmsStatusHeader != null)
        {
            //the header tells the error.  Hence stop trying.
            m_log.fine("Login page hit error - \n"+respOmsStatusHeader);
            // Any other status with the header present stops polling; with no header the loop goes
            // straight to the next try without sleeping.
            break;
        }
      }


      // After the loop, a last status of 500 means down; otherwise the header text is returned as
      // the code that status(int) compares with the constants. Example: a 503 response with header
      // 10 returns 10, which is logged as down with AdminServer possibly not up.
      if(respStatusCode == STATUS_ERROR)
      {
          //if hit did not succeed.
          m_log.fine("Login page seems down - \n"+respOmsStatusHeader);
          return(STATUS_OMS_DOWN);

      }
      else
      {
          //implying that a header was found but the status was something else.
          // for example if the header says OPMN down then this can come here.
          m_log.fine("Finally returning with status - \n"+respOmsStatusHeader);
          return(respOmsStatusHeader);
      }
    }	//end of try
    catch(MalformedURLException me)
    {
      // A malformed URL or an unsupported protocol falls through to the unknown-error return,
      // while an IOException reports down.
      m_log.fine("MalformedURLException occured during Status Oms " + me);
    }catch(ProtocolNotSuppException pe)
    {
      m_log.fine("ProtocolNotSuppException occured during Status Oms "+ pe);
    }
    catch(IOException ioe)
    {
      m_log.fine("IOException occurred while contacting OMS : " + ioe);
      return (STATUS_OMS_DOWN);
    }
    catch(Exception e)
    {
        m_log.fine("Exception :" + e);
    }
 return (STATUS_OMS_UNK_ERR);
  }	//end of statusOms

  /**
   * <p>
   * Get a URL object from  URL string.
   *<p>
   */

    private URL getOMSURL(String urlStr) throws MalformedURLException, ProtocolNotSuppException
    {
      // Builds the URL with an explicit HTTPClient stream handler instead of one registered with
      // the JVM; only the case-sensitive http: and https: prefixes are accepted, and anything else
      // throws MalformedURLException.
      URL retURL = null;

      if (urlStr.startsWith("http:"))
      {
          retURL = new URL(null, urlStr,new Handler());
      }
      else if (urlStr.startsWith("https:"))
      {
              retURL = new URL(null, urlStr, new HTTPClient.https.Handler());
      }
      else
      {
          throw new MalformedURLException("Unsupported protocol in \"" + urlStr + "\"");
      }
      return retURL;
    }


  /**
   * <p>
   * Gets the topology node Object Name of a component.
   * </p>
   *
   */
  public ObjectName getObjectName(String componentName) throws MalformedObjectNameException,
                                                               InstanceNotFoundException,
                                                               MBeanException,
                                                               ReflectionException, IOException
  {
    // Maps the component key to a canonical topology path and asks the topology service MBean for
    // that node's MBean name. Example: with prefix /F_FarmRoot/F/E/ and OHS name H, the ohs key
    // resolves /F_FarmRoot/F/E/H. An unknown key leaves the path null, and it is still sent.
    ObjectName topoService = null;
    ObjectName searchedObjectName = null;
    String     canonicalPath = null;

    if(OHS_CONST.equals(componentName))
    {
      canonicalPath = m_toponode + m_ohsName;
    }
    else if(OC4J_CONST.equals(componentName))
    {
      canonicalPath = m_toponode + m_oc4jName;
    }
    else if(APP_CONST.equals(componentName))
    {
      // the application runs in the oc4j instance
      canonicalPath = m_toponode + m_oc4jName;
    }
    else if(NRD_CONST.equals(componentName))
    {
      canonicalPath = m_toponode + m_nrdName;
    }

    topoService = new ObjectName("OracleAS_Admin_Services:name=TopologyService");
    ObjectName node = (ObjectName)m_mbeanConn.invoke(topoService,
                                                     "getTopologyNodeMBeanName",
                                                     new String[]{canonicalPath},
                                                     new String[]{"java.lang.String"});

    // The returned name is rebuilt from its string form into a new ObjectName equal to it.
    searchedObjectName = new ObjectName(node.toString());

    return searchedObjectName;
  }

  /**
   * <p>
   * Gets console server port number.
   * </p>
   *
   * @return int Returns console server port number
   */
  public int getConsoleServerPort()
  {
    // Stays 0 when the file fallback cannot open or read the file.
    int consoleServerPort = 0;

    if (m_emomsProp != null)
    {
      // Requires the port key to be present in the loaded map.
      consoleServerPort = Integer.parseInt((m_emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleServerPort").getValue())) ;
    }
    else
    {
      try
      {
        Properties props = new Properties();

        // Example: instance home /ih and OC4J name O give
        // /ih/OC4JComponent/O/applications/em/META-INF/emoms.properties with a slash separator.
        String propFile = m_instanceHome+File.separator+"OC4JComponent"+File.separator+m_oc4jName+
        File.separator+"applications"+File.separator+"em"+File.separator+"META-INF"
        +File.separator+"emoms.properties";

        // The try-with-resources block closes the stream even when load throws.
        try (FileInputStream fis = new FileInputStream(new File(propFile)))
        {
          props.load(fis);
        }
        // A missing key or a non-numeric value throws NumberFormatException, which the catches
        // below do not handle.
        consoleServerPort = Integer.parseInt(props.getProperty("oracle.sysman.emSDK.svlt.ConsoleServerPort"));
      }
      catch (FileNotFoundException fnfe)
      {
        m_log.fine("FileNotFoundException occured"+fnfe);
        StringWriter sw = new StringWriter();
        fnfe.printStackTrace(new PrintWriter(sw));
        m_log.fine(sw.toString());

      }
      catch (IOException ioe)
      {
        m_log.fine("IOException occured"+ioe);
        StringWriter sw = new StringWriter();
        ioe.printStackTrace(new PrintWriter(sw));
        m_log.fine(sw.toString());
      }
    }
    return consoleServerPort;
  }

   /**
    * <p>
    * Print status information with details
    * </p>
   */

  private void printStatusWithDetails() throws OMSOperationException
  {
    // Logs a block of server details between two hyphen rules; getOmsDetails returns six entries
    // in a fixed order, which the indexes below rely on.
    String omsVersion  = null;
    String omsPID = null;
    String omsOracleHome = null;
    String omsInstanceHome = null;
    String omsLogFileLocation = "";
    String startedAt = null;
    String uid = null;
    String securePort = null;
    String isLocked = null;

    Vector<String> omsDetails = null;
    omsDetails = getOmsDetails();

    if (omsDetails != null && omsDetails.size() > 0){
        omsVersion = omsDetails.elementAt(0);
        omsPID = omsDetails.elementAt(1);
        startedAt = omsDetails.elementAt(2);
        omsLogFileLocation = omsDetails.elementAt(3);
        securePort = omsDetails.elementAt(4);
        isLocked = omsDetails.elementAt(5);
    }

    // ORACLE_HOME is read as a Java system property, not as an environment variable, so it is null
    // unless it was set as a system property.
    omsOracleHome = System.getProperty("ORACLE_HOME");
    omsInstanceHome = m_instanceHome;

    displayHyphen(80);
    m_log.info("OMS Version             : " + omsVersion);
    m_log.info("OMS Oracle Home         : " + omsOracleHome);
    m_log.info("OMS Instance Home       : " + omsInstanceHome);
    m_log.info("OMS Process ID          : " + omsPID);
    m_log.info("OMS Started At          : " + startedAt);

    String secureMsg = null;
    // A port of -1 means not secured; otherwise the lock flag adds the locked suffix. Example:
    // port 4443 with flag true logs OMS is secure on HTTPS Port 4443 and is locked.
    if(securePort.equals("-1"))
      secureMsg = "OMS is not secured";
    else
    {
      StringBuffer secureMsgSB = new StringBuffer();
      secureMsgSB.append("OMS is secure on HTTPS Port ");
      secureMsgSB.append(securePort);
      if(isLocked.equalsIgnoreCase("true"))
		secureMsgSB.append(" and is locked");
	  secureMsg = secureMsgSB.toString();
    }
    m_log.info(secureMsg);
    m_log.info("OMS Log File Location   : " + omsLogFileLocation);
    displayHyphen(80);
    return;
  }

  /**
   * The hyphens go straight to standard output with no newline, and the empty record that follows
   * goes through the logger, so where they appear next to log lines depends on the logger's
   * handlers.
   */
  private void displayHyphen(int length)
  {
    for (int i = 0; i < length; i++)
    {
      System.out.print("-");
    }
    m_log.info("");
  }

  /**
   * Reads the coreVersion attribute of the first Product element of sysman/config/emVersion.xml
   * under the ORACLE_HOME system property, and falls back to a fixed version string when parsing
   * fails or no Product element exists.
   */
  private String getVersionFromXML() {

            Element productElement = null;
            Document doc = null;
            DocumentBuilderFactory docBuilderFactory = null;
            DocumentBuilder docBuilder = null;
            String version = null;
            String versionFileName = System.getProperty("ORACLE_HOME") + File.separator + "sysman" + File.separator + "config" + File.separator + "emVersion.xml";
            try
            {
                // External general and parameter entities are switched off and entity references
                // are not expanded, so parsing reads only the named file.
                docBuilderFactory = DocumentBuilderFactory.newInstance();
                // do not resolve external entities
                docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBuilderFactory.setExpandEntityReferences(false);

                docBuilder = docBuilderFactory.newDocumentBuilder();

                doc = docBuilder.parse(new File(versionFileName));

                doc.getDocumentElement().normalize();

                NodeList listProductNode = doc.getElementsByTagName("Product");
                if( listProductNode.getLength() > 0 ) {
                    Node productNode = listProductNode.item(0);
                    if( productNode.getNodeType() == Node.ELEMENT_NODE ) {
                       productElement = (Element) productNode;
                       // getAttribute returns an empty string rather than null when the attribute
                       // is absent, so the fallback below does not apply in that case.
                       version = productElement.getAttribute("coreVersion");
                    }
                }
            }
            catch( Exception e ) {
                m_log.fine("Caught Exception while getting version from the file " + versionFileName);
            }

            if( version == null ) {
                version = "11.1.0.1.0";
            }
            return version;
  }

  /**
   * Gathers version, process id, start time, log file location, secure port and lock flag, in that
   * order, into a six-entry vector; printStatusWithDetails indexes this order.
   */
  private Vector<String> getOmsDetails() throws OMSOperationException
  {
    Vector<String> retVec = new Vector<String>(4);
    int  pid = 0;
    long startTime = 0;
    String omsVersion = getVersionFromXML();
    String uid = null;
    String omsLogFileLocation = null;
    String httpsPort = null;
    String isLocked = "false";

    if (m_emLoggingProp != null)
    {
      // The log file location is the value of the appender file property from the logging map; it
      // stays null, later shown as empty, while that map is not loaded.
      OMSProperty prop = m_emLoggingProp.get("log4j.appender.emlogAppender.File");
      if(prop != null)
             omsLogFileLocation =  prop.getValue();
    }
    // The secure port and lock status depend on the console mode and on
    // whether an SLB upload port is configured.
    // The emoms map is not loaded while the OMS is down; its properties are then unknown.
    String [] secLockStat = getOmsSecPortLockStatus(m_emomsProp != null ? m_emomsProp : new HashMap<String,OMSProperty>());

    // Index 0 is the HTTPS port text and index 1 the lock flag text.
    httpsPort = secLockStat[0];
    isLocked = secLockStat[1];

    try
    {
      String command = "statusAsCompositeData";
      /* Invoke status on PCS with OC4J object */
      ObjectName oc4jObject = getObjectName(OC4J_CONST);

      // Asks process control for the OC4J process status as open MBean composite data.
      CompositeData processData = (CompositeData)m_mbeanConn.invoke(m_pcsMbeanName, command,
                                    new Object[]{oc4jObject, null},
                                    new String[]{"javax.management.ObjectName",
                                    "java.util.Map"});

      CompositeType type = processData.getCompositeType();
      String typeName = type.getTypeName();

      // Only a composite of type ProcessStatus is read; any other type leaves pid and start time
      // at 0, which are reported as N/A.
      if( typeName.equals("ProcessStatus") ) {
      CompositeData[] statusData = (CompositeData[])processData.get("statusList");

        if (statusData != null){

            // With several entries in statusList, each overwrites the previous values, so the pid
            // and start time of the last entry are kept.
            for( CompositeData cdata : statusData ) {

                uid = ( String ) cdata.get("uid");
                pid = ( Integer ) cdata.get("pid");

                CompositeData perfData = (CompositeData) cdata.get("perf");
                if( perfData != null ) {
                    startTime = ( Long )perfData.get("startTime");
                }
            }
        }
      }
    }	//end of try
    catch(MalformedObjectNameException moe)
    {
      // Error codes match those used by start: 2, 4, 5 and 3, with other exceptions wrapped
      // without a code.
      m_log.fine("MalformedObjectNameException occured while starting OMS");
      m_log.fine("Exception: "+moe);
      throw new OMSOperationException("MalformedObjectNameException occured while starting OMS",
                                    2,moe);
    }
      catch(InstanceNotFoundException infe)
    {
      m_log.fine("InstanceNotFoundException occured while starting OMS");
      m_log.fine("Exception: "+infe);
      throw new OMSOperationException("InstanceNotFoundException occured while starting OMS",
                                    4,infe);
    }
    catch(IOException ioe)
    {
      m_log.fine("IOException occured while starting OMS");
      m_log.fine("Exception: "+ioe);
      throw new OMSOperationException("IOException occured while starting OMS",
                                    5,ioe);
    }
    catch(MBeanException mbe)
    {
      m_log.fine("MBeanException occured while starting OMS");
      m_log.fine("Exception: "+mbe);
      throw new OMSOperationException("MBeanException occured while starting OMS",
                                    3,mbe);
    }
    catch(Exception e)
    {
      m_log.fine("Exception occured while starting OMS");
      m_log.fine("Exception: "+e);
      throw new OMSOperationException(e);
    }

    retVec.addElement(omsVersion);
    // A pid of 0 or less, or a start time of 0, shows as N/A; a start time is taken as epoch
    // milliseconds and printed with Date.toString in the default time zone.
    if(pid <= 0)
      retVec.addElement("N/A");
    else
      retVec.addElement(String.valueOf(pid));

    if(startTime == 0)
      retVec.addElement("N/A");
    else
    {
        Date startDate = new Date(startTime);
        retVec.addElement(startDate.toString());
    }

    if(omsLogFileLocation == null)
    {
        retVec.addElement("");
    }
    else
    {
        retVec.addElement(omsLogFileLocation);
    }
    if (httpsPort == null)
        retVec.addElement("");
    else
            retVec.addElement(httpsPort);
    retVec.addElement(isLocked);

        return retVec;

  }

  /**
   * <p>
   * Retruns Farm Name
   * </p>
   */
  public String getFarmName()
  {
    return m_farmName;
  }

  /**
   * <p>
   * Returns MAS Instance Name
   * </p>
   */
  public String getMASInstanceName()
  {
    return m_masInstanceName;
  }

  /**
   * <p>
   * Returns EM Instance Name
   * </p>
   */
  public String getEMInstanceName()
  {
    return m_emInstanceName;
  }

  /**
   * <p>
   * Returns EM Instance Home path
   * </p>
   */
  public String getEMInstanceHome()
  {
    return m_instanceHome;
  }

  /**
   * <p>
   * Returns EM Oracle Home path
   * </p>
   */
  public String getEMOracleHome()
  {
    return m_oracleHome;
  }

  /**
   * <p>
   * Returns OC4J Instance Name
   * </p>
   */
  public String getOc4jName()
  {
    return m_oc4jName;
  }

  /**
   * <p>
   * Return OHS Instance Name
   * </p>
   */
  public String getOhsName()
  {
    return m_ohsName;
  }

  /**
   * <p>
   * Return OC4J Application Name
   * </p>
   */
  public String getAppName()
  {
    return m_appName;
  }

  /**
   * <p>
   * Return emoms MBean name
   * </p>
   */
  public ObjectName getEmomsConfigMBeanName()
  {
    return m_emomsMBean;
  }

  /**
   * <p>
   * Return emomslogging MBean name
   * </p>
   */
  public ObjectName getEmomsLoggingConfigMBeanName()
  {
    return m_emomsLoggingMBean;
  }

  /**
   * <p>
   * Return Console Server Name
   * </p>
   */

  public String getConsoleServerName()
  {
    // Null while the emoms map is not loaded; unlike host and port, there is no file fallback.
    if (m_emomsProp != null)
      return m_emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleServerName").getValue();
    else
      return null;
  }

  /**
   * <p>
   * Return Console Server Host
   * </p>
   */

  public String getConsoleServerHost()
  {
    // The loopback default survives only when the file fallback fails to open or read; if the file
    // loads but lacks the key, getProperty returns null and that becomes the host.
    String consoleServerHost = "127.0.0.1";
    if (m_emomsProp != null)
    {
      consoleServerHost = (m_emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleServerHost").getValue());
    }
    else
    {
      try
      {
        Properties props = new Properties();

        String propFile = m_instanceHome + File.separator + "OC4JComponent" + File.separator + m_oc4jName +
        File.separator + "applications" + File.separator + "em" + File.separator + "META-INF"
        + File.separator + "emoms.properties";

        try (FileInputStream fis = new FileInputStream(new File(propFile)))
        {
          props.load(fis);
        }
        consoleServerHost = (props.getProperty("oracle.sysman.emSDK.svlt.ConsoleServerHost"));
      }
      catch (FileNotFoundException fnfe)
      {
        m_log.fine("FileNotFoundException occured" + fnfe);
        StringWriter sw = new StringWriter();
        fnfe.printStackTrace(new PrintWriter(sw));
        m_log.fine(sw.toString());

      }
      catch (IOException ioe)
      {
        m_log.fine("IOException occured" + ioe);
        StringWriter sw = new StringWriter();
        ioe.printStackTrace(new PrintWriter(sw));
        m_log.fine(sw.toString());
      }
    }

    return consoleServerHost;
  }

  /**
   * Returns a two-element array of HTTPS port text and lock flag text, where -1 means no secure
   * port and the flag is false unless a check below sets it.
   */
  private String[] getOmsSecPortLockStatus(HashMap<String,OMSProperty> emomsProp)
  {
      String httpsPort = null;
      String isLocked = "false";
      String retStrArr[] = new String[2];

      OMSProperty modeProp = emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleMode");
      String mode="";
      if( modeProp != null)
      mode = modeProp.getValue();

      // In singleNode or standalone mode, compared ignoring case, any configured HTTPS port counts
      // as locked without reading the httpd config. Example: port 7799 gives [7799, true], and no
      // port gives [-1, false].
      if ("singleNode".equalsIgnoreCase(mode) || "standalone".equalsIgnoreCase(mode))
      {
          OMSProperty httpsPortProp = emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleServerHTTPSPort");
          if( httpsPortProp != null)
              httpsPort = httpsPortProp.getValue();
          if( httpsPort == null)
              httpsPort = "-1";
          if( !httpsPort.equals("-1"))
            isLocked = "true";
      }
      else
      {
          //First Check if this is a SLB configured
          OMSProperty slbPortProp = emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleSLBUploadHTTPSPort");
          if( slbPortProp != null)
              httpsPort = slbPortProp.getValue();

          // The SLB upload port wins unless it is missing or -1, in which case the console HTTPS
          // port is used. Example: SLB -1 and HTTPS 4443 give 4443.
          if( httpsPort == null || httpsPort.equals("-1"))
          {
              // get port number
              OMSProperty httpsPortProp = emomsProp.get("oracle.sysman.emSDK.svlt.ConsoleServerHTTPSPort");
              if( httpsPortProp != null)
                  httpsPort = httpsPortProp.getValue();
          }


          if( httpsPort == null)
          httpsPort = "-1";

          // For other modes, including a missing mode, the lock flag comes from scanning
          // httpd_em.conf under the OC4J component's sysman/config directory; a read failure is
          // logged and the flag stays false.
          if( !httpsPort.equals("-1"))
          {
              // Let us see if the port is locked
              String confFile = m_instanceHome + File.separator + "OC4JComponent" + File.separator + m_oc4jName +
                                File.separator + "sysman" + File.separator + "config" + File.separator +"httpd_em.conf";
              try
              {
                  Integer[] secStatus = getOMSSecureLockStatus(confFile);
                  // Index 1 is the lock result; index 0, whether an SSL block exists, is not
                  // consulted here.
                  int lockStatus = secStatus[1].intValue();
                  if( lockStatus == 1 )
                      isLocked = "true";
              }
              catch(IOException e)
              {
                  m_log.info("Unexpected error occurred. Check error and log files.");
                  m_log.fine("Exception occured while checking OMS lock status");
                  StringWriter sw = new StringWriter();
                  e.printStackTrace(new PrintWriter(sw));
                  m_log.fine(sw.toString());
              }
          }
      }

      retStrArr[0] = httpsPort;
      retStrArr[1] = isLocked;

      return retStrArr;
  }

  /**
   * Scans an httpd config line by line and returns [isSecure, isLocked] as 0 or 1. The file counts
   * as secure once any line starts with <IfDefine SSL>, and as locked when a line starting Deny
   * from all sits inside a <Location /em/upload> block outside an SSL block. A null path returns
   * [0, 0] without reading.
   */
  public static Integer[] getOMSSecureLockStatus(String confFile) throws IOException
  {
      String sslStart="<IfDefine SSL>", sslEnd="</IfDefine>";
      String VHStart="<VirtualHost", VHEnd="</VirtualHost>";
      String LocStart="<Location /em/upload>", LocEnd="</Location>";
      String DenyStr="Deny from ", DenyNoneStr="Deny from none", DenyAllStr="Deny from all";

      BufferedReader bir = null;
      String line = null;

      int isSecure = 0, isSecureLock = 0;
      int inSSL = 0, inVH = 0, inLoc = 0, denyLine = 0;
      Integer secStatus[] = { new Integer(0),new Integer(0) };

      if( confFile != null)
      {
          try{
              bir = new BufferedReader(new FileReader(confFile));
              while( (line=bir.readLine()) !=null ){
                  denyLine = 0;
                  // Lines are trimmed first so that indented directives match, and blank lines and
                  // lines starting with # are skipped.
                  line = line.trim();
                  if( line.length() == 0 || line.startsWith("#"))
                  continue;

                  // Block markers only toggle flags and do not nest: every IfDefine shares the
                  // same closing marker, so the closing of any IfDefine block also clears inSSL.
                  if( line.startsWith(sslStart) ) { inSSL=1 ; isSecure = 1; continue; }
                  if( line.startsWith(sslEnd) ) { inSSL=0; continue; }

          if( line.startsWith(VHStart) ) { inVH=1 ; continue; }
          if( line.startsWith(VHEnd) ) { inVH=0; continue; }

          if( line.startsWith(LocStart ) ) { inLoc = 1 ; continue; }
          if( line.startsWith(LocEnd) ) { inLoc = 0 ; continue; }

              if( line.startsWith(DenyStr) ) denyLine = 1;

          // Example: <Location /em/upload>, Deny from all and </Location> outside any SSL block,
          // plus an <IfDefine SSL> elsewhere, give [1, 1]; the same Deny line inside the SSL block
          // gives a lock of 0.
          if( inSSL==0 && inLoc==1 )
              {
                  if( line.startsWith(DenyAllStr) )
                      isSecureLock = 1;
          }
              }
              bir.close();
              bir = null;
          }
          catch(java.io.FileNotFoundException fnfe)
          {
              // A missing file is rethrown as a plain IOException that carries the original
              // exception's text.
              throw new IOException("FileNotFoundException caught : "+fnfe.toString());
          }
          catch(IOException ioe)
          {
              throw ioe;
          }
          finally
          {
              // This close runs only when the normal-path close was skipped by an exception;
              // errors from it are ignored.
              try
              {
                  if(bir != null)
                      bir.close();
              }
              catch(Exception e){}
          }
      }
      // A lock with no SSL block is reset, so the result is never [0, 1].
      if( isSecure == 0) // not secure -- cannot be locked.
          isSecureLock = 0;

      secStatus[0] = new Integer(isSecure);
      secStatus[1] = new Integer(isSecureLock);

      return secStatus;
  }

}
