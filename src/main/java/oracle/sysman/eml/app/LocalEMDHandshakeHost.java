package oracle.sysman.eml.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.emSDK.emd.comm.HandshakeHost;
import oracle.sysman.util.crypt.Verifier;
import oracle.sysman.util.jdk.StringUtil;
import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * Implementation of the HandShakeHost interface. This class is used to provide required information
 * to perform handshake between the EML API and local(no-upload) emd server. The server version
 * is initially assumed to be the same as the client version. The agent key of the local 
 * agent is decyphered from a file in the wallet directory.
 */
public class LocalEMDHandshakeHost implements HandshakeHost 
{

  private String m_emdRoot   = null;
  private String m_emdWalletDir = null;
  private String m_clientVer = null;
  private String m_agentVer  = null;
  private String m_agentKey  = null;
  private static final Log4jLogger m_log = Log4jLogger.getInstance("eml");

  private static final String KEY_DIR_PROP = "emdWalletDest";
  private static final String CONN_PROPS_FILENAME = "repoconn.ora";
  private static final String AGENT_KEY_PROP = "commKey";

  /**
   * Constructor that uses KEY_DIR_PROP system property for wallet directory value.
   */
  public LocalEMDHandshakeHost(String emdRoot, String clientVer) {
    // If the system property is unset the wallet directory is null and no key can be read.
    this(emdRoot, System.getProperty(KEY_DIR_PROP), clientVer);
  }

  /**
   * Constructor that allows the caller to specify the wallet directory
   */
  public LocalEMDHandshakeHost(String emdRoot, String emdWalletDir, String clientVer) {
    m_emdRoot  = emdRoot;     

    m_emdWalletDir = emdWalletDir;
    m_clientVer = clientVer;
    // Until setServerVersion is called the agent is assumed to run the client's version.
    m_agentVer  = clientVer;    
   
  }

  /**
   * Get the library version
   */
  public String getClientVersion()
  {
     return m_clientVer;
  }
  
  /**
   * Get the agent version
   */
  public String getServerVersion(String emdUrl)
  {
     //-- Defaults to the client version unless set explicitly
     
     return m_agentVer;
  }

  /** 
   * Archive the agent version with the host
   */
  public void setServerVersion(String emdUrl, String version)
  {
    m_agentVer = version;
  }

  /**
   * Get agent's key. 
   */
  public String getServerKey(String emdUrl)
  {
    // The key is read once and cached; a null result is not cached, so each call retries until the
    // file yields a key.
    if (m_agentKey == null)
    {
      m_agentKey = readAgentKey();
    }

    return m_agentKey;
  }

  /**
   * Mismatch occurred in key; so re-read it.
   */
  public String resolveKeyMismatch(String emdUrl)
  {
     // Always rereads the file, so a key changed on disk since the first read is picked up.
     m_agentKey = readAgentKey();
     return m_agentKey;
  }

  private String readAgentKey()
  {
    String agentKey = null;
    String keyFile = null;
    File   walletDirFile = null;

    File connPropsFile = null;
    // Missing directory, file or commKey entry all yield null rather than an error.
    if ( m_emdWalletDir == null )
    {
      return null;
    }
    
    walletDirFile = new File(m_emdWalletDir);
    if ( ! walletDirFile.exists() )
    {
      return null;
    }

    connPropsFile = new File(walletDirFile, CONN_PROPS_FILENAME);
    if ( ! connPropsFile.exists() )
    {
      return null;
    }

    try (FileInputStream fis = new FileInputStream(connPropsFile)) {
      Properties props = new Properties();

      props.load(fis);
     
      String encAgentKey = (String) props.get(AGENT_KEY_PROP);
      if ( encAgentKey != null )
      {
        byte[] encBytes = StringUtil.asciiStringToByteArray(encAgentKey);
        // The stored value is ASCII-encoded ciphertext that is turned into bytes before
        // deciphering.
        agentKey = Verifier.decypherBytes( encBytes ); 
      }

    } catch (IOException ioe) {
       m_log.error("Unable to decypher agent key"+ioe.toString());
    } catch (Exception ex) {
       m_log.error("Unable to decypher agent key"+ex.toString());
    }
   
    return agentKey;

  }


  /**
   * No repository ID is available in this mode.
   */
 
  public String getRepositoryID()
  {
    return null;
  }



   public void logEvent(String  event_name, 
                        String  src_emd_url, 
                        String  dest_emd_url,
                        String  event_status,
                        String  event_message,
                        String  attributes[])
   {
       if (m_log.isDebugEnabled()) 
       {
           m_log.debug("Audit logging is not supported in this mode.");
        }
     }
}
