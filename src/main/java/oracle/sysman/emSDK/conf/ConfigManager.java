/*
 * Loads console configuration into one static Properties table that every instance shares, and
 * parses integration XML into a per-instance map from element name to a list of attribute sets.
 * Outside JMXMode, init() reads emoms.properties or emiasconsole.properties, taking the MBean copy
 * before the file. It then encrypts or decrypts the repository and proxy credentials held there,
 * overlays repository details from a credential store, merges emd.properties by mode, and parses
 * every *intg.xml file plus the mode's main XML file. It ends by reading the disclaimer file and
 * the HTTPS port. Static helpers build home and config paths and read, write or check the EM key
 * in a file, a credential store or the repository. setExploded, and setIntgDirectory or
 * init(ServletContext), must run before init(); main offers a command line that sets or encrypts
 * the stored console password.
 */
package oracle.sysman.emSDK.conf;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;

import oracle.as.jmx.framework.Constants;
import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.jdbc.OracleCallableStatement;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.sql.RAW;
import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.sec.credstore.EMCredentialStore;
import oracle.sysman.emSDK.sec.credstore.JMXCredentialStoreUtil;
import oracle.sysman.emSDK.sec.credstore.data.EMKeyInfo;
import oracle.sysman.emSDK.sec.credstore.data.RepositoryCredInfo;
import oracle.sysman.emSDK.svc.EMService;
import oracle.sysman.emSDK.svc.EMServiceUtil;
import oracle.sysman.emSDK.svc.Service;
import oracle.sysman.emSDK.util.jdk.EmdProperties;
import oracle.sysman.emSDK.util.jdk.VersionUtil;
import oracle.sysman.emSDK.xml.ReaderFactory;
import oracle.sysman.emctl.secure.util.SecureOMSUtil;
import oracle.sysman.emctl.util.passwd.Password;
import oracle.sysman.eml.app.LocalEMDHandshakeHost;
import oracle.sysman.util.crypt.Crypt;
import oracle.sysman.util.crypt.Verifier;
import oracle.sysman.util.jdbc.JDBCUtil;
import oracle.sysman.util.logging.log4j.Log4jLevel;
import oracle.sysman.util.logging.log4j.Log4jLogger;

import org.apache.log4j.PropertyConfigurator;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is responsible for read the Config files
 */

public class ConfigManager implements Service, EMService {
	/**
	 * Element and attribute names offered to callers as string keys; they are declared without
	 * final.
	 */
	public static String INTEGRATION = "integration";
	public static String TARGET_HOMEPAGE_URL = "targetHomePageURL";
	public static String RELATED_LINK = "relatedLink";
	public static String TARGET_TYPE = "targetType";
	public static String PAGE_TYPE = "pageType";
	public static String TEXT = "text";
	public static String URL = "url";
	public static String ENCODE_CHARACTER = "encodeCharacter";
	public static String NAME = "name";
	public static String CLASS = "class";

	/**
	 * Values returned by getOMSState; the locked state outranks secured, which outranks unsecure.
	 */
	public static final int OMS_STATE_UNSECURE = 0;
	public static final int OMS_STATE_SECURE = 1;
	public static final int OMS_STATE_SECURE_LOCK = 2;

	
	public static final String SLB_SECURE_UPLOAD_PORT = "slb_secure_upload_port";
	
	public static final String OMS_SECURE_STATUS = "oms_secure_status";
	/**
	 * ObjectName patterns used by loadProperties and storeProperties to reach the MBean that holds
	 * emoms.properties or emomslogging.properties; the two load methods append ",*" to match
	 * MBeans that carry extra key properties.
	 */
	public static final String OMS_PROPS_MBEAN_OBJ_NAME = "emoms.props:type=Properties,name=emoms.properties";
	public static final String OMS_LOGGING_MBEAN_OBJ_NAME = "emomslogging.props:type=Properties,name=emomslogging.properties";
	
	/**
	 * Key read from each plugin .props file in getOracleHomeList; its value is the plugin's Oracle
	 * home path.
	 */
	public static final String PLUGIN_PROPS_PREFIX = "plugin.oracle.home";
	
	/**
	 * Starts true and is set false by init() when oracle.farm.guid, oracle.instance or
	 * oracle.security.jps.config is unset; readEmKey and fetchSensitiveProperties then go over JMX
	 * instead of the local credential store. It is static and nothing here sets it back to true,
	 * so one init() that clears it decides for every instance.
	 */
	private static boolean m_insideContainer = true;
	
	/**
	 * Lock shared by readEmKeyFromFile and writeEmKeyToFile, so within this class a read never
	 * overlaps a write of the key file.
	 */
	private static Object m_syncEmKeyFile = new Object();
	
	/**
	 * Directory that holds emd.properties and the mode's main XML file, ending in a separator. It
	 * comes from JNDI, else from getConfigDir() outside JMXMode; in JMXMode without JNDI it stays
	 * null and the main XML file is skipped.
	 */
	private String configDir = null;  
	/**
	 * Real directory scanned for *intg.xml files when exploded; setIntgDirectory ensures a
	 * trailing "/" so file names can be appended directly.
	 */
	private String intgConfDir = null;  
	public static String HTTP_CONFIG_FILE = "httpd_em.conf";
	/**
	 * Port value meaning HTTPS is not configured; getSecureOMSPort returns it when neither port
	 * property holds a number.
	 */
	public static int NON_SECURE_MODE = -1;
	
	/**
	 * Flags of 0 or 1 set by the two getOMSSecureStatus methods and read through isOMSSecured,
	 * isOMSSecureLocked and getOMSState.
	 */
	private int m_isOMSSecured = 0;
	private int m_isOMSSecureLocked = 0;

	private static final Log4jLogger s_log = Log4jLogger.getLogger("emSDK.conf");
	
	/**
	 * Maps a placeholder property value to the system property that replaces it in getProperty;
	 * for example a stored value of $$Self.name$$ becomes the value of oracle.oc4j.instancename
	 * when that property is set.
	 */
	private static HashMap<String, String> m_macros = new HashMap<String, String>();
	static
	{
	  m_macros.put("$$Instance.directory$$", "oracle.instance");
	  m_macros.put("$$Self.name$$", "oracle.oc4j.instancename");
	}
	
	/**
	 * Filled by loadDisclaimerProperties at the end of init(); the text is only replaced when the
	 * file turns the flag on, so otherwise it stays empty.
	 */
	private boolean showDisclaimer = false;
	private String disclaimerText = "";

	/**
	 * Servlet context used for non-exploded resource access; it is null unless
	 * init(ServletContext) ran, and getResourceFiles then returns null.
	 */
	private ServletContext context = null;
	private String virtualDir = null;
	private boolean exploded = false;

	/**
	 * Points both the real and the virtual integration directory at /WEB-INF/config/, keeps the
	 * context, then runs the common init(). Whether files are read from disk or through the
	 * context depends on exploded, which must already be set.
	 */
	public void init(ServletContext context) 
		throws Exception
	{
	    // so the config manager has a virtual directory it reads files from
	    setIntgDirectory(context.getRealPath("/WEB-INF/config/"));
		setVirtualDirectory("/WEB-INF/config/");
		this.context = context;
        init();
	}
	
