/*
 * Stand-in for the application server JMX framework's Constants class (the
 * framework is not part of this project): the name of the configuration
 * session manager MBean, on which createSession is invoked. The stand-in
 * admin server registers its session manager under this name.
 */
package oracle.as.jmx.framework;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class Constants
{
  public static final ObjectName CONFIGURATION_SESSION_MANAGER_OBJECTNAME;

  static
  {
    ObjectName name = null;
    try
    {
      name = new ObjectName("oracle.as.jmx:type=ConfigurationSessionManager");
    }
    catch (MalformedObjectNameException e)
    {
      throw new ExceptionInInitializerError(e);
    }
    CONFIGURATION_SESSION_MANAGER_OBJECTNAME = name;
  }
}
