/*
 * Defines the string constants shared by discovery: MBean domains and object names, map and result
 * keys, dot-separated topology node paths, attribute and operation names used on node MBeans,
 * configuration and property keys, target types and association names. Util invokes the bulk MBean
 * named by BULK_OBJECTNAME and reads its entries by the RESULT_* keys. Util.getAssociationName
 * turns a pair of target types from here into one of the association names. PrettyNamesApi returns
 * a PRETTY_NAME_* or UGLY_NAME_* domain for each connection. Node paths are built by appending
 * segments to FARM_NODE, ASINSTANCE_NODE, OC4J_NODE and GROUP_NODE, so changing a parent value
 * changes every path built on it.
 */
package oracle.sysman.emas.sdk.discovery.util;

/********
 * Names of mbean domains, mbeans, topology nodes, target types and associations used by discovery.
 *
 * MBean domain names come in two forms, ugly and pretty; PrettyNamesApi picks the one
 * that matches a given connection.
 *******/

public class MASConstants
{
    public static final String NODE_ID_LIST_SEPARATOR               = ";";


    /**
     * These are fixed ugly-form domain names: TOPOLOGY_DOMAIN and UGLY_NAME_DOMAIN hold the value
     * of UGLY_NAME_TOPOLOGY_NODES, and SERVICES_DOMAIN and UGLY_NAME_SERVICES_DOMAIN hold that of
     * UGLY_NAME_SERVICES. Code using them gets the ugly domain whatever the connection, unlike
     * PrettyNamesApi.getTopologyDomain and getAdminServicesDomain.
     */
    public static final String UGLY_NAME_SERVICES_DOMAIN = "OracleAS_Admin_Services";
    public static final String TOPOLOGY_DOMAIN      = "OracleAS_Topology_Nodes";
    public static final String UGLY_NAME_DOMAIN = "OracleAS_Topology_Nodes";
    public static final String SERVICES_DOMAIN      = "OracleAS_Admin_Services";
    /**
     * Util.bulk builds an ObjectName from this on every call and invokes its invoke, getAttributes
     * or getAttribute operation. The name lies outside the pretty and ugly domains, so it stays
     * the same for both forms.
     */
    public static final String BULK_OBJECTNAME      = "oracle.as.util:type=BulkOperations";

    // Map keys
    public static final String TOPOLOGY_NODE_ID_KEY = "topologyNodeID";
    public static final String FARM_TOPOLOGY_NODE_ID_KEY = "farmTopologyNodeID";
    public static final String MAS_OBJECTNAME        = "masObjectName";
    public static final String MAS_TOPOLOGY_NODEID  = "masTopologyNodeID";
    public static final String TOPOLOGY_NODE_TYPE_KEY = "type";
    public static final String NAME_KEY             = "name";
    public static final String INTERNALID_KEY       = "internalID";


    // Keys of the results from a bulk operation
    public static String RESULT_EXCEPTION       = "Result:Exception";
    /**
     * Util.getUserProperties puts RESULT_OBJECTNAME in every entry, then RESULT_RETURNVALUE on
     * success or RESULT_EXCEPTION on failure, never both, so a reader should test for the
     * exception key before using the value. Entries of the bulk calls are read by the same keys.
     */
    public static String RESULT_OBJECTNAME      = "Result:ObjectName";
    public static String RESULT_RETURNVALUE     = "Result:ReturnValue";


    // Names of TopologyNodes
    public static final String FARM_ROOT_NODE               = "FarmRoot";
    /**
     * Node paths are type names joined by dots from the root, so ASINSTANCE_NODE comes to
     * FarmRoot.Farm.ASInstance and HTTP_SERVER_NODE to FarmRoot.Farm.ASInstance.OHSComponent.
     */
    public static final String FARM_NODE               = "FarmRoot.Farm";
    /**
     * Hangs directly under FarmRoot beside the farm, so it has no FARM_NODE prefix.
     */
    public static final String MAS_NODE                = "FarmRoot.AdminServer";

