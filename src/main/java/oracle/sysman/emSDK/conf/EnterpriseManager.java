package oracle.sysman.emSDK.conf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**************************************************************************
 * Class EnterpriseManager  :-
 * This is the MAIN class used by the client
 * Constructs the EnterpriseManager object, and provides methods
 * to discover an existing Oracle Management Server Instance, or
 * to get All the Oracle Management Servers, existing in an Enterprise
 *************************************************************************/
public class EnterpriseManager 
{

	/** remote MBean server connection */
	private MBeanServerConnection m_mbeanConn = null;

	/** handle to an EnterpriseManager instance */
	private EnterpriseManager m_em = null;
	/**
	 * Map containing handles for frequently used key information (mbean
	 * names, etc..) for the current OMS instance, so that it does not have
	 * to be looked up again for each request.
	 */
	private	HashMap<String,Object>	m_instanceInfo = null;
	/**
	 * This is never null after construction: the constructor falls back to the package logger.
	 */
	private Logger			m_log = null;
	/* Constants added for static prop keys */
	public static String FARM_NAME                      =  "farm.name";
	public static String MAS_INSTANCE_NAME              =  "mas.instance.name";
	public static String EM_INSTANCE_NAME               =  "em.instance.name";
	public static String EM_INSTANCE_HOME               =  "em.instance.home";
	public static String EM_ORACLE_HOME                 =  "em.oracle.home";
	public static String OC4J_NAME                      =  "oc4j.name";
	public static String OHS_NAME                       =  "ohs.name";
	public static String APP_NAME                       =  "app.name";
	public static String NRD_NAME                       =  "nrd.name";

	/**
	 * ObjectName for Bulk Operation Mbean
	 */

	public static final String BULK_OBJECTNAME 	=	"oracle.as.util:type=BulkOperations";

	/** Topology node type of an AS instance, and the component type and application of the console */
	private static final String ASINSTANCE_TYPE	=	"FarmRoot.Farm.ASInstance";
	private static final String OC4J_COMPONENT	=	"OC4JComponent";
	private static final String CONSOLE_APP	=	"em";

	/* Constants added for Bulk Operation MBean invocation return values */
	public static String RESULT_EXCEPTION               =  "Result:Exception";
	public static String RESULT_OBJECTNAME              =  "Result:ObjectName";
	public static String RESULT_RETURNVALUE             =  "Result:ReturnValue";
	
	/**
	 * Constants added for list of values from Instance Info map
	 */
	public static String EMOMS_CONFIG_MBEAN  		=  "emoms.mbean.object.name";
	public static String EMOMSLOGGING_CONFIG_MBEAN  =  "emomslogging.mbean.object.name";
	public static String LOCAL_MBEAN_CONN			=  "local.mbean.conn";  
	/** Environment variables holding the local OC4J server's admin user name and password */
	private static final String OC4J_ADMIN_USERNAME	=	"OC4J_ADMIN_USERNAME";
	private static final String OC4J_ADMIN_PASSWORD	=	"OC4J_ADMIN_PASSWORD";
	/**
	 * This is static, so one cached port is shared by every EnterpriseManager in the JVM. Zero
	 * means not yet read.
	 */
	private static int EM_CONFIG_MBEAN_PORT;
	
	/**
	 * Constructor of EnterpriseManager Class.
	 * @param mbeanConn - Existing MBeanServerConnection Reference to the 
	 *  	MBean Server. E.g Session-based MBeanServer Connection
	 * @exception AuthenticationFailureException
	 *     when the MBeanServerConnection is null
	 */

	public EnterpriseManager(MBeanServerConnection mbeanConn) 	throws AuthenticationFailureException
	{
		this( mbeanConn, (Logger) null);
	}

	/**
	 * Constructor of EnterpriseManager Class.
	 * @param mbeanConn - Existing MBeanServerConnection Reference to the
	 *  	MBean Server. E.g Session-based MBeanServer Connection
	 * @param log - A Logger handle. null, to use the default package logger.
	 * @exception AuthenticationFailureException
	 *     when the MBeanServerConnection is null
	 */
	public EnterpriseManager(MBeanServerConnection mbeanConn, Logger log) throws AuthenticationFailureException
	{   
		if(log != null )
			m_log = log;
		else
			m_log = Logger.getLogger("oracle.sysman.emSDK.conf");
		// The logger is set before this check so the failure can still be logged.
		if (mbeanConn == null) 
		{
			m_log.fine("MBeanServerConnection is NULL. Exiting.");
			throw new AuthenticationFailureException("MBeanServerConnection is Null. ",
					AuthenticationFailureException.NULL_JMX_CONNECTION);
		}

		m_mbeanConn = mbeanConn;
		// A fresh map per instance; the getOMS overloads replace it with the result of
		// getInstanceInfo.
		m_instanceInfo  = new HashMap<String,Object>();


	} // end Constructor

