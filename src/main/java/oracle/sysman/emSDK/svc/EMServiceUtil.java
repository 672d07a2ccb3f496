package oracle.sysman.emSDK.svc;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * This allows various EM services to be initialized and later destroyed in
 * reverse order of registration. All services are registered in a single Map
 * keyed by name.
 */
public final class EMServiceUtil {

    /**
     * Shared static state with no synchronization; registration and cleanup are expected on one
     * thread.
     */
    private static Map<String, Object> serviceMap = new HashMap<String, Object>();
    /**
     * Keeps registration order so cleanupServices can destroy in reverse.
     */
    private static Vector<String> vect = new Vector<String>();
    
    /**
     * This allows clients to obtain the registered service object
     */
    public static Object getEMService(final String name)
    {
        return serviceMap.get(name);
    }
    
    /**
     * Creates an instance of the given service class, initializes it when it
     * is an <code>EMService</code>, and registers it under the given name.
     * Any failure is printed and otherwise ignored.
     */
    public static void initService(final String name, final String serviceClassName) {
        try {


            Class<? extends Object> oc = Class.forName(serviceClassName);
            
            // Needs a public no-argument constructor; init() runs before registration, so a
            // service whose init throws is never registered.
            Object svc = oc.newInstance();
            
            // if it is an instance of EMService - init() can be done here
            if(svc instanceof EMService) {
                ((EMService)svc).init();
            }
            
            // add the svc object to the map
            setEMService(name, svc);
        } 
        catch(Throwable t) {
            // Throwable is caught, so even errors from loading or init never leave this method.
            t.printStackTrace();
        }
    }
    
    public static void setEMService(final String name, final Object service)
    {
        final Object oldService = serviceMap.get(name);
        // A name already mapped to a non-null service is rejected; one mapped to null can be
        // registered again, adding a second order entry.
        if (oldService != null)
            throw new IllegalArgumentException("Service already exists: " + name);

        if (vect == null)
        {
            vect = new Vector<String>();
        }
        // The name is added to the order list before the map entry.
        vect.addElement(name);
        serviceMap.put(name, service);
    }
    
    private final static Log4jLogger m_use_carefully_log = Log4jLogger.getLogger(EMServiceUtil.class);

    /**
     * Destroys and unregisters all services, most recently registered first.
     */
    public static void cleanupServices()
    {
        if (vect != null)
        {
            String name;
            Object service;
            // Walks backwards so the latest registration is destroyed first and removeElementAt(i)
            // does not shift unvisited entries.
            for (int i = vect.size() - 1; i >= 0; i--)
            {
                name = vect.elementAt(i);
                service = serviceMap.get(name);

                // Objects that are neither EMService nor Service are unregistered without any
                // destroy call.
                if (service instanceof EMService)
                {
                    try
                    { 
                    	m_use_carefully_log.info("Destroying " + service.getClass().getName());
                        ((EMService) service).destroy();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else if (service instanceof Service) {
                    try
                    {
                    	m_use_carefully_log.info("Destroying " + service.getClass().getName());
                        ((Service) service).destroy();
                    }
                    catch (Exception e)
                    {
                         e.printStackTrace();
                    }
                }
                vect.removeElementAt(i);
                serviceMap.remove(name);
            }
        }
        m_use_carefully_log.info("Done with service cleanup!");        
    }
}
