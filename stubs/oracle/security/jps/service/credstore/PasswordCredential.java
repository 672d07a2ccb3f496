// Stand-in for the platform's password credential (OPSS/JPS CSF).
package oracle.security.jps.service.credstore;

/**
 * A secret kept in the credential store.
 */
public class PasswordCredential
{
    private final char[] m_password;

    /**
     * Holds the given secret.
     */
    public PasswordCredential(char[] password)
    {
        m_password = password;
    }

    /**
     * Returns the secret.
     */
    public char[] getPassword()
    {
        return m_password;
    }
}