	/**
	 * Returns a OracleManagementServer Instance, give a Console Server Name String.  
	 * This String must be unique
	 *
	 * @param consoleServerName String Console Server Name. Mandatory Input.
	 *  
	 * @exception AuthenticationFailureException
	 * 		Cannot connect to the remote MBeanServerConnection
	 * @exception OMSInitException
	 * 		when OMS does not exists
	 *
	 *  @return OracleManagementServer object, if found, or NULL otherwise
	 */
	public OracleManagementServer getOMS(String consoleServerName) 	throws AuthenticationFailureException, OMSInitException 
	{
		String omsConsoleServerName = null;
		OracleManagementServer retOms = null;
		m_log.fine("Given Console Server Name = " +  consoleServerName );
		// Every OMS is scanned with no early exit, so when several share the name, the last match
		// in the vector is returned. Matching is exact and case-sensitive.
		Vector<OracleManagementServer> oms = getAllOMS();
		for (int i = 0; i < oms.size(); i++)
		{
			omsConsoleServerName = oms.elementAt(i).getConsoleServerName();
			m_log.fine("OMS Console Server Name = " + omsConsoleServerName );

			// An OMS whose properties could not be loaded has no console server name.
			if(omsConsoleServerName != null && omsConsoleServerName.equals(consoleServerName))
			{
				m_log.fine("Found OMS with the given Console Server Name" );
				retOms = oms.elementAt(i);
			}
		}
		return retOms;
	}

