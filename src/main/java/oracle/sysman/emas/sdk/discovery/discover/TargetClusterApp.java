/*
 * Collects the per-server J2EE application targets of one application deployed on a cluster and
 * turns them into a single cluster-level application target. The constructor copies selected
 * properties from the cluster and from one application instance. Members are added through
 * addMemberJ2eeApp or, for a custom type, through setCustomJ2eeInfo. toTargetInstance then links
 * each member to the new target, and the new target to the cluster, through memberOf and member
 * associations.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import java.util.ArrayList;
import java.util.Enumeration;

import oracle.sysman.emSDK.emd.dtd.CompositeTarget;
import oracle.sysman.emSDK.emd.dtd.Member;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;

// this class is not threads safe. do not make this static
public class TargetClusterApp{

  private String m_name;
  private String m_displayName;
  private String m_type;
  private String m_appName;
  private ArrayList m_memebersJ2eeApp ;
  private ArrayList m_memebersJ2eeAppCust ;
  private TargetProperties m_propsGeneric;
  private TargetProperties m_propsCustom;
  private TargetInstance m_trgtCluster;
  private String m_clusterName;

  TargetClusterApp(
      String pName, String pType, String pDisplayName,
      TargetInstance pJ2eeApp, String pClusterName,
      TargetInstance pCluster){
    m_name = pName;
    m_type = pType;
    m_displayName = pDisplayName;
    m_trgtCluster = pCluster;
    m_clusterName = pClusterName;
    m_appName = pJ2eeApp.getProperty("appName");

    // m_trgtCluster must already be set here, because the generic properties read ServerNames and
    // isJRFEnabled from it.
    setPropertiesGeneric(pJ2eeApp);
  }

  // Add generic properties
  void setPropertiesGeneric(TargetInstance pJ2eeApp){

    m_propsGeneric = new TargetProperties();

    // get clusterName
    TargetProperty lProp = new TargetProperty("ClusterName", m_clusterName);
    m_propsGeneric.setProperty(lProp);

    // get isClusterApp
    TargetProperty lPropIsClusApp = new TargetProperty("isClusterApp", "true");
    m_propsGeneric.setProperty(lPropIsClusApp);

    // get clster properties
    String[] lClusterPropNames = new String[]{"ServerNames", "isJRFEnabled"};
    for(int ii=0;ii<lClusterPropNames.length;ii++){
      String lPropName = lClusterPropNames[ii];
      String lPropValue = m_trgtCluster.getProperty(lPropName);
      // A property absent on the source is skipped rather than written as null.
      if(lPropValue!=null){
        TargetProperty lProp1 = new TargetProperty(lPropName, lPropValue);
        m_propsGeneric.setProperty(lProp1);
      }
    }

    // get j2ee properties
    String[] lJ2eePropNames = new String[]{
        "DomainHome", "isOracleInternal", "MiddlewareHome", "appName", "AppType", "appVersion", "planVersion", "serverType"};
    for(int ii=0;ii<lJ2eePropNames.length;ii++){
      String lPropName = lJ2eePropNames[ii];
      String lPropValue = pJ2eeApp.getProperty(lPropName);
      if(lPropValue!=null){
        TargetProperty lProp1 = new TargetProperty(lPropName, lPropValue);
        m_propsGeneric.setProperty(lProp1);
      }
    }

  }

  void setCustomJ2eeInfo(TargetInstance pInstance, String pType, TargetProperties pCustomProps){
    // Overrides the type from the constructor; each call also replaces the custom properties, so
    // only the last set is applied.
    m_type = pType;

    if(m_memebersJ2eeAppCust ==null){
      m_memebersJ2eeAppCust = new ArrayList();
    }
    m_memebersJ2eeAppCust.add(pInstance);

    m_propsCustom = pCustomProps;
  }

  void addMemberJ2eeApp(TargetInstance pMember){
    if(m_memebersJ2eeApp ==null){
      m_memebersJ2eeApp = new ArrayList();
    }

    m_memebersJ2eeApp.add(pMember);
  }

  TargetInstance toTargetInstance() throws Exception{

    TargetInstance retu = null;

    // A null type, both from the constructor and from setCustomJ2eeInfo, yields null instead of a
    // target.
    if(m_type==null){
      return retu;
    }

    // create Target
    retu = new TargetInstance(m_type, m_name);
    retu.setDisplayName(m_displayName);

    // add properties
    retu.setProperties(m_propsGeneric);

    ArrayList<TargetInstance> lMemList = null;
    // Once any custom member exists, only custom members are linked and the generic member list is
    // ignored.
    if(m_memebersJ2eeAppCust !=null){
      // do we have custom member properties?
      if(m_propsCustom!=null){
        TargetProperty lProp = null;
        Enumeration lElements = m_propsCustom.elements();
        while(lElements.hasMoreElements()){
          lProp = (TargetProperty)lElements.nextElement();
          // The custom properties are merged into the generic property set that was given to the
          // target above.
          m_propsGeneric.setProperty(lProp);
        }
      }

      lMemList = m_memebersJ2eeAppCust ;
    }
    else{
      lMemList = m_memebersJ2eeApp ;
    }

    // At least one member must have been added; with neither list created, lMemList is null and
    // this loop throws NullPointerException.
    for(TargetInstance lMember : lMemList){
      addMemberAssocs(retu, lMember);
    }

    // add cluster memberships
    addMemberAssocs(m_trgtCluster, retu);

    return retu;

  }

  //----------------------------------------------------------------------------
  // private methods go here
  //----------------------------------------------------------------------------
  static void addMemberAssocs(TargetInstance pInstance, TargetInstance pMember) throws Exception{
    // add member
    CompositeTarget comp = new CompositeTarget(pInstance.getType(), pInstance.getName(), "memberOf");
    pMember.addMembership(comp);

    // add member composite
    Member mem = new Member(pMember.getType(), pMember.getName(), "member");
    pInstance.addMember(mem);
  }

}