	public void init() 
		throws Exception
	{
		// An exploded layout scans intgConfDir on disk, so without it init() fails at once instead
		// of loading no integration files.
		if (exploded && (intgConfDir== null))
			throw new IllegalStateException("setIntgDirectory() must be called befoer calling init()");
		
		String mode = null;
		try {
			// Both JNDI entries are optional; a missing or non-String entry leaves mode or
			// configDir null, and the system property or computed default is used later.
			Context initCtx = new InitialContext();
			Object result = initCtx.lookup("java:comp/env/oracle.sysman.emSDK.svlt.ConsoleMode");
			if (result instanceof String)
				mode = (String)result;
			result = initCtx.lookup("java:comp/env/oracle/oem/consoleConfigDir");
			if (result instanceof String)
				configDir = (String)result;
		} catch (NamingException ex) {
			// ignore
		}

		// Without a farm GUID the code treats itself as running outside the managed container,
		// which routes credential lookups over JMX.
		String farmGuid = System.getProperty("oracle.farm.guid");
		if(farmGuid == null)
			m_insideContainer = false;
		
		// If we are inside container, then there are other properties which indicate that EM is running in a WLS container
		if(m_insideContainer)
		{
			String instanceHome = System.getProperty("oracle.instance");
			String jpsConfigLoc = System.getProperty("oracle.security.jps.config");
			if((instanceHome == null) || (jpsConfigLoc == null))
				m_insideContainer = false;
		}
		
		String propFile = null;
		// A JNDI value wins over the system property; if both are null, mode may still come from
		// the loaded properties further down.
		if (mode == null)
			mode = System.getProperty("oracle.sysman.emSDK.svlt.ConsoleMode");
		
		
		// JMXMode keeps only these two values in memory and reads no properties file, no
		// emd.properties and no credential store; configDir can then come only from JNDI.
		if ("JMXMode".equalsIgnoreCase(mode))
		{
			setProperty("oracle.sysman.emSDK.svlt.ConsoleMode", "JMXMode");
			setProperty("oracle.sysman.emRep.repositoryMode", System.getProperty("oracle.sysman.emRep.repositoryMode"));
		}
		else
		{
			// Any mode other than singleNode, null included, uses emoms.properties.
			if ("singleNode".equalsIgnoreCase(mode))
				propFile = "emiasconsole.properties";
			else
				propFile = "emoms.properties";

			// The directory returned here ends in a separator, so the file name is appended
			// directly.
			String instanceHomeDir = getInstanceHomeDir();
			
			// Assigns the shared static table, replacing whatever another instance had loaded; the
			// MBean copy is preferred over the file.
			properties = processProperties(instanceHomeDir + propFile);
			// Must run before fetchSensitiveProperties: it decrypts the repository password in
			// place and may write encrypted values back, while the fetch below then overwrites the
			// repository fields with credential store values.
			processSensitiveProperties(instanceHomeDir + propFile, properties);
		
			// Without a JNDI config directory the default is <EMSTATE or Oracle
			// home>/sysman/config/.
			if (configDir == null )
			{
				if( !"JMXMode".equalsIgnoreCase(mode) ) 
					configDir = getConfigDir();
			}

			// A repository-less console has no stored repository credentials, so the credential
			// store is not asked.
			String repoMode = getProperty("oracle.sysman.emRep.repositoryMode");			
			if(!"repository_less".equals(repoMode))
				fetchSensitiveProperties();
			
			// Only here can the mode come from the loaded file itself, so singleNode or standalone
			// set only in emoms.properties still take effect below.
			if (mode == null)
				mode = properties.getProperty("oracle.sysman.emSDK.svlt.ConsoleMode");

			// Read emd.properties
			if ("singleNode".equalsIgnoreCase(mode)) 
			{
		 		// Merges emd.properties into the same table, so its keys overwrite equal keys
		 		// already loaded; a missing file throws IllegalStateException.
		 		propFile = "emd.properties";
				properties = processProperties(configDir + propFile, properties);
	
				// set up EMDClient 
				String emdUrl = getProperty("EMD_URL");
				String emdWalletDir = getProperty("emdWalletDest");
				String oracleHome = System.getProperty("ORACLE_HOME");
				String consoleVer = VersionUtil.getVersion("oracle.sysman.eml.app");

				EMDClient.setEmdConnParams(emdUrl, oracleHome, consoleVer);
		
				// handshake host is only set up when both the oracle home and console version are known
				if( oracleHome!= null && consoleVer != null )
					EMDClient.setHandshakeHost(new LocalEMDHandshakeHost(oracleHome, emdWalletDir, consoleVer));
			}	
			else if ("standalone".equalsIgnoreCase(mode))
				properties = processEMDProperties(configDir + "emd.properties", properties);	
		}
		
		String configFile = null;
		String[] fileNames = null;
		File dirFile = null;

		if ("singleNode".equalsIgnoreCase(mode))
		{
			configFile = "emiasconsoleintg.xml";
		}
		else
		{
		    configFile = "emomsintg.xml";
		}
		
        if (exploded && s_log.isEnabledFor(Log4jLevel.DEBUG))
            s_log.debug("intgConfDir: "+intgConfDir);
        
		// Exploded deployments list the real directory through IntgXMLFileFilter; otherwise the
		// context's resource paths under virtualDir are filtered by the same suffix. A missing
		// directory leaves fileNames null and no integration file is read.
		if( exploded )
		{
			if (intgConfDir != null)
				dirFile = new File(intgConfDir);
			if(( dirFile != null) && dirFile.exists() && dirFile.isDirectory() ) 
			{ 
				FilenameFilter intgFilter = new IntgXMLFileFilter();
				fileNames = dirFile.list( intgFilter );
			}
		}
		else
			fileNames = getResourceFiles(virtualDir, "intg.xml");

        if( fileNames != null )
        {
	        for( int i=0; i<fileNames.length; i++)
	        {
	            if (s_log.isEnabledFor(Log4jLevel.DEBUG))
	                s_log.debug("intg config, found file: "+fileNames[i]);
				// Exploded names are bare file names resolved against intgConfDir, while
				// non-exploded names are full context paths.
				if (exploded)
	            	processIntgXML(intgConfDir, fileNames[i]);
				else
		            processIntgXML(fileNames[i]);
	        }
        }
        
        // The mode's main XML file is parsed last, so its elements follow those of the *intg.xml
        // files in each type's list.
        if (configDir != null)
			processIntgXML(configDir, configFile);
        // The secure status check reads the HTTPS port from the properties loaded above, so it
        // must come after them.
        loadDisclaimerProperties();
		getOMSSecureStatus();
	}

    /**
     * Base of the per-instance layout used by the sysman, mds, log and plugin path helpers; it
     * throws instead of building paths that start with null.
     */
    public static String getEMConfigHomeForInstance() {
        String emConfigHome = System.getProperty("domain.home");
        if(emConfigHome == null) {
            throw new IllegalStateException("Environment vairable domain.home is null.");
        }
        if(s_log.isDebugEnabled()) {
            s_log.debug("domain.home is  " +  emConfigHome);
        }
        return emConfigHome;
    }
    
    public static String getSysmanDirForInstance()
    {
    	// Ends in a separator so callers append names directly; for example a domain.home of /d
    	// gives /d/sysman/ on Unix.
    	return (getEMConfigHomeForInstance() + File.separator + "sysman" + File.separator);
    }
    
    public static String getSysmanMdsDirForInstance() {
    	// No separator is added before mds because the sysman path already ends in one.
    	return (getSysmanDirForInstance() +"mds");
    }
    
  /**
   * em.oracle.home is returned when set, ORACLE_HOME only as a fallback, and with neither set an
   * IllegalStateException is thrown.
   */
  public static String getOracleHome() {
        // em.oracle.home takes precedence over ORACLE_HOME
        String oh  = System.getProperty("em.oracle.home");
        String oh2 = System.getProperty("ORACLE_HOME");
        if(oh == null) {
            if(oh2 == null) {
                throw new IllegalStateException("Environment vairable ORACLE_HOME or oracle.home is null.");
            }
            else {
                return oh2;
            }
        }
        else {
            return oh;
        }
    }
  /**
   * Starts with the main Oracle home and adds plugin homes: on WebSphere by expanding three admin
   * variables, elsewhere from the .props files under sysman/plugins. If the platform check fails,
   * only the main home is returned.
   */
  public static ArrayList<String> getOracleHomeList() {
	ArrayList<String> OHList = new ArrayList<String>();
	OHList.add(getOracleHome());
	boolean isWebSphere = false;
    try {
        isWebSphere = ServerPlatformSupportFactory.getInstance().isWebSphere();
    } catch(PortabilityLayerException e)
    {
    	s_log.error("Error calling oracle.jrf.ServerPlatformSupportFactory.isWebSphere", e);
    	return OHList;
    }
    
    // plugin oracle homes
    if (isWebSphere)
    {
  	  
  	  // Each variable is expanded by the WebSphere AdminOperations MBean; a result still starting
  	  // with "$" means the variable was not defined, so it is left out.
  	  String[] ohVariables = {"${EM_UCM_ORACLE_HOME}", "${EM_ODI_ORACLE_HOME}", "${EM_BI_ORACLE_HOME}"};
  	  
  	  for (String oh : ohVariables)
  	  {
  		    try
  		    {
  			String ohValue = expandVariable(oh);
  			s_log.debug("PLUGIN_OH: VAR = " + oh + " VAL = "+ ohValue);
  			if (!ohValue.startsWith("$"))
  				OHList.add(ohValue);
  			else
  			{
  		  	    s_log.debug("PLUGIN_OH: VAR = " + oh + " VAL = "+ ohValue);
  			}
  		    }
  		    catch(javax.management.JMException e)
  		    {
	  		// A JMX failure for one variable is logged and the remaining variables are still
	  		// tried.
	  		s_log.error("Error processing expandVariable for WAS in " + oh);
				s_log.error(e.toString());
  		    }
  	  }
  	  
  	  
    }
    else
    {
	    // Plugin .props files live under the instance sysman directory in plugins; when that
	    // directory does not exist there are no plugin homes.
	    String pluginPropsPath = getSysmanDirForInstance() + File.separator+ "plugins";
		s_log.info("Searching for plugin .props files at " + pluginPropsPath);
		File pluginPropsDir = new File(pluginPropsPath);
		if (!pluginPropsDir.exists())
			return OHList;
		    File[] pluginProps = pluginPropsDir.listFiles();
		    // One Properties object is cleared and reused for each file, so keys of one file never
		    // carry over into the next.
		    Properties p = new Properties();
		    for(int i=0; i < pluginProps.length; i++)
		    {
		    	try
		    	{
			    p.clear();
			    try (FileInputStream fis = new FileInputStream(pluginProps[i]))
			    {
			    	p.load(fis);
			    }
			    String pluginOHLoc = p.getProperty(PLUGIN_PROPS_PREFIX);
			    
			    if (pluginOHLoc != null)
			    {
				s_log.debug("PLUGIN_OH_LOC = " + pluginOHLoc);
			    	// A home is added only once even if several files name it; a props file naming
			    	// a home that no longer exists is deleted from disk, so later scans skip it.
			    	File pluginOH = new File(pluginOHLoc);
			    	if(pluginOH.exists())
			    	{
			    		if(OHList.indexOf(pluginOHLoc) == -1)
			    			OHList.add(pluginOHLoc);
			    	}
			    	else
			    	{
			    		s_log.debug("PLUGIN_OH_LOC_DEL = " + pluginProps[i].toString());
			    		pluginProps[i].delete();
			    	}
			    }
			}
			catch(IOException e)
			{
				// A file that cannot be read is logged and the scan continues with the next one.
				s_log.error("Error processing " + pluginProps[i].toString());
				s_log.error(e.toString());
			}
		    }
    }
    
    return OHList;
	  
  }

    /**
     * Asks the first AdminOperations MBean returned by the query to expand a ${...} variable; the
     * process name is only logged. The query result is an unordered set, so with several matches
     * any one may answer.
     */
    private static String expandVariable(String s)
    	throws JMException
    {
    	AdminService as = AdminServiceFactory.getAdminService();
	    String server = as.getProcessName();
	    s_log.debug("PLUGIN_OH_PROCESS_NAME = " + server);
	    Set result = as.queryNames(new ObjectName("*:*,type=AdminOperations"), null);
	    return (String)as.invoke((ObjectName)result.iterator().next(), "expandVariable", 
	      new Object[] { s }, new String[] { "java.lang.String" });
            
   }

    /**
     * EMSTATE wins when set and non-empty; otherwise the Oracle home is used, which throws when
     * neither home property is set.
     */
    public static String getEMInstanceHome() {
       String oh = System.getProperty("EMSTATE", null);
       if(oh == null || oh.length() <= 0)
    	   oh = getOracleHome();
       return oh;
    }
    
