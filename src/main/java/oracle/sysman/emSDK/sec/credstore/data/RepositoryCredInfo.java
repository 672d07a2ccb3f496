package oracle.sysman.emSDK.sec.credstore.data;

import oracle.sysman.emctl.util.passwd.Password;

/**
 * The repository database's connection details and credentials as kept in a
 * credential store.
 */
public class RepositoryCredInfo
{
    /**
     * All fields are final, so an instance never changes after construction.
     */
    private final String m_host;
    /**
     * An Integer so that an unstored port can stay null instead of reading as 0.
     */
    private final Integer m_port;
    private final String m_sid;
    private final String m_connDesc;
    private final String m_user;
    private final Password m_pwd;

    /**
     * Holds the given details; any but the user and password may be null.
     */
    public RepositoryCredInfo(String host, Integer port, String sid, String connDesc,
                              String user, Password pwd)
    {
        // Nothing is checked here; EMCredentialStore builds one only when user and password are
        // both present.
        m_host = host;
        m_port = port;
        m_sid = sid;
        m_connDesc = connDesc;
        m_user = user;
        m_pwd = pwd;
    }

    /** Returns the database host. */
    public String getReposHost()
    {
        return m_host;
    }

    /** Returns the listener port. */
    public Integer getReposPort()
    {
        return m_port;
    }

    /** Returns the database SID. */
    public String getReposSID()
    {
        return m_sid;
    }

    /** Returns the connect descriptor. */
    public String getReposConnDesc()
    {
        return m_connDesc;
    }

    /** Returns the repository user. */
    public String getReposUser()
    {
        return m_user;
    }

    /** Returns the repository user's password. */
    public Password getReposPwd()
    {
        return m_pwd;
    }
}