	/**
	 * Returns a OracleManagementServer Instance, given the Oracle Home and
	 * Instance Home of an OMS Instance. These values must point to an OMS
	 * in an Enterprise.
	 *
	 * @param consoleServerName  OMS's console Server Name String.
	 * @param instanceHome - Instance Home of an OMS in an Enterprise
	 * @param oracleHome - Oracle Home of an OMS in an Enterprise
	 *
	 * @exception AuthenticationFailureException
	 * 		Cannot connect to the remote MBeanServerConnection
	 * @exception OMSInitException
	 * 		when OMS does not exists
	 *
	 *  @return OracleManagementServer object, if found, or NULL if an I/O error occurred
	 */
	public OracleManagementServer getOMS(String consoleServerName, String instanceHome, String oracleHome)
	throws AuthenticationFailureException, OMSInitException 
	{
		// Both homes are needed to build the instance map and the path to emoms.properties, so
		// null is rejected before any lookup.
		if ( instanceHome == null || oracleHome == null)
		{
			m_log.fine("Either Instance Home or Oracle Home is null. Aborting, as further processing is not possible. " );
			throw new OMSInitException("Either Instance Home or Oracle Home is null. Aborting as further processing is not possible",
					OMSInitException.NULL_ORACLE_OR_INSTANCE_HOME);
		}
		String key = null;
		String value = null;
		int i = 0;
		ObjectName emomsMBean = null;
		ObjectName emomsLoggingMBean = null;
        boolean omsExists = false;
        OracleManagementServer oms = null;
        MBeanServerConnection localMBeanConn = null;
		MBeanServerConnection conn = m_mbeanConn;
		Set<ObjectName> mbeanSet = null;
					
		// Set up the map with relevant values
		m_instanceInfo = getInstanceInfo(instanceHome, oracleHome); // for the current instance, and caches it
        // A null map means the homes do not name a known instance, and it is reported as
        // OMS_NOT_EXISTS_ERROR, not as a null return.
        if (m_instanceInfo == null)
		{
			m_log.fine("No OMS exists for the given input. Got null InstanceInfo Object. Returning." );
			throw new OMSInitException("No OMS exists for the given input. Got null InstanceInfo Object.",
					OMSInitException.OMS_NOT_EXISTS_ERROR);
		}
		emomsMBean = (ObjectName) m_instanceInfo.get(EMOMS_CONFIG_MBEAN);
		emomsLoggingMBean = (ObjectName) m_instanceInfo.get(EMOMSLOGGING_CONFIG_MBEAN);  
		
		try
		{
			// The MBean search runs only when the map has no cached emoms MBean. If both names are
			// already cached, the OMS is taken to exist without asking the server.
			if(emomsMBean == null)
			{
				// Create a ObjectName Instance
				ObjectName queryName = new ObjectName("emoms.props:type=Properties,name=emoms.properties,*");
				// query names and place the results in a Set
				Set<ObjectName> masMbeanSet = m_mbeanConn.queryNames(queryName, null);
				// The server behind m_mbeanConn is asked first. The local OC4J server is contacted
				// only when that query returns nothing.
				if( masMbeanSet != null && masMbeanSet.size() !=0 ) 
				{
					// Mbeans found. use it.
					mbeanSet = masMbeanSet;
				}
				else
				{
					m_log.fine("EM Config Mbeans not present in MAS. Trying to establish local OC4J Mbean Server connection & check in it." );
		            		   
                   	// Establish connection to local OC4J Mbean Server
                   	localMBeanConn = getMBeanServerConn("localhost", getMBeanPort(instanceHome, (String)m_instanceInfo.get(OC4J_NAME)), System.getenv(OC4J_ADMIN_USERNAME), System.getenv(OC4J_ADMIN_PASSWORD));
    
                   	// query names and place the results in a Set
                  	Set<ObjectName> localMbeanSet = localMBeanConn.queryNames(queryName, null);
                  	mbeanSet = localMbeanSet;
                  	// Later invoke calls must go to the server that returned the names, so conn
                  	// follows the local connection.
                  	conn = localMBeanConn;  
				}
		            
				// get the set of QUery Names returned
				for (ObjectName mbeanName : mbeanSet) 
				{
					m_log.fine("Mbean Object Name is : " + mbeanName );
					// For each of the Mbeans, invoke a getProperty()
					key = "oracle.sysman.emSDK.svlt.ConsoleServerName";
					// Each emoms.properties MBean is asked for its console server name; the first
					// one whose trimmed value equals the argument is taken.
					value = (String) conn.invoke(mbeanName, "getProperty",
							new Object[]{ key }, 
							new String[]{ String.class.getName() });
		                    
					if(value.trim().equals(consoleServerName))
					{
						emomsMBean = mbeanName;
						String emomsMBeanString = emomsMBean.toString();
						// The logging MBean name is derived by text replacement of every "emoms".
						// For example, emoms.props:type=Properties,name=emoms.properties becomes
						// emomslogging.props:type=Properties,name=emomslogging.properties.
						String emomsLoggingMBeanString = emomsMBeanString.replace("emoms", "emomslogging");
						emomsLoggingMBean = new ObjectName(emomsLoggingMBeanString);
						omsExists = true;
						m_log.fine("Found the OMS with the following Console Server Name : " + consoleServerName ); 
						break; // break out of the for loop
					}
				}
				// These entries are written even when no MBean matched, in which case they hold
				// null. LOCAL_MBEAN_CONN is null when the first server answered.
				m_instanceInfo.put(EMOMS_CONFIG_MBEAN, emomsMBean);
				m_instanceInfo.put(EMOMSLOGGING_CONFIG_MBEAN, emomsLoggingMBean);
	            m_instanceInfo.put(LOCAL_MBEAN_CONN, localMBeanConn);            		               
			}	
			else if (emomsMBean != null && emomsLoggingMBean != null)
			{
				omsExists = true;     
			}
			
			// This covers both a search that found no match and a map that held only one of the
			// two MBean names.
			if (!omsExists)
			{
				throw new OMSInitException("No OMS exists for the given input.",
						OMSInitException.OMS_NOT_EXISTS_ERROR);
			}
            // The OMS is built on the original connection; a local connection reaches it only
            // through LOCAL_MBEAN_CONN in the shared map.
            oms = new OracleManagementServer(m_mbeanConn, m_instanceInfo, m_log);            
		}
		catch (MalformedObjectNameException mfone)
		{
			m_log.fine("MalformedObjectNameException occurred " + mfone );
			throw new OMSInitException("MalformedObjectNameException occurred",
					OMSInitException.MALFORMED_OBJECT_NAME, mfone);
		}
		catch (MBeanException mbe)
		{
			m_log.fine("MBeanException occurred " + mbe );
			throw new OMSInitException("MBeanException occurred",
					OMSInitException.MBEAN_ERROR, mbe);
		}
		catch (InstanceNotFoundException infe)
		{
			m_log.fine("InstanceNotFoundException occurred" );
			throw new OMSInitException("InstanceNotFoundException occurred",
					OMSInitException.INSTANCE_NOT_FOUND_ERROR, infe);
		}
		catch (IOException ioe) 
		{
			// An I/O failure is only logged, so oms stays null and null is returned, as the
			// method's javadoc states.
			m_log.fine("IOException occurred while getting MBean Server Connection." );
		}
		catch (OMSInitException oie)
		{
			// "No OMS exists" and a failed OMS construction keep their own code and message.
			throw oie;
		}
		catch(Exception e)
		{
			// Any other exception is wrapped with the root-only constructor, so it carries error
			// code 0 and no message.
			m_log.fine("Exception occurred" );
			throw new OMSInitException(e);
		}
		
		return oms;
	}

