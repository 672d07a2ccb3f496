// Stand-in for the middleware's server platform layer (JRF): this process does not run on
// WebSphere.
package oracle.jrf;

/**
 * Tells which application server the code runs on.
 */
public class ServerPlatformSupportFactory
{
    private static final ServerPlatformSupportFactory s_instance = new ServerPlatformSupportFactory();

    /**
     * Returns the platform support of this process.
     */
    public static ServerPlatformSupportFactory getInstance() throws PortabilityLayerException
    {
        return s_instance;
    }

    /**
     * Whether the server is WebSphere; never here.
     */
    public boolean isWebSphere()
    {
        return false;
    }
}
