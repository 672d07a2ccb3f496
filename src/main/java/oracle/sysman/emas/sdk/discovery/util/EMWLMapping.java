package oracle.sysman.emas.sdk.discovery.util;

/**
 * Maps WebLogic MBean types to EM target types.
 */
public class EMWLMapping {
	final static String[][] TYPE_MAPPINGS = { { "Server", "weblogic_j2eeserver" }, { "Domain", "weblogic_domain" }, { "Cluster", "weblogic_cluster" }
  , { "AppDeployment", "j2ee_application" } };
	
	/**
	 * Returns the EM target type for the supplied WebLogic type. If the
	 * WebLogic type is not mapped, it is returned unchanged.
	 * 
	 * @param wlType
	 */
	public static String getTargetType(String wlType) {
		// A null type is no match and comes back as null.
		for (int i = 0; i < TYPE_MAPPINGS.length; i++) {
			if (TYPE_MAPPINGS[i][0].equals(wlType)) {
				return TYPE_MAPPINGS[i][1];
			}
		}

	  return wlType;
	}
}
