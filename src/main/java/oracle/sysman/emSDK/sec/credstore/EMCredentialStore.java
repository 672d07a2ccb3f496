package oracle.sysman.emSDK.sec.credstore;

import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.sysman.emSDK.sec.credstore.data.EMKeyInfo;
import oracle.sysman.emSDK.sec.credstore.data.RepositoryCredInfo;
import oracle.sysman.emctl.util.passwd.Password;

/**
 * The console's secrets in the container's local credential store: the EM
 * key and the repository's connection details, kept under the map
 * <code>MAP</code> with the keys below.
 */
public class EMCredentialStore
{
    /** The credential store map of the console's entries. */
    public static final String MAP = "EM";

    /**
     * Order matters: getRepositoryCredInfo reads by index, 1 as the port, 4 as the user and 5 as
     * the password.
     */
    static final String EMKEY = "emkey";
    static final String[] REPOS_KEYS = { "reposHost", "reposPort", "reposSID", "reposConnDesc",
                                         "reposUser", "reposPwd" };

    /** Reads one entry of the map; null when it is absent. */
    interface Entries
    {
        /**
         * Lets the same reading logic serve the local store and the JMX one in
         * JMXCredentialStoreUtil.
         */
        String get(String key) throws Exception;
    }

    /**
     * Returns the EM key from the local store, or null when none is stored.
     */
    public static EMKeyInfo getEMKeyInfo() throws Exception
    {
        return getEMKeyInfo(local());
    }

    /**
     * Returns the repository details from the local store, or null when no
     * repository user is stored.
     */
    public static RepositoryCredInfo getRepositoryCredInfo() throws Exception
    {
        return getRepositoryCredInfo(local());
    }

    static EMKeyInfo getEMKeyInfo(Entries entries) throws Exception
    {
        String key = entries.get(EMKEY);
        return key == null ? null : new EMKeyInfo(new Password(key.toCharArray()));
    }

    static RepositoryCredInfo getRepositoryCredInfo(Entries entries) throws Exception
    {
        String[] v = new String[REPOS_KEYS.length];
        for (int i = 0; i < v.length; i++)
            v[i] = entries.get(REPOS_KEYS[i]);
        // Without both user and password there is no usable entry; host, port, SID and descriptor
        // may each be missing.
        if (v[4] == null || v[5] == null)
            return null;
        // A stored port that is not a decimal integer throws NumberFormatException.
        return new RepositoryCredInfo(v[0], v[1] == null ? null : Integer.valueOf(v[1]), v[2], v[3],
                                      v[4], new Password(v[5].toCharArray()));
    }

    private static Entries local() throws Exception
    {
        // The store is looked up anew on every call of local().
        final CredentialStore cs = (CredentialStore)JpsContextFactory.getContextFactory().getContext()
                                                   .getServiceInstance(CredentialStore.class);
        return new Entries()
        {
            public String get(String key)
            {
                PasswordCredential cred = cs.getCredential(MAP, key);
                return cred == null ? null : String.valueOf(cred.getPassword());
            }
        };
    }
}
