package oracle.sysman.emSDK.sec.credstore.data;

import oracle.sysman.emctl.util.passwd.Password;

/**
 * The EM key as kept in a credential store.
 */
public class EMKeyInfo
{
    private final Password m_password;

    /**
     * Holds the key's characters.
     */
    public EMKeyInfo(Password password)
    {
        // The given Password object itself is kept and returned; no copy is made.
        m_password = password;
    }

    /**
     * Returns the key's characters (64 upper-case hex digits).
     */
    public Password getPassword()
    {
        return m_password;
    }
}
