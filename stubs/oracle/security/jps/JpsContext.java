// Stand-in for the platform security framework's context (OPSS/JPS); its one service is the
// credential store.
package oracle.security.jps;

import oracle.security.jps.service.credstore.CredentialStore;

/**
 * The security services of one context.
 */
public class JpsContext
{
    private final CredentialStore m_store;

    JpsContext(CredentialStore store)
    {
        m_store = store;
    }

    /**
     * Returns the service of the given type, or null for a service this
     * context does not have.
     */
    public Object getServiceInstance(Class<?> type)
    {
        return type == CredentialStore.class ? m_store : null;
    }
}
