// Stand-in for the application server's JMX framework: the container's MBean servers are the
// platform MBean server of this process.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

/**
 * Gives access to the container's MBean servers.
 */
public class PortableMBeanFactory
{
    /**
     * Returns the MBean server for privileged (configuration) access.
     */
    public MBeanServer getPrivilegedMBeanServer()
    {
        return ManagementFactory.getPlatformMBeanServer();
    }

    /**
     * Returns the MBean server of the running application.
     */
    public MBeanServer getMBeanServer()
    {
        return ManagementFactory.getPlatformMBeanServer();
    }
}
