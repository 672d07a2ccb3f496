/*
 * Describes a deployed J2EE application as a target. Besides the inherited properties, it adds the
 * application version, the server version, the topology node ID, the application name and a parent
 * application name taken from the canonical path. initializeAssociations links the application to
 * its OC4J when an OC4J name is set. It also adds a composite membership when a valid group
 * deployment pair has been accepted by setGroupDeployment.
 */
package oracle.sysman.emas.sdk.discovery.topology;

import java.util.StringTokenizer;

import oracle.sysman.emSDK.emd.dtd.AssocTargetInstance;
import oracle.sysman.emSDK.emd.dtd.CompositeTarget;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;
import oracle.sysman.emas.sdk.discovery.util.Util;

public class J2EEApplicationTopoNode extends IASTopoNode
{
  String metricTopologyNodeID;
  String oc4jName;
  String[] groupDeployment;

  public J2EEApplicationTopoNode()
  {
    super();
  }

  public J2EEApplicationTopoNode(TopoNode node)
  {
    super(node);
  }

  public void setGroupDeployment(String[] groupDeployment)
  {
    // Requires at least two elements; without a third (the association name),
    // initializeAssociations derives the association from the types.
    if (groupDeployment != null && groupDeployment[0] != null && groupDeployment[1] != null)
      this.groupDeployment = groupDeployment;
  }

  public void setMetricTopologyNodeID(String metricTopologyNodeID)
  {
    this.metricTopologyNodeID = metricTopologyNodeID;
  }

  public String getMetricTopologyNodeID()
  {
    return metricTopologyNodeID;
  }

  public void setOc4jName(String oc4jName)
  {
    this.oc4jName = oc4jName;
  }

  public String getOc4jName()
  {
    return oc4jName;
  }

  public void initializeProperties(TargetInstance targetInstance)
  {
    super.initializeProperties(targetInstance);
    TargetProperties prop = targetInstance.getProperties();
    TargetProperty p = new TargetProperty("appVersion", getVersion());
    targetInstance.addProperty(p);
    // The lowercase version property comes from asVersion and is added only when asVersion is set,
    // while appVersion always uses the base node's version.
    if (asVersion != null) {
      p = new TargetProperty("version", asVersion);
      targetInstance.addProperty(p);
    }

    p = new TargetProperty("metricTopologyNodeID", metricTopologyNodeID);
    targetInstance.addProperty(p);

    TargetProperty name = new TargetProperty("appName", displayName);
    targetInstance.addProperty(name);

    // The loop keeps the last two path segments and skips empty ones. For "/farm/oc4j1/myApp" it
    // ends with app1 = "oc4j1" and app2 = "myApp", so parentAppName becomes "oc4j1". A path with
    // one segment leaves app1 as "".
    StringTokenizer st = new StringTokenizer(canonicalPath, "/");
    String app1 = "";
    String app2 = "";
    while (st.hasMoreTokens()) {
      app1 = app2;
      app2 = st.nextToken();
    }
    // When the last segment is "default", the parent name becomes empty. For example,
    // "/farm/default" gives "".
    app1 = "default".equals(app2) ? "" : app1;
    TargetProperty parentApp = new TargetProperty("parentAppName", app1);
    targetInstance.addProperty(parentApp);
    targetInstance.setProperties(prop);
  }

  public void initializeAssociations(TargetInstance targetInstance)
  {
    super.initializeAssociations(targetInstance);
    if (oc4jName != null) {
      // The only variable argument is the OC4J name; the other two are the fixed label "oc4j".
      AssocTargetInstance assoc = new AssocTargetInstance("oc4j", oc4jName, "oc4j");
      targetInstance.addAssocTargetInstance(assoc);
    }
    if (groupDeployment != null) {
      // The argument order is element 1, element 0, then element 2 or the derived association.
      String assocName = groupDeployment.length > 2 ? groupDeployment[2] : Util.getAssociationName(groupDeployment[1], targetType);
      CompositeTarget comp = new CompositeTarget(groupDeployment[1], groupDeployment[0], assocName);
      targetInstance.addMembership(comp);
    }
  }
}