    /**
     * For example an oh of /x gives /x/sysman/config/, with the trailing separator that init()
     * relies on when appending file names.
     */
    public static String getConfigDir(String oh) {
        return oh + File.separator + "sysman" + File.separator + "config" + File.separator;
    }
    
    public static String getConfigDir() throws IllegalStateException {
       String oh = getEMInstanceHome();
       return getConfigDir(oh);
    }
    
    /**
     * Accepts exactly 64 upper-case hexadecimal digits; null, lower-case hex or any other length
     * is rejected.
     */
    private static void doBasicEmKeyValidation(String emKey) throws EmKeyException {
        if( (emKey == null) || (!Pattern.matches("[0-9A-F]{64}", emKey)))
            throw new EmKeyException("Em key is null or invalid", EmKeyException.EMKEY_ERROR);
    }
    
    /**
     * Validates before encrypting and wraps any failure from Verifier in EmKeyException, so
     * callers see one error type.
     */
    private static String cypherEmKey(String emKey) throws EmKeyException {
        String encEmKey = null;
        doBasicEmKeyValidation(emKey);
        try {
            encEmKey = Verifier.cypher(emKey);
        }
        catch(Exception e) {
            throw new EmKeyException("Em key is null or invalid", EmKeyException.EMKEY_ERROR);
        }
        return encEmKey;
    }
    
    /**
     * Validation runs after decryption, so a value that decrypts to a malformed key is rejected
     * the same way as one that fails to decrypt.
     */
    public static String decypherEmKey(String encEmKey) throws EmKeyException {
        String emKey = null;
        try {
            emKey = Verifier.decypher(encEmKey);
        }
        catch(Exception e) {
            throw new EmKeyException("Em key is null or invalid", EmKeyException.EMKEY_ERROR);
        }
        doBasicEmKeyValidation(emKey);
        return emKey;
    }
    
    /**
     * Read em key stored in a file
     */
    public static String readEmKeyFromFile(String emKeyFile) throws EmKeyException {
        // Only the first line is read, and only the text between its first and second "=" is taken
        // as the encrypted key; for example KEY=abc yields abc.
        BufferedReader br = null;
        String emKey = null;
        try {
            synchronized(m_syncEmKeyFile) {
                br = new BufferedReader(new FileReader(emKeyFile));
                // The first line must look like NAME=value; a missing line or a missing "=" is an
                // invalid key.
                String line = br.readLine();
                String dump[] = (line == null) ? new String[0] : line.split("=");
                if(dump.length < 2)
                    throw new EmKeyException("Em key is null or invalid", EmKeyException.EMKEY_ERROR);
                emKey = ConfigManager.decypherEmKey(dump[1]);
                doBasicEmKeyValidation(emKey);
            }
        }
        catch(FileNotFoundException e) {
            // A missing file or read error is reported as EMKEY_FILE_ERROR, distinct from
            // EMKEY_ERROR for a bad key.
            throw new EmKeyException("Can't find file " + emKeyFile, EmKeyException.EMKEY_FILE_ERROR);
        }
        catch(java.io.IOException e) {
            throw new EmKeyException("Error accessing file " + emKeyFile, EmKeyException.EMKEY_FILE_ERROR);
        } 
        finally {
            try {
                if(br != null) br.close();
            } catch(Exception e) {}
        }
        return emKey;
    }
    
    /**
     * Write em key to a file
     */
    public static void writeEmKeyToFile(String emKeyFile, String emKey) throws EmKeyException {
        FileOutputStream fos = null;
        // The key is validated before the file is opened, so an invalid key leaves an existing
        // file untouched; opening with FileOutputStream truncates the file.
        doBasicEmKeyValidation(emKey);
        try {
            synchronized(m_syncEmKeyFile) {
                fos = new FileOutputStream(emKeyFile);
                String encEmKey = cypherEmKey(emKey);
                // Writes the NAME=value layout that readEmKeyFromFile parses, with no line break,
                // using the platform default charset.
                String dump = "KEY=" + encEmKey;
                fos.write(dump.getBytes());
            }
        }
        catch(FileNotFoundException e) {
            throw new EmKeyException("Can't find file " + emKeyFile, EmKeyException.EMKEY_FILE_ERROR);
        }
        catch(java.io.IOException e) {
            throw new EmKeyException("Error accessing file " + emKeyFile, EmKeyException.EMKEY_FILE_ERROR);
        } 
        finally {
            try {
                if(fos != null) fos.close();
            } catch(Exception e) {}
        }
    }
    
    /**
     * Calls a PL/SQL function that takes the console's key, or NULL, and returns the repository's
     * key as RAW, converted to a String by stringValue. Two database error codes become
     * EmKeyException with distinct codes; any other SQLException propagates, and the statement is
     * closed in every case.
     */
    public static String startupEmKey(Connection conn, String omsEmKey) throws EmKeyException, SQLException {
        String SQL = "BEGIN ? := MGMT_TIME_SYNC.startupSync(?); END;";
        OracleCallableStatement stmt = null;
        RAW rawEmKey = null;
        String reposEmKey = null;
        try {
            stmt = (OracleCallableStatement)conn.prepareCall(SQL);
            // BINARY matches the RAW return value.
            stmt.registerOutParameter(1, Types.BINARY);
            // A null key is sent as SQL NULL; statusEmKeyInRepos uses this to probe whether the
            // repository holds a key.
            if(omsEmKey == null)
                stmt.setNull(2, Types.BINARY);
            else
                stmt.setString(2, omsEmKey);
            stmt.execute();
            rawEmKey = stmt.getRAW(1);
            reposEmKey = rawEmKey.stringValue();
        } catch(SQLException e) {
            if(e.getErrorCode() == EmKeyException.EM_KEY_MISSING_ERR_CODE) {
                throw new EmKeyException("Em key not found in repository", EmKeyException.EMKEY_NOT_FOUND_IN_REPOS);
            }
            else if(e.getErrorCode() == EmKeyException.EM_KEY_INVALID_ERR_CODE) {
                throw new EmKeyException("Em key does not match with repos verifier", EmKeyException.EMKEY_DOES_NOT_MATCH_REPOS_VERIFIER);
            }
            else {
                throw e;
            }
        }
        finally {
            JDBCUtil.close(stmt);
        }    
        return reposEmKey;
    }
    
    /**
     * Hands the key to the repository session; a key the repository rejects becomes
     * EMKEY_DOES_NOT_MATCH_REPOS_VERIFIER, while other database errors propagate unchanged.
     */
    public static void setEmKeyInConnection(Connection conn, String emKey) throws EmKeyException, SQLException {
        if(emKey == null) {
            throw new EmKeyException("Em key is missing", EmKeyException.EMKEY_ERROR);
        }
        
        String SQL = "begin MGMT_TIME_SYNC.setTimeCoff(?); end;";
        OracleCallableStatement stmt = null;
        try {
            stmt = (OracleCallableStatement)conn.prepareCall(SQL);
            stmt.setString(1, emKey);
            stmt.execute();
        } catch(SQLException e) {
            if(e.getErrorCode() == EmKeyException.EM_KEY_INVALID_ERR_CODE) {
                throw new EmKeyException("Em key is invalid", EmKeyException.EMKEY_DOES_NOT_MATCH_REPOS_VERIFIER);
            } else {
                throw e;
            }
        } finally {
            JDBCUtil.close(stmt);
        }
    }
    
    /**
     * Always throws an EmKeyException with EMKEY_ERROR.
     */
    public static String readEmKeyFromProp() throws EmKeyException {
        throw new EmKeyException("Reading emkey from file system is deprecated",  EmKeyException.EMKEY_ERROR);
    }
    
    /**
     * Runs the lock call with no arguments; database errors propagate and the statement is closed
     * either way.
     */
    public static void removeEmKeyFromRepos(Connection conn) throws EmKeyException, SQLException {
        String SQL = "begin MGMT_TIME_SYNC.lockTimeCoff; end;";
        OracleCallableStatement stmt = null;
        try {
            stmt = (OracleCallableStatement)conn.prepareCall(SQL);
            stmt.execute();
        } finally {
            JDBCUtil.close(stmt);
        }
    }
    
    /**
     * Always throws an EmKeyException with EMKEY_ERROR.
     */
    public static void copyEmKeyToReposFromFiles(Connection conn) throws EmKeyException, SQLException {
        throw new EmKeyException("Copying EMKey to repository from file system is deprecated",  EmKeyException.EMKEY_ERROR);
    }
    
    /**
     * Read em key from the credential store
     */
    public String readEmKey() throws EmKeyException {      
        // In the container the key comes from the local credential store and is null when none is
        // stored; outside it the key is read from the credential store over JMX, using four
        // environment variables. Every failure, a missing variable included, is rethrown as
        // EMKEY_ERROR carrying the cause's message.
        String emKey = null ;      
        try {       
                // Inside container, fetch the EM key from the local credential store
                if(m_insideContainer) {
                    EMKeyInfo omsEmKeyObj = EMCredentialStore.getEMKeyInfo();
                    if(omsEmKeyObj != null) {
                        Password emKeyPwd = omsEmKeyObj.getPassword();
                        emKey = new String(emKeyPwd.getPassword());
                    }
                }
                // Otherwise fetch it over JMX using connection details from the environment
                else {
                	String masHost = System.getenv("LONG_HOSTNAME");
                	String masPort = System.getenv("EM_MAS_JMX_PORT");
                	String masUser = System.getenv("EM_ADMIN_USERNAME");
                	String masPwdStr = System.getenv("EM_ADMIN_PASSWORD");
                
                	if(masHost == null || masPort == null || masUser == null ||
                       	           masPwdStr == null) {
                		throw new Exception("Unable to fetch emkey as one of the env param needed to get emkey from credstore is missing");
                	}
                	Password masPwd = new Password(masPwdStr.toCharArray());
                	// Host and port are joined as host:port for the JMX connection.
                	String masUrl = masHost + ":" + masPort;
                      
                	MBeanServerConnection mbeanConn = null;
                	EMKeyInfo eki = null;
     
                	mbeanConn = SecureOMSUtil.getMBeanServerConnecton(masUrl, masUser, masPwd);
                	eki = JMXCredentialStoreUtil.getEMKeyInfo(mbeanConn);
                	
                	// Unlike the container branch, a missing key info does not give null here; the
                	// exception raised is reported through the catch below as EMKEY_ERROR.
                	emKey = new String(eki.getPassword().getPassword());
                }
                return emKey;
            } catch(Exception e) {
                throw new EmKeyException("Error occured while getting emkey from credstore: " + e.getMessage(),  EmKeyException.EMKEY_ERROR);
            }  
    }
    
