/*
 * Part of the stand-in for a farm's admin server ("MAS"), which this project does not include:
 * the bulk MBean oracle.as.util:type=BulkOperations, which runs one operation or attribute read
 * over many MBeans of its server and answers one Map per MBean.
 */
package oracle.sysman.stubs.mas;

import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public class BulkOperations extends StubMBean
{
  /** The name the bulk MBean is registered under. */
  public static final String OBJECT_NAME = "oracle.as.util:type=BulkOperations";

  private final MBeanServer m_server;

  /**
   * Creates the bulk MBean over the MBeans of this server.
   */
  public BulkOperations(MBeanServer server)
  {
    m_server = server;
  }

  /**
   * Runs invoke(ObjectName[], operation, params, signature), getAttributes(ObjectName[],
   * String[]) or getAttribute(ObjectName[], String). Each Map of the result holds the MBean's
   * name under "Result:ObjectName" and its answer under "Result:ReturnValue", or what it threw
   * under "Result:Exception".
   */
  @SuppressWarnings("unchecked")
  public Object invoke(String operation, Object[] params, String[] signature)
    throws MBeanException, ReflectionException
  {
    if (!"invoke".equals(operation) && !"getAttributes".equals(operation)
        && !"getAttribute".equals(operation))
      return super.invoke(operation, params, signature);
    ObjectName[] names = (ObjectName[]) params[0];
    Map<String, Object>[] result = new Map[names.length];
    for (int i = 0; i < names.length; i++)
    {
      result[i] = new HashMap<String, Object>();
      result[i].put("Result:ObjectName", names[i]);
      try
      {
        Object value;
        if ("invoke".equals(operation))
          value = m_server.invoke(names[i], (String) params[1], (Object[]) params[2],
                                  (String[]) params[3]);
        else if ("getAttributes".equals(operation))
          value = m_server.getAttributes(names[i], (String[]) params[1]);
        else
          value = m_server.getAttribute(names[i], (String) params[1]);
        result[i].put("Result:ReturnValue", value);
      }
      catch (Exception e)
      {
        result[i].put("Result:Exception", e);
      }
    }
    return result;
  }
}
