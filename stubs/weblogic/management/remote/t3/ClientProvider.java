/*
 * Stand-in for WebLogic's t3 JMX protocol provider (the product is not part of this project):
 * JMXConnectorFactory loads it for service:jmx:t3://host:port/jndi/<name> URLs when the provider
 * package weblogic.management.remote is given. It looks the name up in the RMI registry at
 * host:port, where the stand-in oracle.sysman.stubs.weblogic.WLAdminServer binds its connector,
 * and connects with the JNDI principal and credentials of the environment.
 */
package weblogic.management.remote.t3;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnector;
import javax.management.remote.rmi.RMIServer;
import javax.naming.Context;

public class ClientProvider implements JMXConnectorProvider
{
  public JMXConnector newJMXConnector(JMXServiceURL url, Map<String, ?> environment)
    throws IOException
  {
    String path = url.getURLPath();
    if (!"t3".equals(url.getProtocol()) || !path.startsWith("/jndi/"))
      throw new MalformedURLException("Not a t3 JNDI URL: " + url);
    RMIServer server;
    try
    {
      // Resolves the name in a plain RMI registry, unlike WebLogic's provider, which resolves it
      // through the server's JNDI over t3.
      server = (RMIServer)LocateRegistry.getRegistry(url.getHost(), url.getPort())
                                        .lookup(path.substring("/jndi/".length()));
    }
    catch (NotBoundException e)
    {
      throw new IOException("Nothing bound at " + url, e);
    }
    Map<String, Object> env = new HashMap<String, Object>();
    env.put(JMXConnector.CREDENTIALS, new String[] {
      (String)environment.get(Context.SECURITY_PRINCIPAL),
      (String)environment.get(Context.SECURITY_CREDENTIALS) });
    return new RMIConnector(server, env);
  }
}