    /**
     * Always throws an EmKeyException with EMKEY_ERROR.
     */
    public void writeEmKey(String emKey) throws EmKeyException {    
        throw new EmKeyException("Writing emkey to credential store when in container is not allowed", EmKeyException.EMKEY_ERROR);
    }
    
    /**
     * Always throws an SQLException with vendor code 6.
     */
    public static int statusEmKeyInFile(Connection conn) throws SQLException {
        throw new SQLException("EMKey on file system is deprecated", null, 6);
    }
    
    /**
     * Returns EMKEY_FOUND_IN_REPOS when the probe succeeds, otherwise the code from the
     * EmKeyException, for example EMKEY_NOT_FOUND_IN_REPOS; other SQL errors propagate.
     */
    public static int statusEmKeyInRepos(Connection conn) throws SQLException { 
        String emKeyInRepos = null;
        int emKeyStatusInRepos = EmKeyException.EMKEY_FOUND_IN_REPOS;
        try {
            emKeyInRepos = startupEmKey(conn, null);
        } catch(EmKeyException e) {
            emKeyStatusInRepos = e.getErrorCode();
        }
        return emKeyStatusInRepos;
    }
    
	/**
	 * @param confFile is the name of the httpd_em.conf
	 * @return secure status of oms
	 */
	private static Integer[] _getOMSSecureStatus(String confFile) 
		throws IOException
	{
		// Scans an Apache-style config line by line, with flags for being inside <IfDefine SSL>,
		// <VirtualHost> and <Location /em/upload>. Any SSL block marks the OMS secure, and a "Deny
		// from all" inside the upload location but outside an SSL block marks it locked. Nesting
		// is not tracked: each closing tag just clears its own flag.
		String sslStart = "<IfDefine SSL>";
		String sslEnd = "</IfDefine>";

		String VHStart = "<VirtualHost";
		String VHEnd = "</VirtualHost>";

		String LocStart = "<Location /em/upload>";
		String LocEnd = "</Location>";
		
		String DenyStr = "Deny from ";
		String DenyNoneStr = "Deny from none";
		String DenyAllStr = "Deny from all";
		
		BufferedReader bir = null;
		String line = null;
		int isSecure = 0;
		int isSecureLock = 0;
		int inSSL = 0;	
		int inVH = 0;
		int inLoc = 0;
		int denyLine = 0;
		
		// Element 0 is the secure flag and element 1 the lock flag; a null file name returns {0,
		// 0} without reading anything.
		Integer[] secStatus = { new Integer(0), new Integer(0) };
		
		if (confFile == null)
			return secStatus;

		try
		{
			bir = new BufferedReader(new FileReader(confFile));
			while((line = bir.readLine()) != null)
			{ 
				// Reset for every line so only a Deny on the current line is judged.
				denyLine = 0;
				line = line.trim();
				
				// Lines are trimmed first, so indented tags and comments still match.
				if (line.length() == 0 || line.startsWith("#")) 
					continue;
					
				if (line.startsWith(sslStart))
				{
					inSSL = 1;
					isSecure = 1;
				}	
				else if (line.startsWith(sslEnd))
				{
					// Any </IfDefine>, not only the one closing the SSL block, clears the SSL
					// flag.
					inSSL = 0;
				}	
				else if (line.startsWith(VHStart))
				{
					inVH = 1;
				}	
				else if (line.startsWith(VHEnd))
				{
					inVH = 0;
				}	
				else if (line.startsWith(LocStart))
				{
					inLoc = 1;
				}	
				else if (line.startsWith(LocEnd))
				{
					inLoc = 0;
				}	
				else if (line.startsWith(DenyStr))
				{
					denyLine = 1;
				}
			
				// Example: "<Location /em/upload>" followed by "Deny from all" outside any SSL
				// block sets the lock flag, while the same lines inside <IfDefine SSL> set
				// nothing. "Deny from none" is never tested, so it leaves the flag unchanged.
				if (denyLine == 1)
				{
					if (inSSL == 0)
					{	
						if (inLoc == 1)
						{	
							if (line.startsWith(DenyAllStr))
								isSecureLock = 1;
						}	
						else if (inVH == 1)
						{
						}
						else
						{
							// how can we have a deny outside of VirtualHost??
						}
					}
				}	
					
			}
			// Set to null after closing so the finally block does not close it a second time.
			bir.close();
			bir = null;
		}
		catch (FileNotFoundException fnfe)
		{
			// A missing file is rethrown as a plain IOException that carries the original message.
			throw(new IOException("FileNotFoundException caught : " + fnfe.toString()));	
		}
		catch (IOException ioe)
		{
			throw(ioe);	
		}
		finally
		{
			try
			{
				if (bir != null)
					bir.close();
			}
			catch (Exception e) {}
		}
		// The lock only counts when an SSL block was seen, so for example {0, 1} becomes {0, 0}.
		if (isSecure == 0)
			isSecureLock = 0;
		
		secStatus[0] = new Integer(isSecure);
		secStatus[1] = new Integer(isSecureLock);
				
		return secStatus;
	}
	
	/**
	 * Runs at the end of init(): any HTTPS port other than -1 in the loaded properties sets both
	 * the secured and the locked flag, and a missing or unparsable value leaves both as they were.
	 */
	public void getOMSSecureStatus()
	{
		//get the secure status of oms, check if oms is securable
		
		//if oms is secure using mod_oc, can we determine if oms will be used only as secure
		//here we just check if console is secure
		
		String httpsPortStr = properties.getProperty("oracle.sysman.emSDK.svlt.ConsoleServerHTTPSPort", "-1");
		// Reads the table directly, so the macro expansion and trimming done by getProperty do not
		// apply; for example " 4443" fails to parse and counts as unsecured.
		int httpsPort = -1;
		try
		{
			httpsPort = Integer.parseInt(httpsPortStr);
		}
		catch (NumberFormatException nfe)
		{
			s_log.debug("Ignoring exception thrown when getting https port: " + nfe.getMessage());	
		}
		
		if (httpsPort != -1)
		{
			m_isOMSSecured = 1;
			m_isOMSSecureLocked = 1;
			s_log.info("OMS is secured on port " + httpsPort);
		}
		else
			s_log.info("OMS is not secured");
		
	}
	
	/**
	 * singleNode and standalone decide from the HTTPS port property alone; any other mode parses
	 * confDir plus httpd_em.conf, so confDir must end in a separator. Errors are logged at info
	 * level and leave the flags as they were.
	 */
	public void getOMSSecureStatus(String mode, String confDir)
	{
		Integer[] secStatus= { new Integer(0), new Integer(0) };
	
		String confFile = null;
		int secPort = -1;
		
		try
		{						
			if ("singleNode".equalsIgnoreCase(mode) || "standalone".equalsIgnoreCase(mode)) 
	  		{
				secPort = getIntProperty("oracle.sysman.emSDK.svlt.ConsoleServerHTTPSPort", -1);
				s_log.info("securePort = "+ secPort);
				if (secPort != -1)
				{
					m_isOMSSecured = 1;
					m_isOMSSecureLocked = 1;
				}	
			}
			else
			{
				confFile = confDir + HTTP_CONFIG_FILE;
				secStatus = ConfigManager._getOMSSecureStatus(confFile);
				m_isOMSSecured = secStatus[0].intValue();
				m_isOMSSecureLocked = secStatus[1].intValue();		
			}
	  			
			s_log.info("isOMSSecure = " + m_isOMSSecured + " isOMSSecureLocked = " + m_isOMSSecureLocked);			
		}
		catch (Exception e)
		{
			//lets not abort here yet, ignore it
			s_log.info("Ignoring the exception thrown while checking the secure status: "+ e.getMessage());	
		}
	}
		
	public boolean isOMSSecured()
	{
		return m_isOMSSecured > 0;
	}
	
	public boolean isOMSSecureLocked()
	{
		return m_isOMSSecureLocked > 0;
	}

	/**
	 * The lock flag is checked first, so flags 1/1 give 2, 1/0 give 1 and 0/0 give 0.
	 */
	public int getOMSState()
	{
		int state = OMS_STATE_UNSECURE;

		if (m_isOMSSecureLocked > 0)
			state = OMS_STATE_SECURE_LOCK;
		else if (m_isOMSSecured > 0)
			state = OMS_STATE_SECURE;
		
		s_log.debug("getOMSState "+ state);
		return state;
	}
	
	/**
	 * The SLB upload port takes precedence over the console HTTPS port: SLB 4900 with HTTPS 7802
	 * gives 4900, no SLB port with HTTPS 7802 gives 7802, and neither gives -1. Values that do not
	 * parse count as unset through getIntProperty.
	 */
	public int getSecureOMSPort()
	{
		int ret = NON_SECURE_MODE;
		//secUploadPort could be -1 if https is not enabled on console
		int secUploadPort = getIntProperty("oracle.sysman.emSDK.svlt.ConsoleServerHTTPSPort", NON_SECURE_MODE);
		int slbPort = getIntProperty("oracle.sysman.emSDK.svlt.ConsoleSLBUploadHTTPSPort", NON_SECURE_MODE);
		
		if (slbPort != NON_SECURE_MODE)
			ret = slbPort;
		else if (secUploadPort != NON_SECURE_MODE)
			ret = secUploadPort;	
		
		s_log.debug("getSecureOMSPort "+ ret);
		return ret;
	}

