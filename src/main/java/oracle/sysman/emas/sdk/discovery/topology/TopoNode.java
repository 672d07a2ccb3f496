/*
 * Holds one discovered topology node's identity, type, properties and relationships, and turns
 * them into a TargetInstance. Callers set the ObjectName first, then feed MBean attributes through
 * setAttributes, property maps through setUserVisibleProperties, and parent, group and member
 * links through the add and set methods. targetType is the effective type and is rewritten by
 * setPrimaryTargetType, setTargetType, addGroupMembers and setUserVisibleProperties, so the last
 * of these to run decides it. getTargetInstance then writes the fixed and user-visible properties
 * and the membership, member and farm associations.
 */
package oracle.sysman.emas.sdk.discovery.topology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.ObjectName;

import oracle.sysman.emSDK.emd.dtd.AssocTargetInstance;
import oracle.sysman.emSDK.emd.dtd.CompositeTarget;
import oracle.sysman.emSDK.emd.dtd.Member;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;
import oracle.sysman.emas.sdk.discovery.util.Util;

public class TopoNode {
	public TopoNode() {
	}
	
	/**
	 * Shallow copy: the copy shares the source's property map, group and member lists and parent
	 * array, so adding a member through either node changes both.
	 */
	public TopoNode(TopoNode node) {
		this.objectName = node.objectName;
		this.farmName = node.farmName;
		this.targetName = node.targetName;
		this.canonicalPath = node.canonicalPath;

		this.version = node.version;
		this.nodeID = node.nodeID;
		this.displayName = node.displayName;

		this.primaryTargetType = node.primaryTargetType;
		this.secondaryTargetType = node.secondaryTargetType;
		this.targetType = node.targetType;
		this.host = node.host;
		this.oracleHome = node.oracleHome;
		
		this.userVisibleProperties = node.userVisibleProperties;
		this.parentTarget = node.parentTarget;
		this.parentObjectName = node.parentObjectName;
		this.groupMembership = node.groupMembership;
		
		this.members = node.members;
		
		this.isGroup = node.isGroup;
		this.isGroupApp = node.isGroupApp;
		this.isJ2EEApplication = node.isJ2EEApplication;		
	}
	
	/**
	 * Must be set before setAttributes handles CanonicalPath, and before isAllowed or
	 * initializeProperties run, since all of them read it.
	 */
	ObjectName objectName = null;
		
	String farmName = "";
	
	public void setFarmName(String farm) {
		this.farmName = farm;
	}

  public String getFarmName() {
		return farmName;
	}

	String canonicalPath = "";

	String targetName = "";

	String version = "";
	String nodeID = "";
	String displayName = "";
	
	String primaryTargetType = "";
	String secondaryTargetType = "";

	/**
	 * Effective EM type used for the TargetInstance and for deriving association names.
	 */
	String targetType = "";
	
	String host = null;
  public String getHost() {
    return host;
  }

  public void setHost( String host ) {
    this.host = host;
  }