    // FarmRoot
    public static final String MDS_FILE_NODE            = FARM_NODE + ".MDSFileRepository";
    public static final String MDS_DATABASE_NODE        = FARM_NODE + ".MDSDatabaseRepository";
    public static final String ASINSTALL_NODE           = FARM_NODE + ".ASInstall";
    public static final String ASINSTANCE_NODE          = FARM_NODE + ".ASInstance";

    // ASInstance
    public static final String HTTP_SERVER_NODE         = ASINSTANCE_NODE + ".OHSComponent";
    public static final String WEBCACHE_NODE            = ASINSTANCE_NODE + ".WebCacheComponent";
    /**
     * Built on FARM_NODE rather than ASINSTANCE_NODE, giving
     * FarmRoot.Farm.CDBDomainRoot.CDBDomain.
     */
    public static final String CONTENT_NODE             = FARM_NODE + ".CDBDomainRoot.CDBDomain";
    public static final String OID_NODE                 = ASINSTANCE_NODE + ".OIDComponent";
    public static final String OVD_NODE                 = ASINSTANCE_NODE + ".OVDComponent";
    public static final String OC4J_NODE                = ASINSTANCE_NODE + ".OC4JComponent";

    //Farm
    public static final String GROUP_NODE               = FARM_NODE + ".Group";
    /**
     * A sibling of GROUP_NODE under the farm, FarmRoot.Farm.ComponentGroup, not a child of it.
     */
    public static final String COMPONENT_GROUP_NODE     = FARM_NODE + ".ComponentGroup";

    //Components
    public static final String OC4JComponent            = "OC4JComponent";
    /**
     * Each component name equals the last segment of the matching ASINSTANCE_NODE path, for
     * example OC4J_NODE ends in ".OC4JComponent", so keep the two in step when renaming either.
     */
    public static final String OHSComponent             = "OHSComponent";
    public static final String WebCacheComponent        = "WebCacheComponent";
    public static final String OIDComponent             = "OIDComponent";
    public static final String OVDComponent             = "OVDComponent";


    //OC4J nodes
    public static final String DEPLOYED_DEF_J2EE_APP_NODE       = OC4J_NODE + ".OC4JApplication";
    /**
     * Applications in a group repeat the OC4J segments under GROUP_NODE, giving
     * FarmRoot.Farm.Group.OC4JComponent.OC4JApplication.
     */
    public static final String DEPLOYED_DEF_J2EE_APP_GROUP_NODE = GROUP_NODE + ".OC4JComponent.OC4JApplication";
    /**
     * Has one more OC4JApplication segment than DEPLOYED_DEF_J2EE_APP_NODE, giving
     * FarmRoot.Farm.ASInstance.OC4JComponent.OC4JApplication.OC4JApplication: an application node
     * under another application node.
     */
    public static final String DEPLOYED_J2EE_APP_NODE       = OC4J_NODE + ".OC4JApplication.OC4JApplication";
    public static final String DEPLOYED_J2EE_APP_GROUP_NODE  = GROUP_NODE + ".OC4JComponent.OC4JApplication.OC4JApplication";
    /**
     * The same string as the last segment of the application paths above.
     */
    public static final String OC4JApplication              = "OC4JApplication";

    // helper constants
    // possible partial attribute
    public static final String CanonicalPath        = "CanonicalPath";
    /**
     * Names for partial attribute reads such as Util.getAttributes, which takes a String[] of them
     * and returns one AttributeList per node, in the order of the node names.
     */
    public static final String InternalID           = "InternalID";
    public static final String UserVisibleName      = "UserVisibleName";
    public static final String Version              = "Version";
    public static final String NumProcs             = "NumProcs";
    public static final String ComponentType        = "ComponentType";