	/**
	 * Returns a OracleManagementServer Instance, given the Oracle Home and
	 * Instance Home of an OMS Instance. These values must point to an OMS
	 * in an Enterprise.
	 *
	 * @param instanceHome - Instance Home of an OMS in an Enterprise
	 * @param oracleHome - Oracle Home of an OMS in an Enterprise
	 *
	 * @exception AuthenticationFailureException
	 * 		Cannot connect to the remote MBeanServerConnection
	 * @exception OMSInitException
	 * 		when OMS does not exists
	 *
	 *  @return OracleManagementServer object
	 */
	public OracleManagementServer getOMS(String instanceHome, String oracleHome)
			throws AuthenticationFailureException, OMSInitException 
	{
		if ( instanceHome == null || oracleHome == null)
		{
			m_log.fine("Either Instance Home or Oracle Home is null. Aborting as further processing is not possible. " );
			throw new OMSInitException("Either Instance Home or Oracle Home is null. Aborting as further processing is not possible",
					OMSInitException.NULL_ORACLE_OR_INSTANCE_HOME);
		}

		OracleManagementServer oms = null;
		MBeanServerConnection conn = m_mbeanConn;
	    ObjectName emomsMBean = null;
	    ObjectName emomsLoggingMBean = null;
				
		// Set up the map with relevant values
		m_instanceInfo = getInstanceInfo(instanceHome, oracleHome); // for the current instance, and caches it
        if (m_instanceInfo == null)
		{
			m_log.fine("No OMS exists for the given input. Got null InstanceInfo Object. Returning." );
			throw new OMSInitException("No OMS exists for the given input. Got null InstanceInfo Object.",
					OMSInitException.OMS_NOT_EXISTS_ERROR);
		}
		emomsMBean = (ObjectName) m_instanceInfo.get(EMOMS_CONFIG_MBEAN);
		emomsLoggingMBean = (ObjectName) m_instanceInfo.get(EMOMSLOGGING_CONFIG_MBEAN);


		try
		{
			// Unlike the three-argument overload, a search runs when either name is missing. The
			// console name is then read from the instance's own emoms.properties, not supplied by
			// the caller.
			if(emomsMBean == null || emomsLoggingMBean == null )
			{
				MBeanServerConnection localMBeanConn = null;
			    Set<ObjectName> mbeanSet = null;
			    String key = null;
			    String value = null;
			    
                // The path built from instanceHome and the OC4J name must exist; otherwise
                // FileNotFoundException becomes FILE_NOT_FOUND_ERROR below.
                String consoleServerName = getConsoleServerName(instanceHome, (String)m_instanceInfo.get(OC4J_NAME));
                
    		    // Create a ObjectName Instance
		        ObjectName queryName = new ObjectName("emoms.props:type=Properties,name=emoms.properties,*");
		        // query names and place the results in a Set
		        Set<ObjectName> masMbeanSet = m_mbeanConn.queryNames(queryName, null);
		        if( masMbeanSet != null && masMbeanSet.size() !=0 ) 
		        {
		           // Mbeans found. use it.
		           mbeanSet = masMbeanSet;
		        }
		        else
		        {
		           m_log.fine("EM Config Mbeans not present in MAS. Trying to establish local OC4J Mbean Server connection & check in it." );
		           
                   // Establish connection to local OC4J Mbean Server
                   localMBeanConn = getMBeanServerConn("localhost", getMBeanPort(instanceHome, (String)m_instanceInfo.get(OC4J_NAME)), System.getenv(OC4J_ADMIN_USERNAME), System.getenv(OC4J_ADMIN_PASSWORD));
    
                   // query names and place the results in a Set
                   Set<ObjectName> localMbeanSet = localMBeanConn.queryNames(queryName, null);
                   mbeanSet = localMbeanSet;
                   conn = localMBeanConn;
		            
		        }
		            
		        // get the set of QUery Names returned
		        for (ObjectName mbeanName : mbeanSet) 
		        {
		             m_log.fine("Mbean Object Name is : " + mbeanName );
		             // For each of the Mbeans, invoke a getProperty()
		             key = "oracle.sysman.emSDK.svlt.ConsoleServerName";
		             value = (String) conn.invoke(mbeanName, "getProperty",
		                   new Object[]{ key }, 
		                   new String[]{ String.class.getName() });
		                    
		              // If nothing matches, no exception is raised: null names are stored and an
		              // OMS is still constructed.
		              if(value.trim().equals(consoleServerName))
		              {
		                 emomsMBean = mbeanName;
		                 String emomsMBeanString = emomsMBean.toString();
		                 String emomsLoggingMBeanString = emomsMBeanString.replace("emoms", "emomslogging");
		                 emomsLoggingMBean = new ObjectName(emomsLoggingMBeanString);
		                 m_log.fine("Found the OMS with the following Console Server Name : " + consoleServerName ); 
		                 break; // break out of the for loop
		              }
		        }
                m_instanceInfo.put(EMOMS_CONFIG_MBEAN, emomsMBean);
                m_instanceInfo.put(EMOMSLOGGING_CONFIG_MBEAN, emomsLoggingMBean);
                m_instanceInfo.put(LOCAL_MBEAN_CONN, localMBeanConn);
			}        		
		}
		catch (MalformedObjectNameException mfone)
		{
			m_log.fine("MalformedObjectNameException occurred " + mfone );
			throw new OMSInitException("MalformedObjectNameException occurred",
					OMSInitException.MALFORMED_OBJECT_NAME, mfone);
		}
		catch (MBeanException mbe)
		{
			m_log.fine("MBeanException occurred " + mbe );
			throw new OMSInitException("MBeanException occurred",
					OMSInitException.MBEAN_ERROR, mbe);
		}
		catch (InstanceNotFoundException infe)
		{
			m_log.fine("InstanceNotFoundException occurred" );
			throw new OMSInitException("InstanceNotFoundException occurred",
					OMSInitException.INSTANCE_NOT_FOUND_ERROR, infe);
		}
		catch (FileNotFoundException ioe) 
		{
			m_log.fine("FileNotFoundException occurred" );
			throw new OMSInitException("FileNotFoundException occurred",
					OMSInitException.FILE_NOT_FOUND_ERROR, ioe);
		}
		catch (IOException ioe) 
		{
			// Other I/O failures are only logged, and control falls through to build an OMS from
			// whatever the map holds.
			m_log.fine("IOException occurred while getting MBean Server Connection " );
		}
		catch(Exception e)
		{
			m_log.fine("Exception occurred" );
			throw new OMSInitException(e);
		}

        // This is outside the try, so an OMS is returned whenever no exception was rethrown,
        // including after a logged IOException.
        oms = new OracleManagementServer(m_mbeanConn, m_instanceInfo, m_log);
   		return oms;
	} 
	
