package oracle.sysman.emas.sdk.discovery.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * JMX helpers of MAS discovery: bulk operations and attribute reads over many topology nodes
 * through the BulkOperations MBean, user-visible properties, target names and association names,
 * with counters of the JMX calls made.
 */
public class Util
{
    /**
     * Milliseconds spent in JMX calls; the array methods add their own time, callers add the time
     * of the single calls they make.
     */
    public static long jmxTime = 0;

    /**
     * Number of JMX calls made by the array methods and counted by callers.
     */
    public static int invokeCount = 0;

    /**
     * One line per timed JMX call, printed by MASDiscovery at its end.
     */
    public static List<String> debugStrings = Collections.synchronizedList(new ArrayList<String>());

    private static final String[] INVOKE_SIGNATURE = { "[Ljavax.management.ObjectName;",
        "java.lang.String", "[Ljava.lang.Object;", "[Ljava.lang.String;" };
    private static final String[] ATTRIBUTES_SIGNATURE = { "[Ljavax.management.ObjectName;",
        "[Ljava.lang.String;" };
    private static final String[] ATTRIBUTE_SIGNATURE = { "[Ljavax.management.ObjectName;",
        "java.lang.String" };

    /**
     * Invokes an operation on every named MBean in one call of the bulk MBean. Each entry of the
     * result holds the MBean's name, the return value and any exception under the
     * MASConstants.RESULT_* keys; null when the bulk call itself fails.
     */
    public static Map<String,Object>[] invokeOperation(MBeanServerConnection connection,
        ObjectName[] objectNames, String methodName, Object[] params, String[] signature)
    {
        return bulk(connection, "invoke", new Object[] { objectNames, methodName, params, signature },
                    INVOKE_SIGNATURE, methodName);
    }

    /**
     * Invokes an operation on one MBean and returns its result, or null when it fails. The time is
     * left to the caller.
     */
    public static Object invokeOperation(MBeanServerConnection connection, ObjectName objectName,
        String methodName, Object[] params, String[] signature)
    {
        try
        {
            return connection.invoke(objectName, methodName, params, signature);
        }
        catch (Exception e)
        {
            debugStrings.add("Discovery: JMX call " + methodName + " failed: " + e);
            return null;
        }
    }

    /**
     * Reads the attributes of every named MBean in one call of the bulk MBean; one entry per name,
     * in the order of the names, its return value an AttributeList.
     */
    public static Map<String,Object>[] getAttributes(MBeanServerConnection connection,
        ObjectName[] objectNames, String[] attributes)
    {
        return bulk(connection, "getAttributes", new Object[] { objectNames, attributes },
                    ATTRIBUTES_SIGNATURE, "getAttributes");
    }

    /**
     * Reads one attribute of every MBean that matches the pattern, in one call of the bulk MBean.
     */
    public static Map<String,Object>[] getAttribute(MBeanServerConnection connection,
        ObjectName pattern, String attribute)
    {
        ObjectName[] objectNames;
        long l1 = System.currentTimeMillis();
        try
        {
            Set<ObjectName> names = connection.queryNames(pattern, null);
            objectNames = names.toArray(new ObjectName[names.size()]);
        }
        catch (Exception e)
        {
            debugStrings.add("Discovery: JMX call queryNames failed: " + e);
            return null;
        }
        finally
        {
            count("queryNames", l1);
        }
        return bulk(connection, "getAttribute", new Object[] { objectNames, attribute },
                    ATTRIBUTE_SIGNATURE, "getAttribute " + attribute);
    }

    /**
     * Returns, for every named node, a Map of its user-visible properties keyed by scope and name
     * (for example "em" + "TargetType"), read through the node's userVisiblePropertiesScopes,
     * userVisiblePropertyNames and userVisiblePropertyValue operations. A node that fails has an
     * entry with its name and the exception but no return value.
     */
    @SuppressWarnings("unchecked")
    public static Map<String,Object>[] getUserProperties(MBeanServerConnection connection,
        ObjectName[] objectNames)
    {
        Map<String,Object>[] result = new Map[objectNames.length];
        long l1 = System.currentTimeMillis();
        for (int i = 0; i < objectNames.length; i++)
        {
            ObjectName name = objectNames[i];
            result[i] = new HashMap<String,Object>();
            result[i].put(MASConstants.RESULT_OBJECTNAME, name);
            try
            {
                Map<String,String> props = new HashMap<String,String>();
                String[] scopes = (String[]) connection.invoke(name,
                    MASConstants.userVisiblePropertiesScopes, new Object[] {}, new String[] {});
                invokeCount++;
                for (int j = 0; scopes != null && j < scopes.length; j++)
                {
                    String[] propNames = (String[]) connection.invoke(name,
                        MASConstants.userVisiblePropertyNames, new Object[] { scopes[j] },
                        new String[] { "java.lang.String" });
                    invokeCount++;
                    for (int k = 0; propNames != null && k < propNames.length; k++)
                    {
                        Object value = connection.invoke(name, MASConstants.userVisiblePropertyValue,
                            new Object[] { scopes[j], propNames[k] },
                            new String[] { "java.lang.String", "java.lang.String" });
                        invokeCount++;
                        props.put(scopes[j] + propNames[k], value == null ? null : value.toString());
                    }
                }
                result[i].put(MASConstants.RESULT_RETURNVALUE, props);
            }
            catch (Exception e)
            {
                result[i].put(MASConstants.RESULT_EXCEPTION, e);
            }
        }
        long time = System.currentTimeMillis() - l1;
        jmxTime += time;
        debugStrings.add("Discovery: JMX calls for user visible properties took " + time + " milliseconds");
        return result;
    }

