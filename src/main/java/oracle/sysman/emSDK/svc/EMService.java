package oracle.sysman.emSDK.svc;

/**
 * An EM "service" with an explicit startup and termination step.
 * <code>EMServiceUtil.initService</code> calls <init> after creating the
 * service, and <code>EMServiceUtil.cleanupServices</code> calls <destroy>
 * in reverse order of registration.
 */
public interface EMService
{
   /**
    * During any initalization, a service can throw an exception.
    * @throws java.lang.Exception
    */   
    public void init()
      throws Exception;
    /**
     * Cleans up/releases any resources owned by this service
     */  
    public void destroy();
}