	/**
	 * Returns all the OracleManagementServer objects
	 *
	 * @exception AuthenticationFailureException
	 * 		Cannot connect to the remote MBeanServerConnection
	 * @exception OMSInitException
	 * 		when OMS does not exists
	 *
	 *  @return Vector containing Oracle Management Server object(s), or null
	 */
	public Vector<OracleManagementServer> getAllOMS() throws AuthenticationFailureException, OMSInitException 
	{
		Vector<OracleManagementServer> allOms = new Vector<OracleManagementServer>();
		Map<String, Object>[] homes = null;
		try
		{
			homes = getAttributes(m_mbeanConn, queryNodes(ASINSTANCE_TYPE), new String[]{ "Directory", "OracleHome" });
		}
		catch (Exception e)
		{
			m_log.fine("Exception occurred while reading the AS instances " + e);
			throw new AuthenticationFailureException("Cannot read the AS instances from the MBean Server.",
					AuthenticationFailureException.CONNECTION_REFUSED, e);
		}
		for (Map<String, Object> home : homes)
		{
			Map<String, Object> values = attributeValues(home);
			String instanceHome = (String) values.get("Directory");
			String oracleHome = (String) values.get("OracleHome");
			// Only the instances that host the console application have an OMS.
			if (instanceHome != null && oracleHome != null && getInstanceInfo(instanceHome, oracleHome) != null)
				allOms.add(getOMS(instanceHome, oracleHome));
		}
		return allOms;
	}

	/**
	 * Returns the names of the topology nodes of the given type.
	 */
	private ObjectName[] queryNodes(String type) throws MalformedObjectNameException, IOException
	{
		Set<ObjectName> names = m_mbeanConn.queryNames(new ObjectName("*:type=" + type + ",*"), null);
		return names.toArray(new ObjectName[names.size()]);
	}

