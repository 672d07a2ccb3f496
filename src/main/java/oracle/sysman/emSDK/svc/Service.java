/*
 * Servlet-context lifecycle contract; EMServiceUtil.cleanupServices calls destroy on registered
 * instances.
 */
package oracle.sysman.emSDK.svc;

import javax.servlet.ServletContext;

public interface Service
{
    public void init(ServletContext context)
      throws Exception;

    public void destroy();
}
