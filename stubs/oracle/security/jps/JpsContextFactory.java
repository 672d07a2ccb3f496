// Stand-in for the platform security framework's context factory (OPSS/JPS): the context
// holds a credential store read from the plain file that the oracle.security.jps.config
// system property names.
package oracle.security.jps;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.security.jps.service.credstore.CredentialStore;

/**
 * Makes the security contexts of this process.
 */
public class JpsContextFactory
{
    private static final JpsContextFactory s_factory = new JpsContextFactory();

    /**
     * Returns the factory of this process.
     */
    public static JpsContextFactory getContextFactory()
    {
        return s_factory;
    }

    /**
     * Returns a context over the credential store file named by
     * <code>oracle.security.jps.config</code>, read now.
     */
    public JpsContext getContext() throws IOException
    {
        String file = System.getProperty("oracle.security.jps.config");
        if (file == null)
            throw new IOException("oracle.security.jps.config is not set");
        Properties entries = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            entries.load(in);
        }
        return new JpsContext(new CredentialStore(entries));
    }
}