	/**
	 * Returns the attribute values of one getAttributes result by name; empty when it failed.
	 */
	private static Map<String, Object> attributeValues(Map<String, Object> result)
	{
		Map<String, Object> values = new HashMap<String, Object>();
		AttributeList list = (AttributeList) result.get(RESULT_RETURNVALUE);
		if (list != null)
		{
			for (Attribute attribute : list.asList())
				values.put(attribute.getName(), attribute.getValue());
		}
		return values;
	}

	/**
	 * Returns the name a canonical path ends in, e.g. "home" for "/f_FarmRoot/f/inst1/home".
	 */
	private static String lastName(Object canonicalPath)
	{
		String path = String.valueOf(canonicalPath);
		return path.substring(path.lastIndexOf('/') + 1);
	}
	
	/**
	 * Invokes a method on a given MBean instance. Rather than deal with 1 item at a time, we make a bulk-request of all MBeans found. 
	 * @param  connection          MBean Server Connection to be used to invoke the method.
	 * @param  objectNames    ObjectName list, against which the method has to be invoked
	 * @param  methodName  Method to be invoked
	 * @param  params        Parameters to the method to be invoked
	 * @param  signatures  Signatures of the parameters of the method
	 * @return Map containing the results( and exception object, if any) of the method invocation from the MBean.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object>[] invokeOperation(
			MBeanServerConnection connection, ObjectName[] objectNames,
			String methodName, Object[] params, String[] signatures)
	throws Exception {
		// convert the objectName argument to an ObjectName instance
		ObjectName bulkObjectName = new ObjectName(BULK_OBJECTNAME);
	    // invoke on the Bulk MBean
		Map<String, Object>[] bulkValues = (Map<String, Object>[]) connection
		.invoke(bulkObjectName, "invoke", new Object[] { objectNames, 
			methodName, params, signatures },
			new String[] 
			          		{ "[Ljavax.management.ObjectName;", 
					  			"java.lang.String","[Ljava.lang.Object;",
					  			"[Ljava.lang.String;" 
			          		});
		// return the results map
		return bulkValues;
	} 

	/**
	 * Invokes a set of attribute on a given MBean instance. Rather than deal with 1 item at a time, we make a bulk-request.
	 * @param  connection          MBean Server Connection to be used to invoke the method.
	 * @param  objectNames    ObjectName list, against which getAttributes has to be invoked
	 * @param  attributes  Names of attributes whose values have to be got from MBeans
	 * @return Map containing the results( and exception object, if any) of the getAttribute invocation from the MBean.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object>[] getAttributes(
			MBeanServerConnection connection, ObjectName[] objectNames,
			String[] attributes) throws Exception {
	  // convert the ObjectName argument to an ObjectName instance
	  ObjectName bulkObjectName = new ObjectName(BULK_OBJECTNAME);
	  // invoke on the Bulk MBean
	  Map<String, Object>[] bulkValues = (Map<String, Object>[]) connection
		.invoke(bulkObjectName, "getAttributes",
			new Object[] { objectNames, attributes },
			new String[] { "[Ljavax.management.ObjectName;",
						"[Ljava.lang.String;" });
	  // return the results map
	  return bulkValues;
	} 
    
    /**
     * Invokes an attribute on a given MBean instance. Rather than deal with 1 item at a time, we make a bulk-request.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] getAttribute(
            MBeanServerConnection connection, ObjectName[] objectNames,
            String attr) throws Exception {
        // convert the ObjectName argument to an ObjectName instance
        ObjectName bulkObjectName = new ObjectName(BULK_OBJECTNAME);
        // invoke on the Bulk MBean
        Map<String, Object>[] bulkValues = (Map<String, Object>[]) connection
        .invoke(bulkObjectName, "getAttribute",
                new Object[] { objectNames, attr },
                new String[] { "[Ljavax.management.ObjectName;",
                            "java.lang.String" });
        // return the results map
        return bulkValues;
    } 

	/**
	 * Returns the map of some useful MBean-related keys
	 * for the given instance.
	 *
	 * @param instanceHome - The instance home
	 * @param oracleHome - The Oracle Home
	 *
 	 * @return the instance map, or null
	 * @exception AuthenticationFailureException
	 *     when problems connecting to the MBean Server
	 *
	 */
	public HashMap<String,Object> getInstanceInfo(String instanceHome, String oracleHome)
			throws AuthenticationFailureException 
	{
		// The map of the last instance found is kept, with the MBean names that getOMS adds to it.
		if (m_instanceInfo != null && instanceHome.equals(m_instanceInfo.get(EM_INSTANCE_HOME))
				&& oracleHome.equals(m_instanceInfo.get(EM_ORACLE_HOME)))
			return m_instanceInfo;
		try
		{
			ObjectName instance = null;
			String instancePath = null;
			Map<String, Object>[] homes = getAttributes(m_mbeanConn, queryNodes(ASINSTANCE_TYPE),
					new String[]{ "Directory", "OracleHome", "CanonicalPath" });
			for (Map<String, Object> home : homes)
			{
				Map<String, Object> values = attributeValues(home);
				if (instanceHome.equals(values.get("Directory")) && oracleHome.equals(values.get("OracleHome")))
				{
					instance = (ObjectName) home.get(RESULT_OBJECTNAME);
					instancePath = (String) values.get("CanonicalPath");
				}
			}
			if (instance == null)
			{
				m_log.fine("No AS instance has the given homes.");
				return null;
			}
			// The instance's components, the applications of its OC4J components and the admin
			// server's instance; their canonical paths are read in one bulk request.
			Vector<ObjectName> nodes = new Vector<ObjectName>();
			Vector<ObjectName> oc4js = new Vector<ObjectName>();
			for (Map<String, Object> result : invokeOperation(m_mbeanConn, new ObjectName[]{ instance },
					"children", new Object[0], new String[0]))
			{
				for (ObjectName component : (ObjectName[]) result.get(RESULT_RETURNVALUE))
				{
					nodes.add(component);
					if (component.getKeyProperty("type").endsWith("." + OC4J_COMPONENT))
						oc4js.add(component);
				}
			}
			for (Map<String, Object> result : invokeOperation(m_mbeanConn, oc4js.toArray(new ObjectName[0]),
					"children", new Object[0], new String[0]))
			{
				if (result.get(RESULT_RETURNVALUE) != null)
					nodes.addAll(Arrays.asList((ObjectName[]) result.get(RESULT_RETURNVALUE)));
			}
			ObjectName masInstance = null;
			for (Map<String, Object> result : invokeOperation(m_mbeanConn, queryNodes("FarmRoot.AdminServer"),
					"getAdminServerInstance", new Object[0], new String[0]))
			{
				masInstance = (ObjectName) result.get(RESULT_RETURNVALUE);
			}
			if (masInstance != null)
				nodes.add(masInstance);

			HashMap<String, Object> info = new HashMap<String, Object>();
			for (Map<String, Object> result : getAttribute(m_mbeanConn, nodes.toArray(new ObjectName[0]), "CanonicalPath"))
			{
				ObjectName node = (ObjectName) result.get(RESULT_OBJECTNAME);
				String path = (String) result.get(RESULT_RETURNVALUE);
				String type = node.getKeyProperty("type");
				if (node.equals(masInstance))
					info.put(MAS_INSTANCE_NAME, lastName(path));
				else if (type.endsWith(".OHSComponent"))
					info.put(OHS_NAME, lastName(path));
				else if (type.endsWith("." + OC4J_COMPONENT + ".OC4JApplication") && CONSOLE_APP.equals(lastName(path)))
				{
					// The console application runs in the OC4J component its path is under.
					info.put(APP_NAME, CONSOLE_APP);
					info.put(OC4J_NAME, lastName(path.substring(0, path.lastIndexOf('/'))));
				}
			}
			if (info.get(APP_NAME) == null)
			{
				m_log.fine("The AS instance with the given homes does not host the console.");
				return null;
			}
			// The topology path of the instance ends in the farm's name and the instance's name.
			info.put(EM_INSTANCE_NAME, lastName(instancePath));
			info.put(FARM_NAME, lastName(instancePath.substring(0, instancePath.lastIndexOf('/'))));
			info.put(EM_INSTANCE_HOME, instanceHome);
			info.put(EM_ORACLE_HOME, oracleHome);
			m_instanceInfo = info;
			return info;
		}
		catch (Exception e)
		{
			m_log.fine("Exception occurred while reading the topology " + e);
			throw new AuthenticationFailureException("Cannot read the topology from the MBean Server.",
					AuthenticationFailureException.CONNECTION_REFUSED, e);
		}
	} 

