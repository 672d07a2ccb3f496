/*
 * Extends the general topology node with an Oracle instance directory and an application server
 * version, and turns them into target properties. setAttributes lets the base class look at each
 * MBean attribute first, then takes the instance directory and primary host name from the ones
 * that are left. Returning null tells the caller the attribute was used; returning the attribute
 * tells it the attribute is still unhandled.
 */
package oracle.sysman.emas.sdk.discovery.topology;

import javax.management.Attribute;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;

public class IASTopoNode extends TopoNode
{
  public IASTopoNode()
  {
    super();
  }

  public IASTopoNode(TopoNode node)
  {
    super(node);
  }

  String oracleInstance = null;
  String asVersion = null;

  public String getOracleInstance()
  {
    return oracleInstance;
  }

  public void setOracleInstance(String oracleInstance)
  {
    this.oracleInstance = oracleInstance;
  }

  public void setASVersion(String asVersion)
  {
    this.asVersion = asVersion;
  }

  public String getASVersion()
  {
    return asVersion;
  }

  public Attribute setAttributes(Attribute att)
  {
    att = super.setAttributes(att);
    // A null from the base class means it already used the attribute, so it is not looked at again
    // here.
    if (att == null) {
      return null;
    }

    Object obj = att.getValue();
    // An attribute with a null value is never used here and goes back to the caller as unhandled.
    if (obj != null) {
      if ("Directory".equals(att.getName())) {
        oracleInstance = obj.toString();
        return null;
      }
      else if ("PrimaryHostName".equals(att.getName())) {
        host = obj.toString();
        return null;
      }
    }
    return att;
  }

  public void initializeProperties(TargetInstance targetInstance)
  {
    super.initializeProperties(targetInstance);
    TargetProperties prop = targetInstance.getProperties();

    // Only oracle_ias targets get a Version property, and its value is the base node's version.
    if ("oracle_ias".equals(targetType)) {
      TargetProperty v = new TargetProperty("Version", getVersion());
      prop.setProperty(v);
    }

    if (oracleInstance != null) {
      TargetProperty p = new TargetProperty("OracleInstance", oracleInstance);
      prop.setProperty(p);
    }
    targetInstance.setProperties(prop);
  }

}
