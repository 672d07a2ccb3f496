// Stand-in for the platform's credential store (OPSS/JPS CSF): entries of the file read by
// JpsContextFactory, one "<map>/<key>=<password>" line each.
package oracle.security.jps.service.credstore;

import java.util.Properties;

/**
 * Password credentials kept under a map name and a key name.
 */
public class CredentialStore
{
    private final Properties m_entries;

    /**
     * Makes a store of the given "map/key" entries.
     */
    public CredentialStore(Properties entries)
    {
        m_entries = entries;
    }

    /**
     * Returns the credential stored under the map and key, or null.
     */
    public PasswordCredential getCredential(String mapName, String keyName)
    {
        String pwd = m_entries.getProperty(mapName + "/" + keyName);
        return pwd == null ? null : new PasswordCredential(pwd.toCharArray());
    }
}
