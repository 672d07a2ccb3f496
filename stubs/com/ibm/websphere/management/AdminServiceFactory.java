// Stand-in for the WebSphere admin service factory; WebSphere is not present here, so there is
// no admin service.
package com.ibm.websphere.management;

/**
 * Gives the admin service of the WebSphere process.
 */
public class AdminServiceFactory
{
    /**
     * Returns null: this process is not a WebSphere server.
     */
    public static AdminService getAdminService()
    {
        return null;
    }
}
