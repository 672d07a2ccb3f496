package oracle.sysman.emSDK.sec.credstore;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import oracle.sysman.emSDK.sec.credstore.data.EMKeyInfo;
import oracle.sysman.emSDK.sec.credstore.data.RepositoryCredInfo;

/**
 * The console's secrets read over a JMX connection to the admin server,
 * whose credential store MBean (<code>CREDSTORE_MBEAN</code>) answers
 * <code>getPassword(map, key)</code> for the same map and keys as
 * <code>EMCredentialStore</code>.
 */
public class JMXCredentialStoreUtil
{
    /** The admin server's credential store MBean. */
    public static final String CREDSTORE_MBEAN = "emSDK.credstore:type=CredentialStore";

    /**
     * Returns the EM key stored on the admin server, or null.
     */
    public static EMKeyInfo getEMKeyInfo(MBeanServerConnection conn) throws Exception
    {
        return EMCredentialStore.getEMKeyInfo(remote(conn));
    }

    /**
     * Returns the repository details stored on the admin server, or null.
     */
    public static RepositoryCredInfo getRepositoryCredInfo(MBeanServerConnection conn) throws Exception
    {
        return EMCredentialStore.getRepositoryCredInfo(remote(conn));
    }

    /**
     * Each get is one remote invoke, so reading the repository details makes six round trips and
     * the EM key one.
     */
    private static EMCredentialStore.Entries remote(final MBeanServerConnection conn) throws Exception
    {
        final ObjectName name = new ObjectName(CREDSTORE_MBEAN);
        return new EMCredentialStore.Entries()
        {
            public String get(String key) throws Exception
            {
                // The signature must name both parameters as java.lang.String to match the MBean's
                // getPassword(map, key); a null reply means the entry is absent.
                return (String)conn.invoke(name, "getPassword", new Object[] { EMCredentialStore.MAP, key },
                                           new String[] { String.class.getName(), String.class.getName() });
            }
        };
    }
}
