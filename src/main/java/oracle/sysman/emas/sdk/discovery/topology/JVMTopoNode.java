/*
 * Describes a JVM as a target. Unlike the other IAS nodes, initializeProperties does not call the
 * superclass. It builds its own property set from the Oracle home, the instance, the host, the JVM
 * id, the topology node id, the component id and any user-visible properties.
 * initializeAssociations adds an association to the parent OC4J target on top of the inherited
 * ones.
 */
package oracle.sysman.emas.sdk.discovery.topology;

import java.util.Iterator;

import oracle.sysman.emSDK.emd.dtd.AssocTargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;

public class JVMTopoNode extends IASTopoNode
{
  int jvmId = 0;
  String metricTopologyNodeId;
  String componentId;

  public JVMTopoNode()
  {
    super();
  }

  public JVMTopoNode(TopoNode node)
  {
    super(node);
  }

  public void setJvmId(int id)
  {
    jvmId = id;
  }

  public void setMetricTopologyNodeId(String id)
  {
    metricTopologyNodeId = id;
  }

  public void setComponentId(String id)
  {
    componentId = id;
  }

  public void initializeProperties(TargetInstance targetInstance)
  {
    TargetProperties prop = targetInstance.getProperties();

    // The Oracle home and instance properties are set only when they are non-null, while the three
    // id properties further down are set in every case.
    if (oracleHome != null) {
      TargetProperty p = new TargetProperty("OracleHome", oracleHome);
      prop.setProperty(p);
    }
    if (oracleInstance != null) {
      TargetProperty p = new TargetProperty("OracleInstance", oracleInstance);
      prop.setProperty(p);
    }

    targetInstance.setHost(host);

    // jvmId is written as a decimal string, so it is "0" if setJvmId was never called.
    TargetProperty v = new TargetProperty("JVMId", "" + jvmId);
    prop.setProperty(v);
    TargetProperty n = new TargetProperty("metricTopologyNodeID", metricTopologyNodeId);
    prop.setProperty(n);
    TargetProperty o = new TargetProperty("ComponentNodeID", componentId);
    prop.setProperty(o);
    if (userVisibleProperties != null) {
      Iterator iter = userVisibleProperties.keySet().iterator();
      while (iter.hasNext()) {
        // Every key and value in userVisibleProperties must be a String, or the cast throws a
        // ClassCastException. These entries are set after the fixed properties.
        String key = (String) iter.next();
        String value = (String) userVisibleProperties.get(key);
        TargetProperty uv = new TargetProperty(key, value);
        prop.setProperty(uv);
      }
    }
    targetInstance.setProperties(prop);
  }

  public void initializeAssociations(TargetInstance targetInstance)
  {
    super.initializeAssociations(targetInstance);
    // The association is added only when both parent entries are present. Element 0 and element 1
    // follow the fixed "oc4j" argument.
    if (parentTarget != null && parentTarget[0] != null && parentTarget[1] != null) {
      AssocTargetInstance assoc = new AssocTargetInstance("oc4j", parentTarget[0], parentTarget[1]);
      targetInstance.addAssocTargetInstance(assoc);
    }
  }
}
