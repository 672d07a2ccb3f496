package oracle.sysman.emas.sdk.discovery.util;

import java.util.Map;
import java.util.WeakHashMap;

import javax.management.MBeanServerConnection;

/**
 * Returns the mbean domain names suitable for a given connection, either the pretty
 * or the ugly form.
 *
 * Whether a connection uses pretty names is found by looking at its domains, and the
 * answer is cached per connection.
 */
public class PrettyNamesApi
{

    /**
     * Keyed by connection.toString(), so the keys are new strings that nothing else holds and can
     * be cleared at any collection, which forces the domains to be checked again; two connections
     * with the same toString text share one entry.
     */
    private static Map map = new WeakHashMap(); 
    private static String UGLY_NAMES = "UGLY_NAMES";
    private static String PRETTY_NAMES = "PRETTY_NAMES";
    
    /**
     * Returns false for a null connection without caching anything. When getDomains fails, false
     * is returned without caching anything, so the next call checks again.
     */
    public static boolean isPrettyMAS(MBeanServerConnection connection)
    {
        boolean prettyNames = false;
        
        if(connection != null)
        {
            String type = (String)map.get(connection.toString());
        
            if(type == null)
            {
                try
                {
                    String domains[] = connection.getDomains();
             
                    // Keeps looping after a match; a match only sets the same entry again.
                    for(int i=0; domains != null && i<domains.length; i++ )
                    {
                        if(MASConstants.PRETTY_NAME_TOPOLOGY_NODES.equals(domains[i]))
                        {
                            map.put(connection.toString(),PRETTY_NAMES);
                            prettyNames = true;
                        }
                    }
                }
                catch(Exception e)
                {
                    return false;
                }
                // Records ugly when no pretty domain was found, so later calls skip the remote
                // getDomains.
                if(prettyNames == false)
                    map.put(connection.toString(),UGLY_NAMES);
            }
            else
                if(PRETTY_NAMES.equals(type))
                    prettyNames = true;
        }        
        return prettyNames;
    }
    
    /**
     * Each getter below may make one remote getDomains call through isPrettyMAS and gives the ugly
     * name when the connection is null.
     */
    public static String getTopologyDomain(MBeanServerConnection connection)
    {
        if(isPrettyMAS(connection))
            return MASConstants.PRETTY_NAME_TOPOLOGY_NODES;
        else 
            return MASConstants.UGLY_NAME_TOPOLOGY_NODES;
    }
    
    public static String getAdminServicesDomain(MBeanServerConnection connection)
    {
        if(isPrettyMAS(connection))
            return MASConstants.PRETTY_NAME_SERVICES;
        else 
            return MASConstants.UGLY_NAME_SERVICES;
            
    }
    
    public static String getAdminServer(MBeanServerConnection connection)
    {
        if(isPrettyMAS(connection))
            return MASConstants.PRETTY_NAME_ADMIN_SERVER;
        else 
            return MASConstants.UGLY_NAME_ADMIN_SERVER;
    }

    public static String getAdminServerInternal(MBeanServerConnection connection)
    {
        if(isPrettyMAS(connection))
            return MASConstants.PRETTY_NAME_ADMINSERVER_INTERNAL;
        else 
            return MASConstants.UGLY_NAME_ADMINSERVER_INTERNAL;
    }

    public static String getTopologyModels(MBeanServerConnection connection)
    {
        if(isPrettyMAS(connection))
            return MASConstants.PRETTY_NAME_TOPOLOGY_MODELS;
        else 
            return MASConstants.UGLY_NAME_TOPOLOGY_MODELS;
    }

    /**
     * Chooses between the names of the configuration mbeans domain.
     */
    public static String getConfibMbeans(MBeanServerConnection connection)
    {
        if(isPrettyMAS(connection))
            return MASConstants.PRETTY_NAME_CONF_MBEANS;
        else 
            return MASConstants.UGLY_NAME_CONF_MBEANS;
    }

}