    // possible methods to call on nodes
    public static final String getGUID              = "getGUID";
    /**
     * A string here used as a JMX operation name, alone or through Util.invokeOperation over many
     * nodes, must match the node MBean's operation exactly, case included.
     */
    public static final String getInternalID        = "getInternalID";
    public static final String getCanonicalPath     = "getCanonicalPath";
    public static final String getUserVisibleName   = "getUserVisibleName";
    public static final String TopologyNode         = "TopologyNode";
    public static final String children             = "children";
    public static final String providers            = "providers";
    public static final String members              = "members";
    public static final String users                = "users";
    public static final String findAllNodes         = "findAllNodes";
    public static final String getDirectory         = "getDirectory";
    public static final String isHomogeneous        = "isHomogeneous";
    public static final String isSynchronizedGroupMember = "isSynchronizedGroupMember";
    public static final String hasGroupLevelConfiguration = "hasGroupLevelConfiguration";
    public static final String isSynchronized       = "isSynchronized";
    public static final String getComponentType     = "getComponentType";
    public static final String memberType           = "memberType";
    public static final String various              = "various";
    public static final String getParent            = "getParent";
    public static final String getOracleHome        = "getOracleHome";
    public static final String getHost              = "getHost";
    public static final String getSoftwareVersion   = "getSoftwareVersion";
    public static final String getVersion           = "getVersion";
    public static final String HOST                 = "host";

    //scopes and names to get user defined attributes
    public static final String userVisiblePropertiesScopes = "userVisiblePropertiesScopes";
    /**
     * Util.getUserProperties calls userVisiblePropertiesScopes with no arguments,
     * userVisiblePropertyNames once per scope, and userVisiblePropertyValue once per scope and
     * name. Two scopes of three names each take 1 + 2 + 6 = 9 invokes, all added to
     * Util.invokeCount.
     */
    public static final String userVisiblePropertyNames = "userVisiblePropertyNames";
    public static final String userVisiblePropertyValue = "userVisiblePropertyValue";

    // method to get admin server on bean's
    public static final String getAdminServerInstance = "getAdminServerInstance";


    // Configuration of MAS
    public static final String EM_PROPERTY_NAME_PREFIX  = "em";
    public static final String MACHINE_NAME             = "MachineName";
    public static final String PORT                     = "Port";
    public static final String USERNAME                 = "UserName";
    public static final String PASSWORD                 = "password";
    public static final String MAS_MACHINE_NAME         = "MASMachineName";
    public static final String MAS_PORT                 = "MASPort";
    public static final String MAS_USERNAME             = "MASUserName";
    public static final String MAS_PASSWORD             = "MASPassword";
    public static final String SERVICE_URL              = "serviceURL";
    public static final String farmName                 = "farmName";
    public static final String iasName                  = "iasName";


    // misc discovery constants
    public static final String TOPOLOGY_NODE_ID             = "topologyNodeID";                 
    /**
     * This and TOPOLOGY_NODE_ID above hold the same strings as FARM_TOPOLOGY_NODE_ID_KEY and
     * TOPOLOGY_NODE_ID_KEY, so either constant reaches the same map entry.
     */
    public static final String FARM_TOPOLOGY_NODE_ID        = "farmTopologyNodeID";             
    public static final String ORACLE_INSTANCE_HOME         = "OracleInstance";                 
    public static final String AGENT_INSTANCE_HOME          = "AgentState";                     
    public static final String MAS_ORACLE_INSTANCE_HOME     = "MAS_OracleInstance";             
    public static final String MAS_IAS_VERSION              = "MAS_Version";                    
    public static final String DIRECTORY                    = "Directory";                      
    public static final String IAS_HOST                     = "PrimaryHostName";
    public static final String MAS_ORACLE_HOME              = "MAS_OracleHome";
    public static final String MAS_FARM_GUID                = "MAS_FarmGUID";
    public static final String FARM_GUID                    = "FarmGUID";
    public static final String JVMS                         = "JvmCount";
    public static final String HOMOGENOUS                   = "homogeneous";
    public static final String ORACLE_HOME                  = "OracleHome";
    public static final String HTTP_MACHINE                 = "HTTPMachine";
    public static final String VERSION_CATEGORY             = "VersionCategory";
    /**
     * IAS_VERSION "Version" and COMP_VERSION "version" differ only in case, and String map keys
     * are case-sensitive, so they name separate entries. IAS_VERSION also equals the Version
     * attribute name.
     */
    public static final String IAS_VERSION                  = "Version";
    public static final String COMP_VERSION                 = "version";
    public static final String APP_VERSION                  = "appVersion";
    public static final String OBJECT_NAME                  = "ObjectName";
    public static final String DISPLAY_NAME                 = "DisplayName";
    public static final String DEPLOYED_NODES_ID_KEY        = "deployedNodes";
    /**
     * Stored as a user-visible property under the em scope, this is read back as "emTargetType",
     * because Util.getUserProperties joins scope and name with nothing between them.
     */
    public static final String EM_TARGET_TYPE               = "TargetType";
    public static final String EM_GROUP_TARGET_TYPE         = "GroupTargetType";
    /**
     * Equals EM_PROPERTY_NAME_PREFIX + AGENT_MONITORED, the joined key of that property.
     */
    public static final String IS_AGENT_MONITORED           = "emAgentMonitored";
    public static final String AGENT_MONITORED              = "AgentMonitored";

