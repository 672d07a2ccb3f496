package oracle.sysman.emas.sdk.discovery.util;

/**
 * Maps MAS topology node types (the "type" key of a topology node's ObjectName) to EM target
 * types.
 */
public class EMMASMappingService {
	final static String[][] TYPE_MAPPINGS = {
		{ MASConstants.FARM_NODE, MASConstants.FARM_TARGET_TYPE },
		{ MASConstants.MAS_NODE, MASConstants.MAS_TARGET_TYPE },
		{ MASConstants.ASINSTANCE_NODE, MASConstants.IAS_TARGET_TYPE },
		{ MASConstants.OC4J_NODE, MASConstants.OC4J_TARGET_TYPE },
		{ MASConstants.HTTP_SERVER_NODE, MASConstants.HTTP_SERVER_TARGET_TYPE },
		{ MASConstants.WEBCACHE_NODE, MASConstants.WEBCACHE_TARGET_TYPE },
		{ MASConstants.OID_NODE, MASConstants.OID_TARGET_TYPE },
		{ MASConstants.OVD_NODE, MASConstants.OVD_TARGET_TYPE },
		{ MASConstants.DEPLOYED_DEF_J2EE_APP_NODE, MASConstants.DEPLOYED_J2EE_APP_TARGET_TYPE },
		{ MASConstants.DEPLOYED_J2EE_APP_NODE, MASConstants.DEPLOYED_J2EE_APP_TARGET_TYPE },
		{ MASConstants.GROUP_NODE, MASConstants.GROUP_TARGET_TYPE },
		{ MASConstants.DEPLOYED_DEF_J2EE_APP_GROUP_NODE, MASConstants.DEPLOYED_J2EE_APP_GROUP_TARGET_TYPE },
		{ MASConstants.DEPLOYED_J2EE_APP_GROUP_NODE, MASConstants.DEPLOYED_J2EE_APP_GROUP_TARGET_TYPE },
		{ MASConstants.CONTENT_NODE, MASConstants.CONTENT_TARGET_TYPE },
		{ MASConstants.MDS_FILE_NODE, MASConstants.MDS_TARGET_TYPE },
		{ MASConstants.MDS_DATABASE_NODE, MASConstants.MDS_TARGET_TYPE },
		{ MASConstants.ASINSTALL_NODE, MASConstants.IAS_INSTALL_TARGET_TYPE } };

	/**
	 * Returns the EM target type for the supplied topology node type. A type that is not mapped,
	 * and null, give the topology-only type oracle_toponode.
	 *
	 * @param mbeanType
	 */
	public static String getEMTargetType(String mbeanType) {
		for (int i = 0; i < TYPE_MAPPINGS.length; i++) {
			if (TYPE_MAPPINGS[i][0].equals(mbeanType)) {
				return TYPE_MAPPINGS[i][1];
			}
		}

		return MASConstants.CMDB_ONLY_TARGET;
	}
}
