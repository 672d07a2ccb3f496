package oracle.sysman.emSDK.util.jdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Versions of the product's components, listed in the
 * <code>version.properties</code> resource beside this class.
 */
public class VersionUtil
{
    /**
     * Returns the version of the named component, or null when it is not
     * listed.
     */
    public static String getVersion(String component)
    {
        // The resource is read afresh on every call; a missing resource leaves this empty, so
        // every component gives null.
        Properties versions = new Properties();
        try (InputStream in = VersionUtil.class.getResourceAsStream("version.properties"))
        {
            if (in != null)
                versions.load(in);
        }
        catch (IOException e)
        {
            return null;
        }
        return versions.getProperty(component);
    }
}