    public static final String IS_REMOTE_AGENT_MONITORED    = "emRemoteAgentMonitoring";
    public static final String APPLICATION_NAME             = "appName";
    public static final String PARENT_APPLICATION_NAME      = "parentAppName";
    public static final String METRIC_TOPOLOGY_NODE_ID      = "metricTopologyNodeID";
    public static final String COMPONENT_TOPOLOGY_NODE_ID   = "ComponentNodeID";
    public static final String JVM_ID                       = "JVMId";

    public static final String VERSION_CATEGORY_11PLUS      = "11plus";
    /**
     * COMP_VERSION_11 and EMPTY_VERSION hold the same string, so a value equal to one equals the
     * other.
     */
    public static final String COMP_VERSION_11              = "11.0.0.0";
    public static final String EMPTY_VERSION                = "11.0.0.0";
    /**
     * A string rather than a boolean, for comparing string property values with equals.
     */
    public static final String FALSE                        = "false";

    // Target types of ias nodes
    public static final String CMDB_ONLY_TARGET                     = "oracle_toponode";
    /**
     * Util.getAssociationName first returns CMDB_ASSOCIATION when either type is CMDB_ONLY_TARGET,
     * and it returns the same for any pair that no later rule matches.
     */
    public static final String FARM_TARGET_TYPE                     = "oracle_mas_farm";
    public static final String MAS_TARGET_TYPE                      = "oracle_mas";
    public static final String MDS_TARGET_TYPE                      = "metadata_repository";
    public static final String IAS_INSTALL_TARGET_TYPE              = "oracle_ias_install";
    public static final String IAS_TARGET_TYPE                      = "oracle_ias";
    public static final String HTTP_SERVER_TARGET_TYPE              = "oracle_apache";
    public static final String WEBCACHE_TARGET_TYPE                 = "oracle_webcache";
    public static final String OID_TARGET_TYPE                      = "oracle_ldap";
    public static final String OVD_TARGET_TYPE                      = "oracle_ovd";
    /**
     * For an oc4j composite, getAssociationName gives J2EE_APP_OC4J_ASSOC to a j2ee_application
     * member and JVM_ASSOCIATION to an oc4jjvm member. Any other member falls through to
     * CMDB_ASSOCIATION, as oc4j matches none of the later checks.
     */
    public static final String OC4J_TARGET_TYPE                     = "oc4j";
    public static final String OC4JJVM_TARGET_TYPE                  = "oc4jjvm";
    /**
     * getAssociationName treats a composite type containing "_mas_group" after its first character
     * as a group, which covers this type and every *_mas_group type below. A
     * j2ee_application_group member gets DEPLOYMENT_ON_GROUP_ASSOCIATION, and any other member
     * except CMDB_ONLY_TARGET gets GROUP_MEMBER_ASSOCIATION.
     */
    public static final String GROUP_TARGET_TYPE                    = "oracle_mas_group";
    public static final String CONTENT_TARGET_TYPE                  = "oracle_content";
    public static final String HTTP_SERVER_GROUP_TARGET_TYPE        = "oracle_apache_mas_group";
    public static final String WEBCACHE_GROUP_TARGET_TYPE           = "oracle_webcache_mas_group";
    public static final String OID_GROUP_TARGET_TYPE                = "oracle_ldap_mas_group";
    public static final String OVD_GROUP_TARGET_TYPE                = "oracle_ovd_mas_group";
    public static final String OC4J_GROUP_TARGET_TYPE               = "oc4j_mas_group";
    public static final String DEPLOYED_J2EE_APP_TARGET_TYPE        = "j2ee_application";
    /**
     * A j2ee_application_group composite with a j2ee_application member yields
     * OC4J_GROUP_DEPLOYMENT_ASSOCIATION; with any other member it falls through to
     * CMDB_ASSOCIATION. Two j2ee_application types yield J2EE_APP_TO_J2EE_APP_ASSOC.
     */
    public static final String DEPLOYED_J2EE_APP_GROUP_TARGET_TYPE  = "j2ee_application_group";