	public String getNodeID() {
		return nodeID;
	}

	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}

	/**
	 * A null or empty version is replaced by the default and stored, so later reads return the
	 * same value.
	 */
	public String getVersion() {
		if (version==null || "".equals(version)) {
			version = "11.0.0.0";
		}
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Name to value pairs emitted as target properties; values are cast to String when read back.
	 */
	Map userVisibleProperties = new HashMap();


	/**
	 * Two-element array: index 0 is the parent target name, index 1 its type.
	 */
	String[] parentTarget;

	ObjectName parentObjectName = null;

	List<String[]> groupMembership = new ArrayList<String[]>();
	
	/**
	 * Each entry is name, type and an optional association name; a null association is derived
	 * from the types later.
	 */
	List<String[]> members = new ArrayList<String[]>();
	
	@SuppressWarnings("unchecked")
	public ObjectName getObjectName() {
		return objectName;
	}

	@SuppressWarnings("unchecked")
	public void setObjectName(ObjectName obj) {
		this.objectName = obj;
	}
	
	@SuppressWarnings("unchecked")
	public ObjectName getParentObjectName() {
		return parentObjectName;
	}

	@SuppressWarnings("unchecked")
	public void setParentObjectName(ObjectName parentObjectName) {
		this.parentObjectName = parentObjectName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
  public String getTargetName() {
    return targetName;
  }

	public void setGroupMembership(List<String[]> groupMembership) {
		this.groupMembership = groupMembership;
	}
	
	/**
	 * Entries from here go into members, not groupMembership, and must have a non-null name and
	 * type.
	 */
	public void addGroupMember(String[] gmember) {
		if (gmember != null && gmember[0] != null && gmember[1] != null)
			this.members.add(gmember);
	}

	public void setParent(String[] parent) {
		this.parentTarget = parent;
	}
	
	public String getParentTargetName() {
		if (parentTarget != null) {
			return parentTarget[0];
		}
		return null;
	}
	
	public String getParentTargetType() {
		if (parentTarget != null) {
			return parentTarget[1];
		}
		return null;
	}

	/**
	 * The && binds first, so a J2EE application qualifies even when it has no parent.
	 */
	public boolean isIASSubComponent() {
		if (parentTarget != null && "oracle_ias".equals(parentTarget[1]) || isJ2EEApplication()) {
			return true;
		}
		return false;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public void removeMember(String name, String type) {
	  members = new ArrayList();
	}

	public void addMember(String name, String type, String assoc) {
		if (name != null && type != null)
			this.members.add(new String[] { name, type, assoc });
	}

	public void addMembers(List<String[]> members) {
		this.members.addAll(members);
	}
	
	/**
	 * Besides adding the entries, retypes this node as the members' common type plus "_mas_group"
	 * when all members share one type. For example, two entries typed "x" give "x_mas_group";
	 * mixed types leave the type unchanged.
	 */
	public void addGroupMembers(List<String[]> members) {
		this.members.addAll(members);
		try {
			boolean found = true;
			// An empty list throws here and the catch leaves the type unchanged; the entries were
			// already added above.
			String type = members.get(0)[1];
			
			for (int i=0;i<members.size();i++) {
				String nextType = members.get(i)[1];
				if (!nextType.equals(type)) {
					found = false;
				}
			}
			if (found) {
				this.secondaryTargetType = type + "_mas_group";
				this.targetType = type + "_mas_group";
			}
		} catch (Exception ex) {
			
		}
	}

	/**
	 * The three flags are only ever set here, never cleared.
	 */
	public void setPrimaryTargetType(String type) {
		this.primaryTargetType = type;
		this.targetType = type;
		
		if ("j2ee_application_group".equals(type)) {
			isGroupApp = true;
		} else if ("oracle_mas_group".equals(type)) {
			isGroup = true;
		} else if ("j2ee_application".equals(type)) {
			isJ2EEApplication = true;
		}
	}

	@SuppressWarnings("unused")
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public String getTargetType() {
		return targetType;
	}
	
	/**
	 * Returns null when the attribute was consumed into a field, or when its value is null, and
	 * returns the attribute itself when it was stored as a user-visible property instead.
	 */
	public Attribute setAttributes(Attribute att) {
		Object obj = att.getValue();
		
		if (null == obj) return null;
		
		if ("CanonicalPath".equals(att.getName())) {
			this.canonicalPath = obj.toString();
			 // The target name is derived with the help of objectName, so that must already be
			 // set.
			 this.targetName = Util.getTargetNameFromCanonicalPath(obj.toString(), objectName);
			return null;
		} else if ("Version".equals(att.getName())) {
			this.version = obj.toString();
			return null;
		} else if ("InternalID".equals(att.getName())) {
			this.nodeID = obj.toString();
			return null;
		} else if ("UserVisibleName".equals(att.getName())) {
			this.displayName = obj.toString();
			return null;
		} else if ("OracleHome".equals(att.getName())) {
			this.oracleHome = obj.toString();
			return null;
		} else if ("ComponentType".equals(att.getName())) {
			if (isGroup()) {
			}
			return null;
		} else {			
			if (obj.toString() != null) {
				this.addUserVisibleProperty(att.getName(), obj.toString());
			}
			return att;
		}
		
	}
	
	public void setUserVisibleProperties(Map props) {
		if (props != null) {
			
			// remove() takes both keys out of the caller's map, so they are not copied as
			// properties.
			String secondaryTargetType = (String) props.remove("emTargetType");
			String secondaryGroupTargetType = (String) props.remove("emGroupTargetType");
			
			if (secondaryTargetType != null && this.isAllowed()) {
				this.targetType = secondaryTargetType; 
			}
			
			// Applied after the plain target type, so for a group application this one wins when
			// both are present.
			if (secondaryGroupTargetType != null && this.isGroupApp()) {
			  this.targetType = secondaryGroupTargetType;
			}
			
			Iterator iter = props.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				
				// drop the two-character key prefix
				if (key.length() > 2) {
					userVisibleProperties.put(key.substring(2), props.get(key));
				}
			}
		}
	}

	boolean  isGroup = false;
	boolean  isGroupApp = false;
	boolean  isJ2EEApplication = false;
	
  /**
   * Rejects group descendants except OC4J applications. "FarmRoot.Farm.Group.OC4JComponent" gives
   * false, "FarmRoot.Farm.Group.OC4JComponent.OC4JApplication" gives true, and a type without
   * "FarmRoot.Farm.Group." gives true.
   */
  public boolean isAllowed() {
    String type = objectName.getKeyProperty("type");
   
    if (type.indexOf("FarmRoot.Farm.Group.") >= 0) {
    	if (type.indexOf("FarmRoot.Farm.Group.OC4JComponent.OC4JApplication") < 0)
    		return false;
    }  
    
    return true;
  }
	
	String oracleHome = null;
	
	public void setOracleHome(String oracleHome) {
		this.oracleHome = oracleHome;
	}

	public String getOracleHome() {
		return oracleHome;
	}
	
	public void addUserVisibleProperty(String name, String value) {
		if (name != null) {
			userVisibleProperties.put(name, value);
		}
	}
	
	public boolean isGroup() {
		return isGroup;
	}

	public boolean isGroupApp() {
		return isGroupApp;
	}

	public boolean isJ2EEApplication() {
		return isJ2EEApplication;
	}

	/**
	 * Properties are added before associations; both read the fields as they stand when this is
	 * called.
	 */
	public TargetInstance getTargetInstance() {
		TargetInstance targetInstance = new TargetInstance(targetType, targetName, displayName, null, null);
		initializeProperties(targetInstance);
		initializeAssociations(targetInstance);
		
		return targetInstance;
	}

	
	public void initializeProperties(TargetInstance targetInstance) {

		TargetProperties prop = targetInstance.getProperties();
		TargetProperty n = new TargetProperty("topologyNodeID", nodeID);
		prop.setProperty(n);
		TargetProperty o = new TargetProperty("ObjectName", objectName.toString());
		prop.setProperty(o);
		TargetProperty v = new TargetProperty("version", getVersion());
		prop.setProperty(v);
		if (oracleHome != null) {
			TargetProperty p = new TargetProperty("OracleHome", oracleHome);
			prop.setProperty(p);
		}

		if (userVisibleProperties != null) {
			
						
			Iterator iter = userVisibleProperties.keySet().iterator();
			
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = (String) userVisibleProperties.get(key);
				
				TargetProperty uv = new TargetProperty(key, value);
				prop.setProperty(uv);
			}
		}
		
		// The farm goes in as a property only for agent-monitored nodes; the other nodes get a
		// farm association instead, in initializeAssociations.
		if (farmName != null && isAgentMonitored()) {
			TargetProperty f = new TargetProperty("farmName", farmName);
			prop.setProperty(f);
		}
		
		if (canonicalPath != null) {
			TargetProperty cp = new TargetProperty("CanonicalPath", canonicalPath);
			prop.setProperty(cp);
		}

		targetInstance.setHost(host);
		targetInstance.setProperties(prop);
	}

	public void initializeAssociations(TargetInstance targetInstance) {
		// The parent and each group become memberships, with the association name derived from the
		// container type to this node's type.
		if (parentTarget != null && parentTarget[0] != null && parentTarget[1] != null) {
			
			String assocName = Util.getAssociationName(parentTarget[1], targetType);
			
			CompositeTarget comp = new CompositeTarget(parentTarget[1], parentTarget[0], assocName);
		
			targetInstance.addMembership(comp);
		}

		for (int i=0;i<groupMembership.size();i++) {
			String[] group = groupMembership.get(i);
			
			if (group[0] != null && group[1] != null) {
				String assocName = Util.getAssociationName(group[1], targetType);
				
				CompositeTarget comp = new CompositeTarget(group[1], group[0], assocName);
				targetInstance.addMembership(comp);
			}
		
		}
		
		// J2EE applications never emit their members.
		if (!isJ2EEApplication()) {
			for (int j=0;j<members.size();j++) {
				String[] tgt = members.get(j);
				if (tgt[0] != null && tgt[1] != null) {
					String assocName = null;
					// An explicit association name wins; otherwise it is derived from this node's
					// type to the member's type.
					if (tgt[2] == null)
					 assocName = Util.getAssociationName(targetType, tgt[1]);
					else
						assocName = tgt[2];
					
					Member member = new Member(tgt[1], tgt[0], assocName);
					targetInstance.addMember(member);
				}
			}
		}
    // The farm target itself gets no farm association.
    if ( farmName != null && !"oracle_mas_farm".equals( targetType ) && !isAgentMonitored() ) {
      AssocTargetInstance assoc = new AssocTargetInstance( "farm", farmName, "oracle_mas_farm" );
      targetInstance.addAssocTargetInstance( assoc );
    }
	}
	
  /**
   * True only when the AgentMonitored property equals "TRUE" in any case, whether set through
   * setAttributes or setUserVisibleProperties.
   */
  public boolean isAgentMonitored() {
    if ( userVisibleProperties != null ) {
      String s = (String) userVisibleProperties.get( "AgentMonitored" );
      if ( "TRUE".equalsIgnoreCase( s ) ) {
        return true;
      }
    }
    return false;
  }
}