	/**
	 * Generates & Returns a JMX RMI Connection to the named Host,  at the
	 * specified port, using the specified username and password.
	 * 
	 * @param host - Host Name
	 * @param rmiPort - RMI port
	 * @param login - Login name
	 * @param passwd - password
	 * @return MBeanServerConnection 
	 * @throws MalformedURLException 
	 * @throws IOException
	 * @throws Exception
	 */
	private MBeanServerConnection getMBeanServerConn(String host, int rmiPort, String login, String passwd)
	throws MalformedURLException, IOException, Exception
	{
	   JMXConnector jmxCon = null;
	   ObjectName sessionObjectName = null;
	   // JMXConnector.CREDENTIALS takes a String[] of {login, password}.
	   Hashtable<String, String[]> env = new Hashtable<String, String[]>();
	   env.put (JMXConnector.CREDENTIALS, new String[]{login, passwd});
	                                                                                                                                 
	   // Connect to the Mbean Server
	   JMXServiceURL serviceUrl = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://"+host+":"+rmiPort+"/ConfigMBeanServer"  );
	   jmxCon = JMXConnectorFactory.newJMXConnector( serviceUrl, env);
	   // connect() does the network handshake and authentication, so connection failures surface
	   // here as IOException.
	   jmxCon.connect();
        return jmxCon.getMBeanServerConnection();
	}
	