    // association types
    public static final String CMDB_ASSOCIATION                 = "cmdb_association";
    public static final String FARM_ASSOCIATION                 = "farm";
    public static final String MAS_ASSOCIATION                  = "mas";
    /**
     * An oracle_ias composite yields IAS_ASSOCIATION and an oracle_mas composite yields
     * MAS_ASSOCIATION, whatever the member type, once the earlier rules miss.
     */
    public static final String IAS_ASSOCIATION                  = "ias";
    public static final String JVM_ASSOCIATION                  = "JVM";
    /**
     * Returned for an oracle_mas_farm composite with any member the earlier rules miss;
     * getAssociationName never returns FARM_ASSOCIATION above.
     */
    public static final String FARM_MEMBER_ASSOCIATION          = "Farm Member";
    public static final String GROUP_MEMBER_ASSOCIATION         = "Group Member";
    public static final String J2EE_APP_DEPLOYMENT_ASSOC        = "J2EEApplilcation Deployment";
    public static final String J2EE_APP_OC4J_ASSOC              = "Deployment on OC4J";
    public static final String DEPLOYMENT_ON_GROUP_ASSOCIATION  = "Deployment on Group";
    public static final String J2EE_APP_TO_J2EE_APP_ASSOC       = "Parent Application";

    /**
     * Holds the same value as OC4J_ASSOCIATION and OC4J_TARGET_TYPE, so equality tests cannot tell
     * these apart.
     */
    public static final String OC4J_DEPLOYMENT_ASSOCIATION
                                                        = "oc4j";
    public static final String OC4J_GROUP_DEPLOYMENT_ASSOCIATION
                                                        = "Deployment Group Member";

    public static final String OC4J_ASSOCIATION         = "oc4j";

    /**
     * PrettyNamesApi.isPrettyMAS looks for exactly this domain among a connection's domains. If it
     * is found, each PrettyNamesApi getter returns its PRETTY_NAME_* value for that connection,
     * otherwise its UGLY_NAME_* value. The answer is cached under the connection's toString unless
     * getDomains fails.
     */
    public static final String PRETTY_NAME_TOPOLOGY_NODES = "oracle.as.management.topology.node";
    public static final String UGLY_NAME_TOPOLOGY_NODES = "OracleAS_Topology_Nodes";

    public static final String PRETTY_NAME_SERVICES = "oracle.as.management.services";
    public static final String UGLY_NAME_SERVICES = "OracleAS_Admin_Services";

    public static final String PRETTY_NAME_ADMIN_SERVER = "oracle.as.management.adminserver";
    public static final String UGLY_NAME_ADMIN_SERVER = "OracleAS_Admin_Server";

    public static final String PRETTY_NAME_ADMINSERVER_INTERNAL = "oracle.as.management.internal";
    public static final String UGLY_NAME_ADMINSERVER_INTERNAL = "OracleAS_AdminServer_Internal";

    public static final String PRETTY_NAME_TOPOLOGY_MODELS = "oracle.as.management.topology.model";
    public static final String UGLY_NAME_TOPOLOGY_MODELS = "OracleAS_Topology_Models";

    /**
     * Returned by PrettyNamesApi.getConfibMbeans.
     */
    public static final String PRETTY_NAME_CONF_MBEANS = "oracle.as.management.configuration.mbeans";
    public static final String UGLY_NAME_CONF_MBEANS = "OracleAS_Configuration_MBeans";

    /**
     * No PrettyNamesApi method returns this pair, so a caller picks one itself, for example from
     * isPrettyMAS.
     */
    public static final String PRETTY_NAME_URL_SUFFIX = "masserver";
    public static final String UGLY_NAME_URL_SUFFIX = "casserver";
}