    /**
     * Returns the target name of a topology node: its canonical path, which holds the names of the
     * farm, instance and component above it.
     */
    public static String getTargetNameFromCanonicalPath(String canonicalPath, ObjectName objectName)
    {
        return canonicalPath;
    }

    /**
     * Returns the name of the association between a composite target and a member target, from
     * their types; never null.
     */
    public static String getAssociationName(String compositeType, String memberType)
    {
        if (MASConstants.CMDB_ONLY_TARGET.equals(compositeType)
            || MASConstants.CMDB_ONLY_TARGET.equals(memberType))
            return MASConstants.CMDB_ASSOCIATION;
        if (MASConstants.DEPLOYED_J2EE_APP_GROUP_TARGET_TYPE.equals(compositeType)
            && MASConstants.DEPLOYED_J2EE_APP_TARGET_TYPE.equals(memberType))
            return MASConstants.OC4J_GROUP_DEPLOYMENT_ASSOCIATION;
        if (compositeType != null && compositeType.indexOf("_mas_group") > 0)
        {
            if (MASConstants.DEPLOYED_J2EE_APP_GROUP_TARGET_TYPE.equals(memberType))
                return MASConstants.DEPLOYMENT_ON_GROUP_ASSOCIATION;
            return MASConstants.GROUP_MEMBER_ASSOCIATION;
        }
        if (MASConstants.OC4J_TARGET_TYPE.equals(compositeType))
        {
            if (MASConstants.DEPLOYED_J2EE_APP_TARGET_TYPE.equals(memberType))
                return MASConstants.J2EE_APP_OC4J_ASSOC;
            if (MASConstants.OC4JJVM_TARGET_TYPE.equals(memberType))
                return MASConstants.JVM_ASSOCIATION;
        }
        if (MASConstants.DEPLOYED_J2EE_APP_TARGET_TYPE.equals(compositeType)
            && MASConstants.DEPLOYED_J2EE_APP_TARGET_TYPE.equals(memberType))
            return MASConstants.J2EE_APP_TO_J2EE_APP_ASSOC;
        if (MASConstants.FARM_TARGET_TYPE.equals(compositeType))
            return MASConstants.FARM_MEMBER_ASSOCIATION;
        if (MASConstants.IAS_TARGET_TYPE.equals(compositeType))
            return MASConstants.IAS_ASSOCIATION;
        if (MASConstants.MAS_TARGET_TYPE.equals(compositeType))
            return MASConstants.MAS_ASSOCIATION;
        return MASConstants.CMDB_ASSOCIATION;
    }

    /**
     * Runs one operation of the bulk MBean, counting and timing it; null when it fails.
     */
    @SuppressWarnings("unchecked")
    private static Map<String,Object>[] bulk(MBeanServerConnection connection, String operation,
        Object[] params, String[] signature, String what)
    {
        long l1 = System.currentTimeMillis();
        try
        {
            return (Map<String,Object>[]) connection.invoke(
                new ObjectName(MASConstants.BULK_OBJECTNAME), operation, params, signature);
        }
        catch (Exception e)
        {
            debugStrings.add("Discovery: JMX call " + what + " failed: " + e);
            return null;
        }
        finally
        {
            count(what, l1);
        }
    }

    /**
     * Adds the time since l1 to jmxTime, counts the call and logs it to debugStrings.
     */
    private static void count(String what, long l1)
    {
        long time = System.currentTimeMillis() - l1;
        jmxTime += time;
        invokeCount++;
        debugStrings.add("Discovery: JMX call " + what + " took " + time + " milliseconds");
    }
}