	/**
	 * Parses a context resource path with a pooled SAX reader, and each element becomes one
	 * Properties entry in types. Errors, a missing resource included, are printed and the file is
	 * skipped; the reader is returned to the factory in every case.
	 */
	private void processIntgXML(String configFile) 
	{
		ReaderFactory rdrFactory = ReaderFactory.instance();  
		XMLReader rdr = null;
		InputStream istream = null;
		
		if (s_log.isEnabledFor(Log4jLevel.DEBUG))
			s_log.debug("Loading integration file at " + configFile);	

		try
		{
		    istream = context.getResourceAsStream(configFile);
		    	
			rdr = rdrFactory.getReader();
			rdr.setContentHandler(new ConfigXMLReader());
			InputSource is = new InputSource(istream);
			rdr.parse(is);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (istream != null)
				{
					istream.close();
				}
			}
			catch (Exception e) {}
			
			if (rdr != null)
				rdrFactory.returnReader(rdr);
		}
	}

	/**
	 * Same as the resource variant but reads from disk; a missing file is logged with its name
	 * only and skipped before any reader is taken from the pool.
	 */
	private void processIntgXML(String configDir, String configFile) 
	{
		ReaderFactory rdrFactory = ReaderFactory.instance();  
		XMLReader rdr = null;
		
		if (s_log.isEnabledFor(Log4jLevel.DEBUG))
			s_log.debug("Loading integration file at " + configDir + ", " + configFile);	

		File tmpFile = new File(configDir, configFile);
		
		if(tmpFile.exists() == false)
		{
            s_log.error("intg.xml file does not exist at " + configFile);
			return;
		}

		try
		{
			rdr = rdrFactory.getReader();
			rdr.setContentHandler(new ConfigXMLReader());
			try (FileReader reader = new FileReader(tmpFile))
			{
				rdr.parse(new InputSource(reader));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (rdr != null)
				rdrFactory.returnReader(rdr);
		}
	}

    /**
     * Copies only EMD_URL from the file into prop, which is created when null, and ignores every
     * other key. Unlike processProperties it never asks the MBean server. A missing file, a read
     * error or an absent EMD_URL throws IllegalStateException.
     */
    public static Properties processEMDProperties(String propFile, Properties prop) 
    {
        if(prop == null)
            prop = new Properties();
        
         BufferedInputStream bis = null;
         FileInputStream fis = null;
         
         try {
             fis = new FileInputStream(propFile);
             bis = new BufferedInputStream(fis);
             
             Properties newProp = new EmdProperties();
             newProp.load(bis);
             
             String url = newProp.getProperty("EMD_URL");
             
             if(url == null)
                 throw new IllegalStateException("Property EMD_URL not found in " + propFile);
             
             prop.setProperty("EMD_URL", url);

         }
         catch(FileNotFoundException e) {
             throw new IllegalStateException("Can't find file " + propFile);
         }
         catch(java.io.IOException e) {
             throw new IllegalStateException("Error reading file " + propFile);
         } 
         finally {
             try {
                 if(bis != null) 
                     bis.close();
                 if(fis != null)
                     fis.close();
             } catch(Exception e) {}
            }        
         
         return prop;
    }

	/**
	 * Loads the file, or its MBean copy, into a new table with no overrides.
	 */
	public static Properties processProperties(String propFile) {
		return ConfigManager.processProperties(propFile, (Properties)null);
	}
	
	public static Properties processProperties(String propFile, Properties prop) {
	    return ConfigManager.processProperties(propFile, prop, null);
	}
	
	/**
	 * Tries the MBean copy first; when one exists it replaces prop entirely, so keys of the passed
	 * prop are dropped. Otherwise the file is loaded into the passed prop, or a new one,
	 * overwriting equal keys. newProps is laid over either result last. Only emoms.properties and
	 * emomslogging.properties can come from the MBean.
	 */
	public static Properties processProperties(String propFile, Properties prop, Properties newProps) 
	{
		Properties temp_prop = null;
		if (prop == null)
			prop = new Properties();
		else
			temp_prop = prop;

		BufferedInputStream bis = null;
		FileInputStream fis = null;
		File propertyFile = new File(propFile);
			
		try 
		{
		    // try to fetch from mbean server
		    prop = ConfigManager.loadProperties(propFile);
		    // loadProperties also returns null for any file name it does not map to an MBean and
		    // for every failure, so those cases fall through to the file.
		    if(prop == null)
		    {
			// prop is not in mbean sever
			if(propertyFile.exists() == false)
			{
				throw new IllegalStateException("Can't load props from MBean server and can't find file " + propFile);
			}
			if (temp_prop == null)
			{
	                    prop = new Properties();
			}
			else
			{
			    prop = temp_prop;
			}
			
			fis = new FileInputStream(propFile);
	                bis = new BufferedInputStream(fis);
	                // Properties.load reads ISO-8859-1 text with backslash escapes.
	                prop.load(bis);
		    }
			
		    if(newProps != null)
			prop.putAll(newProps);
		}
		catch(FileNotFoundException e) {
			throw new IllegalStateException("Can't find file " + propFile);
		}
		catch(java.io.IOException e) {
			throw new IllegalStateException("Error reading file " + propFile);
		} 
		finally {
			try {
				if(bis != null) 
					bis.close();
				if(fis != null)
					fis.close();
			} catch(Exception e) {}
		}
		
		return prop;
	}

	/**
	 * Same contract as processProperties, but the fallback reads a servlet context resource, so
	 * init(ServletContext) must have set the context.
	 */
	public Properties processPropertiesVirtPath(String propFile, Properties prop, Properties newProps) 
	{
	    Properties temp_prop = null;
	    if (prop == null)
	    	prop = new Properties();
	    else
		temp_prop = prop;
	    
	    BufferedInputStream bis = null;
	    InputStream is = null;
			
	    try 
	    {
		// try to fetch from mbean server
		prop = loadPropertiesVirtPath(propFile);
		if(prop == null)
		{
		    // prop is not in mbean sever
		    if(context.getResource(propFile) == null)
		    {
			throw new IllegalStateException("Can't load props from MBean server and can't find file " + propFile);
		    }
		    if (temp_prop == null)
		    {
			prop = new Properties();
		    }
		    else
		    {
			prop = temp_prop;
		    }
			
		    is = getResourceAsStream(propFile);
	            bis = new BufferedInputStream(is);
	            prop.load(bis);
		}
		if(newProps != null)
		    prop.putAll(newProps);
	    }
	    catch(FileNotFoundException e) {
		throw new IllegalStateException("Can't find file " + propFile);
	    }
	    catch(java.io.IOException e) {
		throw new IllegalStateException("Error reading file " + propFile);
	    } 
	    finally {
		try {
		    if(bis != null) 
			bis.close();
		    if(is != null)
			is.close();
		} catch(Exception e) {}
	    }
			
	    return prop;
	}
	
	 /**
	  * Overwrites the repository connection fields in the shared table with credential store
	  * values, read locally in the container or over JMX otherwise. User and password are always
	  * set when credentials exist; host, port, SID and descriptor only when non-null. Any
	  * Throwable is logged and swallowed, so init() continues with whatever the properties file
	  * held.
	  */
	 public void fetchSensitiveProperties() {
		try {
			s_log.debug("Fetching sensitive properties from credential store...");
			RepositoryCredInfo rci = null;
			if (m_insideContainer) {
				rci = EMCredentialStore.getRepositoryCredInfo();
			}
			else {
			    String masHost = System.getenv("LONG_HOSTNAME");
			    String masPort = System.getenv("EM_MAS_JMX_PORT");
			    String masUser = System.getenv("EM_ADMIN_USERNAME");
			    String masPwdStr = System.getenv("EM_ADMIN_PASSWORD");
			    
			    if(masHost == null || masPort == null || masUser == null ||
			       masPwdStr == null)
				throw new Exception("Unable to fetch sensitive properties as one of the required env param is missing");
				
			    Password masPwd = new Password(masPwdStr.toCharArray());
			    String masUrl = masHost + ":" + masPort;
                MBeanServerConnection mbsConn = null;
			    mbsConn = SecureOMSUtil.getMBeanServerConnecton(masUrl, masUser, masPwd);
                rci = JMXCredentialStoreUtil.getRepositoryCredInfo(mbsConn);
			}
			
			if (rci != null) {
				String reposHost = rci.getReposHost();
				Integer reposPortInt = rci.getReposPort();
				// The port is converted before any field is written, so an exception here leaves
				// all fields as loaded.
				String reposPort = reposPortInt.toString();
				String reposSid = rci.getReposSID();
				String reposConnDesc =rci.getReposConnDesc(); 
				String reposUser = rci.getReposUser();
				String reposPwd = new String(rci.getReposPwd().getPassword());	
				if (reposHost != null) {
					properties.setProperty("oracle.sysman.eml.mntr.emdRepServer", reposHost) ;
				}
				if (reposPort !=null) {
					properties.setProperty("oracle.sysman.eml.mntr.emdRepPort", reposPort) ;
				}
				if (reposSid != null) {
					properties.setProperty("oracle.sysman.eml.mntr.emdRepSID", reposSid) ;
				}
				if (reposConnDesc !=null) {
					properties.setProperty("oracle.sysman.eml.mntr.emdRepConnectDescriptor", reposConnDesc) ;
				}
				properties.setProperty("oracle.sysman.eml.mntr.emdRepUser", reposUser) ;
				properties.setProperty("oracle.sysman.eml.mntr.emdRepPwd",reposPwd);
			}
			else {
				s_log.error("Repos details are not stored in credstore");
			}
	     } catch (Throwable t) {
	         	s_log.error("Exception while fetching sensitive properties ..." + t.getMessage(),t);
	         } finally {
	        	 s_log.debug("Done fetching sensitive properties from credential store...");
	         }
	 }

	
	/**
	 * Works on repProp in place when a repository user and password, or a proxy user, are present.
	 * Plain values are encrypted and stored ones decrypted with Crypt and a seed; the encrypted
	 * form is persisted when anything was newly encrypted or a key file is named. Finally the
	 * plain values are left in repProp for use in memory. Static synchronized, so one call runs at
	 * a time for this class.
	 */
	private static synchronized void processSensitiveProperties(String repPropFile, Properties repProp) 
	{
		String username = repProp.getProperty("oracle.sysman.eml.mntr.emdRepUser");
		String password = repProp.getProperty("oracle.sysman.eml.mntr.emdRepPwd");
		String encpassword = null;
		String proxyUser = repProp.getProperty("proxyUser");
		String encproxyUser = null;
		String proxyPwd = repProp.getProperty("proxyPwd");
		String encproxyPwd = null;
		// Only its presence matters: a named key file forces the encrypted values to be written
		// back.
		String emKeyFile = repProp.getProperty("oracle.sysman.emkeyfile");	
		boolean proxyPropsSpecified = false;
		
		if ((username != null && password != null) || (proxyUser != null)) {
			
            // Proxy values are written back or replaced only when both proxy user and proxy
            // password exist.
            if (proxyUser != null && proxyPwd != null)
                proxyPropsSpecified = true;
            
			Crypt crypt = new Crypt();
			String encryptSeed = repProp.getProperty("oracle.sysman.eml.mntr.emdRepPwdSeed");
			String emRepPwdEncrypted = repProp.getProperty("oracle.sysman.eml.mntr.emdRepPwdEncrypted", "FALSE");
			String proxyPropsEncrypted = repProp.getProperty("proxyPropsEncrypted","FALSE");

			// A fresh seed is drawn only when neither group is encrypted yet; if either is already
			// encrypted, the stored seed is kept so those values can still be decrypted. Math.abs
			// keeps a minus sign out of the seed for every value except Long.MIN_VALUE.
			if ("FALSE".equalsIgnoreCase(emRepPwdEncrypted) && "FALSE".equalsIgnoreCase(proxyPropsEncrypted)) {
				SecureRandom rndm = new SecureRandom();
				encryptSeed = Long.toString(Math.abs(rndm.nextLong()));
				repProp.setProperty("oracle.sysman.eml.mntr.emdRepPwdSeed", encryptSeed);
			}
	
			// A plain repository password is encrypted and flagged; the flag is set in repProp now
			// and persisted only below.
			if ("FALSE".equalsIgnoreCase(emRepPwdEncrypted)) {
				encpassword = crypt.encrypt(password, encryptSeed);
				repProp.setProperty("oracle.sysman.eml.mntr.emdRepPwdEncrypted", "TRUE");  
			}
			else {
				// without a stored seed the upper-cased user name is the seed
				if (encryptSeed == null) {
					encryptSeed = username.toUpperCase();
				}
				// The stored value is already encrypted: it is kept for writing back and the
				// in-memory copy is decrypted.
				encpassword = password;
				password = crypt.decrypt(encpassword, encryptSeed);
			}
			
			// Proxy values follow the same rule with their own flag, and use the same seed as the
			// password.
			if ("FALSE".equalsIgnoreCase(proxyPropsEncrypted))
			{
				if (proxyUser != null && proxyPwd != null)
				{
					encproxyUser = crypt.encrypt(proxyUser, encryptSeed);
					encproxyPwd = crypt.encrypt(proxyPwd, encryptSeed);
					repProp.setProperty("proxyPropsEncrypted", "TRUE");
				}	
			}	
			else
			{
				if (proxyUser != null && proxyPwd != null)
				{
					encproxyUser = proxyUser;
					proxyUser = crypt.decrypt(proxyUser, encryptSeed);
					encproxyPwd = proxyPwd;
					proxyPwd = crypt.decrypt(proxyPwd, encryptSeed);
				}
			}	

			// persist the encrypted values when a key file is given or something was newly encrypted
			if (emKeyFile != null || "FALSE".equalsIgnoreCase(emRepPwdEncrypted) || ("FALSE".equalsIgnoreCase(proxyPropsEncrypted) && proxyPropsSpecified))
			{	
				// Encrypted values go into repProp only for storing; the plain ones are put back
				// after the store.
				repProp.setProperty("oracle.sysman.eml.mntr.emdRepPwd", encpassword);
                if (proxyPropsSpecified) {
                    repProp.setProperty("proxyUser", encproxyUser);
                    repProp.setProperty("proxyPwd", encproxyPwd);
                }

                FileOutputStream fos = null;
                File propertyFile = new File(repPropFile);
                try {
                	// try to store in mbean server
		                boolean isStored = ConfigManager.storeProperties(repProp, repPropFile);
		                if(isStored == false) {
		                	// rep prop is not stored in mbean server
		                	if(propertyFile.exists() == false) {
		                		throw new IllegalStateException("Error writing Config MBean " + repPropFile);
		                	}
		            
		                    fos = new FileOutputStream(repPropFile);
		                    repProp.store(fos, null);
		                }
                }
                catch(FileNotFoundException e) {
                    throw new IllegalStateException("Can't find file " + repPropFile);
                }
                catch(java.io.IOException e) {
                    throw new IllegalStateException("Error reading file " + repPropFile);
                } 
                finally {
                    try {
                        if(fos != null) 
                            fos.close();
                    } catch(Exception e) {}
                }
        }

		// keep the plain values in memory
	    repProp.setProperty("oracle.sysman.eml.mntr.emdRepPwd", password);
	    if (proxyPropsSpecified) 
	    {
	        repProp.setProperty("proxyUser", proxyUser);
	        repProp.setProperty("proxyPwd", proxyPwd);
	    }

	    return;
		}
	}

	/**
	 * Clears the static table shared with every other instance, so getProperty returns null
	 * everywhere until init() runs again.
	 */
	public void destroy() {
		if (properties != null)
			properties = null;
	 
		if (types != null)
	  		types = null;
	}
	
	public String getConfigDirectory() {
	  return configDir;
	}
	
	/**
	 * Appends "/" when missing so file names can be concatenated; for example /a/config becomes
	 * /a/config/, and null stays null.
	 */
	public void setIntgDirectory(String intgConfDir) {
		if(intgConfDir != null && intgConfDir.endsWith("/") == false)
			intgConfDir = intgConfDir + "/";
		this.intgConfDir = intgConfDir;

	}
	
	public String getIntgDirectory() {
	  return intgConfDir;
	}

	/**
	 * Same trailing "/" rule as setIntgDirectory, applied to the context path used when not
	 * exploded.
	 */
	public void setVirtualDirectory(String virtualDir) {
		if(virtualDir != null && virtualDir.endsWith("/") == false)
			virtualDir = virtualDir + "/";
		this.virtualDir = virtualDir;

	}
	
	public String getVirtualDirectory() {
	  return virtualDir;
	}

	/**
	 * Must be called before init(): it chooses between scanning intgConfDir on disk and listing
	 * virtualDir through the servlet context, for both the integration XML and the disclaimer
	 * file.
	 */
	public void setExploded(boolean value) {
	  exploded = value;
	}
	
	public boolean getExploded() {
	  return exploded;
	}
	
	/**
	 * Null when nothing is loaded or the key is absent. A value that starts and ends with $$ is
	 * replaced by the system property its macro names, if that property is set; for example
	 * $$Instance.directory$$ becomes the value of oracle.instance. The result is trimmed.
	 */
	public String getProperty(String name) {
		String value = properties == null ? null : properties.getProperty(name);
		if (value != null)
		{
		  if ( (value.startsWith("$$")) && value.endsWith("$$") )
		    value = System.getProperty(m_macros.get(value), value);
		  value =  value.trim() ;
		}
		return value;
	}
	
	public String getProperty(String name, String defaultValue) {
	  String val = getProperty(name);
	  return val == null ? defaultValue : val;
	}
	
	/**
	 * Missing or non-integer values give the default; for example "12" gives 12 and "12ms" gives
	 * the default.
	 */
	public int getIntProperty(String name, int defaultValue) {
		String val = getProperty(name);
	        if (val == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(val);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Boolean.valueOf gives TRUE for "true" in any case and FALSE for any other text, so the
	 * default applies only when the key is missing.
	 */
	public Boolean getBooleanProperty(String name, Boolean defaultValue) {
		String val = getProperty(name);
		if(val == null) {
			return defaultValue;
		}
		try {
			return Boolean.valueOf(val);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * Clamps after defaulting, so the default is clamped too: 500 with max 100 gives 100, and a
	 * missing key with default 0 and min 1 gives 1. A null bound is not applied.
	 */
	public int getIntProperty(String name, int defaultValue, Integer min, Integer max) {
		int val = getIntProperty(name, defaultValue);
		if (min != null && val < min.intValue())
			val = min.intValue();
		if (max != null && val > max.intValue())
			val = max.intValue();
		return val;
	}

	/**
	 * Writes to the static table that every instance reads, creating it on first use; Properties
	 * rejects a null value.
	 */
	public void setProperty(String name, String value) {
		if (properties == null) {
	  		properties = new Properties();
		}
		properties.setProperty(name, value);
	}

	/**
	 * Null before any properties were loaded or set.
	 */
	public Enumeration getPropertyNames() {
	  return properties == null ? null : properties.propertyNames();
	}
	
	/**
	 * Names of every element seen in the parsed integration XML, in hash-map order; null before
	 * any file was parsed.
	 */
	public String[] getConfigTypes() {
	  if (this.types == null) {
	    return null;
	  }
	  Object[] keys = this.types.keySet().toArray();
	  String[] types = new String[keys.length];
	  System.arraycopy(keys, 0, types, 0, keys.length);
	  return types;
	}

	/**
	 * A new array holding the stored Properties objects for that element name, one per occurrence
	 * in parse order; null when the name was never seen.
	 */
	public Properties[] getConfigOfType(String type) {
	  List<Properties> list = types.get(type);	
	  if (list == null) {
	    return null;
	  }
	  Object[] objects = list.toArray();
	  Properties[] props = new Properties[objects.length];
	  System.arraycopy(objects, 0, props, 0, objects.length);
	  return props;
	}  
	
	/**
	 * SAX handler that records every element, the root included, as a Properties of its attributes
	 * keyed by attribute local name, appended to types under the element's local name. Nesting and
	 * text content are not kept.
	 */
	private class ConfigXMLReader extends DefaultHandler {
		public void startDocument() {

		}

		public void endDocument() {
		}

		public void startElement(String uri, String name, String qName, Attributes atts) {
		    if (types == null) {
				// Created on the first element and kept across files, so every parsed file adds to
				// the same map.
				types = new HashMap<String, List<Properties>>();
			}	
			List<Properties> elements = types.get(name);
			if (elements == null) {
				elements = new ArrayList<Properties>();
				types.put(name, elements);
			}
			Properties prop = new Properties();
			elements.add(prop);
			
			int length = atts.getLength();
			for(int i=0; i<length; i++) {
				prop.setProperty(atts.getLocalName(i), atts.getValue(i));
			}
		}

		public void endElement(String uri, String name, String qName) {
		}
	
	}
	
	 /**
	  * Passes the new password as plain text with the encrypted flag FALSE, merged over the loaded
	  * file, to processSensitiveProperties, which encrypts and stores it.
	  */
	 private static void setEmConsolePwdFile(String repPropFile, String newPwd) {
                  Properties props = new Properties();
                  props.setProperty("oracle.sysman.eml.mntr.emdRepPwd",newPwd);
                  props.setProperty("oracle.sysman.eml.mntr.emdRepPwdEncrypted", "FALSE");
                  // When the MBean copy exists it replaces the file contents before the two new
                  // values are laid over it.
                  props = ConfigManager.processProperties(repPropFile,null, props);
                  processSensitiveProperties(repPropFile, props);
          }

	/**
	 * The context argument is ignored; both variants return the instance registered with
	 * EMServiceUtil under this class name.
	 */
	@Deprecated
	public static ConfigManager getInstance(ServletContext context) {
		return getInstance();
	}
	
	public static ConfigManager  getInstance() {
		return (ConfigManager)EMServiceUtil.getEMService(ConfigManager.class.getName());
	}
	
	/**
	 * Static, so init() on any instance replaces the table every instance reads; types is per
	 * instance and filled only by ConfigXMLReader.
	 */
	private  static Properties  properties;
  	private Map<String, List<Properties>>  types;
  
    /**
     * The file is emoms.properties in the directory built from WLS_DOMAIN_ROOT by
     * getInstanceHomeDir.
     */
    public static void setEmConsolePwd(String oh, String newPwd) {
		String instanceHomeDir = ConfigManager.getInstanceHomeDir();
        String configFile = instanceHomeDir + "emoms.properties";
        setEmConsolePwdFile(configFile,newPwd);
    }

   /**
    * Sends log4j output to standard output for the command-line tool, at DEBUG when the debug
    * system property is true and at WARN otherwise.
    */
   private static void  initLogging() {
		Properties prop = new Properties();	                                                                                                                                               
        prop.put("log4j.appender.STDOUT", "org.apache.log4j.ConsoleAppender");                                                                                                         
        prop.put("log4j.appender.STDOUT.layout", "org.apache.log4j.PatternLayout");                                                                                                                                                                 
        prop.put("log4j.appender.STDOUT.layout.ConversionPattern", "[%t] %-5p %c %x - %m%n"); 

		String debug = null;
		debug = (String)System.getProperties().get("debug");
        if( debug != null && debug.equalsIgnoreCase("true") )
			prop.put("log4j.rootCategory","DEBUG, STDOUT");  
		else
			prop.put("log4j.rootCategory","WARN, STDOUT");  
        PropertyConfigurator.configure(prop);	                                                                                     
	}
   
     /**
	 * Make sure $SYSMAN_DIR exists, if not creates one.
	 * E.g.: props/sysman/
	 * @throws RuntimeException
	 */
	public void checkAndCreateSysmanDir() throws RuntimeException {
		 	 // mkdir creates only the last level, so domain.home must already exist; a failure
		 	 // throws with the absolute path.
		 	 String sysmanPath = ConfigManager.getEMConfigHomeForInstance()
				  + File.separator
				  + "sysman";
		 	 File sysmanDir = new File(sysmanPath);
		 	 
		 	 if (!sysmanDir.exists()) {
		 		 if(false == sysmanDir.mkdir()) {
		 			 throw new RuntimeException("Could not make directory " + sysmanDir.getAbsolutePath());
		 		 }
		 	 }
	}
	
     /**
	 * Make sure the sysman/log directory exists, if not create one
	 * E.g.: props/sysman/log
	 * @throws RuntimeException
	 */
	public void checkAndCreateLogDir() throws RuntimeException {
		 	 // Needs the sysman directory to exist first, for example after
		 	 // checkAndCreateSysmanDir, because mkdir does not create parents.
		 	 String logPath = ConfigManager.getSysmanDirForInstance()
				+ "log";
		 	 File logDirectory = new File(logPath);

			 if (!logDirectory.exists()) {
				 if(false == logDirectory.mkdir()) {
					 throw new RuntimeException("Could not make directory " + logDirectory.getAbsolutePath());
				 }
			 }
	}
	
	/**
	 * Exits the JVM with status 2 after printing.
	 */
	public static void printUsage() {
		System.out.println("Usage");
		System.out.println("java ConfigManager -setPasswd");
		System.out.println("                   -encryptPasswd");
		System.exit(2);
	}
 
    /**
     * -setPasswd reads a new password from standard input, then encrypts and stores it;
     * -encryptPasswd encrypts whatever plain values the file holds. A missing or other first
     * argument prints usage and exits with status 2.
     */
    public static void main(String args[]) {
		if (args.length < 1 || (!args[0].equals("-setPasswd") && !args[0].equals("-encryptPasswd")))
            printUsage();

        initLogging();
	
		String configFile = null;
		String instanceHomeDir = ConfigManager.getInstanceHomeDir();
		try {
			configFile = instanceHomeDir + "emoms.properties";
		} catch (IllegalStateException ex) {
			System.err.println("ORACLE_HOME or EMSTATE must be set.");
			System.exit(1);
        }

        if (args[0].equals("-setPasswd")) {
            // Only up to 256 bytes are read. At end of input read returns -1, an empty password.
            byte bytes [] = new byte[256];
            int pwdSz = 0;
            try {
                System.out.print("Enter new password: ");
                pwdSz = System.in.read(bytes);
            } catch (java.io.IOException ex) {
                System.err.println(ex);
            }
            // Trimming removes the line break typed after the password; for example "secret"
            // followed by a newline gives "secret".
            String newPwd = new String (bytes, 0, Math.max(pwdSz, 0)).trim();
            if ( newPwd.length() < 1 ) {
                System.err.println("Password may not be empty.");
                System.exit(1);
            }

            setEmConsolePwdFile(configFile, newPwd);
        } else {		
    	    // The file is loaded without overrides, so only values still flagged as unencrypted
    	    // are encrypted and written back.
    	    processSensitiveProperties(configFile, processProperties(configFile));
        }
        
    }
    
    /**
     * This method uses to return the properties configured
     * @param propFile
     * @return Return the properties
     */
    public static Properties loadProperties(String propFile) 
    {
    	// Returns null for any file other than emoms.properties or emomslogging.properties, when
    	// there is no privileged MBean server or no matching MBean, and on any Throwable, which is
    	// printed; callers then fall back to the file. Otherwise the Properties attribute of the
    	// first matching MBean, a map of CompositeData rows, is converted.
    	Properties prop = null ;
    	try
    	{
    		ObjectName oname = null ;
    		
    		if(propFile.endsWith("emoms.properties"))
    		{
    			oname = new ObjectName(OMS_PROPS_MBEAN_OBJ_NAME + ",*");
    		}
    		else if(propFile.endsWith("emomslogging.properties"))
    		{
    			oname = new ObjectName(OMS_LOGGING_MBEAN_OBJ_NAME + ",*");
    		}
    		else
    		{
    			return null ;
    		}
			PortableMBeanFactory portableMBeanFactory = new PortableMBeanFactory();
			MBeanServer mbserv = portableMBeanFactory.getPrivilegedMBeanServer();
    		if(mbserv == null)
    		{
    			return null ;
    		}
			// With several matching MBeans, whichever the set's iterator returns first is used.
			Set<ObjectName> onames = mbserv.queryNames(oname ,null);

    		if(onames == null || onames.size() == 0)
    		{
    			// this is possible when MBean set is not present in the mbean server
    			return null ;
    		}
    		
    		Iterator onameIterator = onames.iterator() ;
    		
    		if(onameIterator.hasNext())
    		{
    			ObjectName on = (ObjectName)onameIterator.next() ;
    			oname = on ;
    		}
    		
    		// A null attribute also makes the method return null.
    		Map mapProps = Map.class.cast(mbserv.getAttribute(oname, "Properties"));
    		
    		if(mapProps == null)
    		{
    			return prop ;
    		}
    		
    		prop = getPropertiesFromMap(mapProps);
    	}
    	catch(Throwable th)
    	{
                System.err.println("(Ignoreable in JUNIT) Throwable : " + th.getMessage());
    		th.printStackTrace();
    	}
    	
    	return prop ;
    }
    
    /**
     * Same lookup as loadProperties, but through getMBeanServer rather than the privileged server.
     */
    public Properties loadPropertiesVirtPath(String propFile) 
    {
    	Properties prop = null ;
    	try
    	{
    		ObjectName oname = null ;
    		
    		if(propFile.endsWith("emoms.properties"))
    		{
    			oname = new ObjectName(OMS_PROPS_MBEAN_OBJ_NAME + ",*");
    		}
    		else if(propFile.endsWith("emomslogging.properties"))
    		{
    			oname = new ObjectName(OMS_LOGGING_MBEAN_OBJ_NAME + ",*");
    		}
    		else
    		{
    			return null ;
    		}
			PortableMBeanFactory portableMBeanFactory = new PortableMBeanFactory();
			MBeanServer mbserv = portableMBeanFactory.getMBeanServer();
    		if(mbserv == null)
    		{
    			return null ;
    		}
			Set<ObjectName> onames = mbserv.queryNames(oname ,null);

    		if(onames == null || onames.size() == 0)
    		{
    			// this is possible when MBean set is not present in the mbean server
    			return null ;
    		}
    		
    		Iterator onameIterator = onames.iterator() ;
    		
    		if(onameIterator.hasNext())
    		{
    			ObjectName on = (ObjectName)onameIterator.next() ;
    			oname = on ;
    		}
    		
    		Map mapProps = Map.class.cast(mbserv.getAttribute(oname, "Properties"));
    		
    		if(mapProps == null)
    		{
    			return prop ;
    		}
    		
    		prop = getPropertiesFromMap(mapProps);
    	}
    	catch(Throwable th)
    	{
    		System.err.println("Throwable : " + th.getMessage());
    		th.printStackTrace();
    	}
		
    	return prop ;
    }
    
    /**
     * Uses to store the mbean set into a properties files
     * @param prop
     * @param propFile
     * @return
     */
    public static boolean storeProperties(Properties prop, String propFile)
    {
    	// Writes every key of prop to the MBean with one setProperty call each, between
    	// createSession and commitSession. Any Throwable returns false. For other file names oname
    	// stays null, so the invoke fails and false is returned, which makes callers write the
    	// file instead.
    	boolean isSuccess = false ;
    	ObjectName oname = null ;
        try
        {
    		PortableMBeanFactory portablembeanfactory = new PortableMBeanFactory();
    		MBeanServer mbeanServ = portablembeanfactory.getMBeanServer();
    		
        	if(propFile.endsWith("emoms.properties"))
        	{
        		oname = new ObjectName(OMS_PROPS_MBEAN_OBJ_NAME);
        	}
        	else if(propFile.endsWith("emomslogging.properties"))
        	{
        		oname = new ObjectName(OMS_LOGGING_MBEAN_OBJ_NAME);
        	}
        	
        	java.util.Set set = prop.keySet();

    		ObjectName sessionObjectName = (javax.management.ObjectName)mbeanServ.invoke(Constants.CONFIGURATION_SESSION_MANAGER_OBJECTNAME, "createSession", null, null);

        	for(Object propName : set)
        	{
        		mbeanServ.invoke(oname, "setProperty", new Object[]{(String)propName, prop.get((String)propName)},
							 new String[]{String.class.getName(), String.class.getName()});
        	}

			mbeanServ.invoke(sessionObjectName, "commitSession", null, null);

        	isSuccess = true ;
        }
    	catch(Throwable th)
    	{
    		isSuccess = false ;
    	}
    	
    	return isSuccess ;
    }
    
    /**
     * Each map value is a CompositeData row whose "key" and "value" items become one property; the
     * map's own keys are ignored. A row with a null key or value makes setProperty throw, which
     * the loaders catch.
     */
    private static Properties getPropertiesFromMap(Map m)
    {
    	Properties p = new Properties();
    	
    	Iterator<Map.Entry> i = (Iterator<Map.Entry>)m.entrySet().iterator();
    	
    	CompositeData cd = null ;
    	String key = null ;
    	String value = null ;
    	
    	while(i.hasNext())
    	{
    		Map.Entry me = i.next() ;
    		cd = (CompositeData)me.getValue();
    		
    		key = (String)cd.get("key");
    		value = (String)cd.get("value");
    		p.setProperty(key, value);
    	}

    	return p ;
    }

	public String getMASConnectURL() {
		String masConnUrl = getProperty("mas.conn.url");
		return masConnUrl;
	}
	
	
	/**
	 * Gives <WLS_DOMAIN_ROOT>/sysman/em/META-INF/ with a trailing separator; an unset
	 * WLS_DOMAIN_ROOT yields a path starting with the text null, so the later read of that path
	 * fails.
	 */
	private static String getInstanceHomeDir(){
		String instanceHomeDir = null;
		String instanceHome = System.getProperty("WLS_DOMAIN_ROOT");
		instanceHomeDir = instanceHome + File.separator + "sysman" + File.separator + "em" + File.separator + "META-INF" + File.separator;
		return instanceHomeDir;
	}
    
    /**
	 * This method returns OC4j config directory location  
	 * @return  the oc4j config directory path
	 */
	private static String getOc4jEmSysmanConfigDir(){
		// With oracle.instance set the result is <instance>/OC4JComponent/<name>/sysman/config/;
		// otherwise the same tail is placed below <ORACLE_HOME>/work/instances/instance_em.
		String instanceHomeDir = null;
        String instanceHome = System.getProperty("oracle.instance");
		//read name of oc4j instance
        String oc4j_instance_name = getOc4jInstanceName();
	
        if(instanceHome == null)
		{
			instanceHome = System.getProperty("ORACLE_HOME");
			instanceHomeDir = instanceHome + File.separator + "work" + File.separator + "instances" + File.separator+ "instance_em"+ File.separator + "OC4JComponent" +File.separator + oc4j_instance_name + File.separator + "sysman" + File.separator + "config" + File.separator;
		}
		else 
		{
			instanceHomeDir = (instanceHome + File.separator +"OC4JComponent" +File.separator + oc4j_instance_name+ File.separator + "sysman"+ File.separator+ "config"+ File.separator );
		}
		return instanceHomeDir;
	}
	
    /**
     * Falls back to oc4j_em when oracle.oc4j.instancename is unset.
     */
    private static String getOc4jInstanceName()
    {
            String oc4j_instance_name = System.getProperty("oracle.oc4j.instancename");
            if(oc4j_instance_name == null)
            oc4j_instance_name = "oc4j_em";
            return oc4j_instance_name;
    }
    
    /**
     * Reads disclaimer.properties from intgConfDir or virtualDir. A file missing from the context
     * means no disclaimer; a file missing on disk throws FileNotFoundException, which is logged as
     * an error. Only showDisclaimer=true, in any case, turns the flag on and takes disclaimerText,
     * which becomes null if that key is absent.
     */
    private void loadDisclaimerProperties()
    {
    	String dir = null;
		if(exploded)
			dir = getIntgDirectory();
		else
			dir = getVirtualDirectory();
    	String disclaimerFilePath = dir + "disclaimer.properties";

	  	Properties props = new Properties();

		// Without a servlet context, or without the resource in it, there is no disclaimer.
		try (InputStream in = exploded ? new FileInputStream(disclaimerFilePath)
				: context != null ? context.getResourceAsStream(disclaimerFilePath) : null)
		{
			// try-with-resources allows a null stream; props then stays empty and the flag stays
			// false.
			if(in != null)
				props.load(in);
		
		  	String strShowDisclaimer = props.getProperty("showDisclaimer");
		  	if (strShowDisclaimer != null && strShowDisclaimer.equalsIgnoreCase("true"))
		  	{
			  	showDisclaimer = true;
			  	disclaimerText = props.getProperty("disclaimerText");
		  	}
		}
		catch (java.io.IOException e)
		{
			s_log.error("Error while reading disclaimer properties", e);
		}
  	}
    
  	public boolean isShowDisclaimer()
  	{
	  	return showDisclaimer;
  	}
  
  	public String getDisclaimerText()
  	{
	  	return disclaimerText;
  	}

	/**
	 * Returns null on any failure, a malformed path or a missing servlet context included.
	 */
	public URL getResource(String path)
	{
		try
		{
			URL rsrcURL = this.context.getResource(path);

			return rsrcURL;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public InputStream getResourceAsStream(String path)
	{
		return this.context.getResourceAsStream(path);
	}

	public Set getResourcePaths(String path)
	{
		return this.context.getResourcePaths(path);
	}

	/**
	 * Lists the context paths directly under path and drops directories and names not ending in
	 * suffix. For example, under /WEB-INF/config/ with suffix intg.xml, a-intg.xml stays while
	 * sub/ and b.properties go. Returns null when there is no context or no such path.
	 */
	public String[] getResourceFiles(String path, String suffix)
	{
		if(context == null)
			return null;
		
		ArrayList<String> fileNames = getResourceFilesHelper(path);
		
        if (fileNames != null)
		{
			// remove files that don't end with suffix
			for(int i=0; i<fileNames.size(); i++)
			{
				if(fileNames.get(i).endsWith(suffix) == false)
				{
					fileNames.remove(i);
					// The index steps back after a removal so the element shifted into slot i is
					// checked too.
					i--;
				}
			}
			
			return fileNames.toArray(new String[fileNames.size()]);
        }
		else
		{
			s_log.error("Can't find intg config directory at " + path);
			return null;
		}
	}

	/**
	 * Keeps every non-directory entry under path, with no suffix filter.
	 */
	public String[] getResourceFiles(String path)
	{
		if(context == null)
			return null;

		ArrayList<String> fileNames = getResourceFilesHelper(path);

		return fileNames.toArray(new String[fileNames.size()]);
	}
	
	/**
	 * Lists entries one level below path and removes those ending in the separator, which
	 * getResourcePaths uses to mark directories; null when the path does not exist.
	 */
	private ArrayList<String> getResourceFilesHelper(String path)
	{
		Set fileNamesSet = this.context.getResourcePaths(path);
		
        ArrayList<String> fileNames = null;
        
        if (fileNamesSet != null)
		{
			fileNames = new ArrayList<String>(fileNamesSet);
			
			//remove directories
			for(int i=0; i<fileNames.size(); i++)
			{
				if(fileNames.get(i).endsWith(File.separator))
				{
					fileNames.remove(i);
					i--;
				}
			}
        }
		else
			s_log.error("Can't find intg config directory at " + path);
		
		return fileNames;
	}

    /**
     * Accepts any name ending in intg.xml, so emomsintg.xml and a-intg.xml both match; the
     * comparison is case-sensitive.
     */
    private static class IntgXMLFileFilter implements FilenameFilter
	{
		public boolean accept(java.io.File dir, String name) 
		{ 
			if(name!=null && name.endsWith("intg.xml"))
				return true;
			
			return false; 
		}
    } 
}
