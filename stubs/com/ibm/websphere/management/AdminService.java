// Stand-in for the WebSphere admin service interface; WebSphere is not present here.
package com.ibm.websphere.management;

import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

/**
 * The WebSphere process's admin MBeans.
 */
public interface AdminService
{
    /** Returns the name of this server process. */
    String getProcessName();

    /** Returns the names of the MBeans that match. */
    Set queryNames(ObjectName name, QueryExp query);

    /** Invokes an operation of an admin MBean. */
    Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
        throws InstanceNotFoundException, MBeanException, ReflectionException;
}