    /**
     * Reads the console server name from the emoms.properties file of the given OC4J instance.
     */
    private String getConsoleServerName(String instanceHome, String oc4jName)  throws FileNotFoundException, IOException
    {      
            String consoleServerName =  null;
            Properties props = new Properties();
            	
        	// The path is
        	// instanceHome/OC4JComponent/<oc4jName>/applications/em/META-INF/emoms.properties, the
        	// same layout getMBeanPort reads.
        	String propFile =   instanceHome + File.separator + "OC4JComponent" + File.separator + oc4jName + File.separator +
        	                    "applications" + File.separator + "em" + File.separator + "META-INF" + File.separator + "emoms.properties"; 
        	try (FileInputStream fis = new FileInputStream(new File(propFile)))
        	{
        		props.load(fis);
        	}
        	// This returns null when the file lacks the key.
        	consoleServerName = props.getProperty("oracle.sysman.emSDK.svlt.ConsoleServerName");
            return consoleServerName;  
    }
  
    /**
     * Returns the EM config MBean port read from emoms.properties; the value is
     * cached after the first successful read. Falls back to system properties and
     * default locations when the instance home or OC4J name are not given.
     */
    private int getMBeanPort(String instanceHome, String oc4jName)
    {
    	// The file is read only while the cached port is 0. A failed read leaves it at 0, so the
    	// next call tries again.
    	if( EM_CONFIG_MBEAN_PORT == 0 )
    	{
           Properties props = new Properties();
           if(instanceHome == null)
               instanceHome = System.getProperty("oracle.instance");
    	     
           // An empty oracle.instance is treated like an unset one, falling back to
           // ORACLE_HOME/work/instances/instance_em.
           if(instanceHome == null || instanceHome.length() == 0)
               instanceHome = System.getProperty("ORACLE_HOME") + File.separator + "work" + File.separator + 
              								  				   "instances" + File.separator + "instance_em";
    	     	
           if(oc4jName == null) 
              oc4jName = System.getProperty("oracle.oc4j.instancename");
              
           // If both the argument and the system property are missing or empty, "oc4j_em" is used.
           if(oc4jName == null || oc4jName.length() == 0)
                  oc4jName = "oc4j_em";
    	       
           String propFile =   instanceHome + File.separator + "OC4JComponent" + File.separator + oc4jName + File.separator +
	                           "applications" + File.separator + "em" + File.separator + "META-INF" + File.separator + "emoms.properties"; 
                       
          	try 
	      	{
               try (FileInputStream fis = new FileInputStream(new File(propFile)))
               {
                   props.load(fis);
               }
               // A missing or non-numeric emConfigMBeanPort makes parseInt throw
               // NumberFormatException, which these catches do not handle.
               EM_CONFIG_MBEAN_PORT = Integer.parseInt(props.getProperty("emConfigMBeanPort"));
         	} 
            catch (FileNotFoundException fnfe) 
      	    {
                m_log.fine("FileNotFoundException Occurred : " + fnfe);
                StringWriter sw = new StringWriter();
                fnfe.printStackTrace(new PrintWriter(sw));
                m_log.fine(sw.toString());
	   	    } 
            catch (IOException ioe) 
	        { 
                m_log.fine("IOException Occurred : " + ioe);
                StringWriter sw = new StringWriter();
                ioe.printStackTrace(new PrintWriter(sw));
                m_log.fine(sw.toString());
         	}
    	}
    	// This is 0 when the file could not be read.
    	return EM_CONFIG_MBEAN_PORT; 
  
    } 
} // end EnterpriseManager Class
