package oracle.sysman.emSDK.eml.util.iAS;

import oracle.sysman.emSDK.emd.comm.CommException;
import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.emd.comm.NoSuchTargetException;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.svlt.ServletRequestCache;
import oracle.sysman.util.logging.log4j.Log4jLevel;
import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * Static helpers that resolve an iAS target's display or internal name, falling back to the given
 * target name when the lookup throws a comm or no-such-target error.
 */
public class IASName
{
	/** the Logger. */
	private static final Log4jLogger s_log = Log4jLogger.getInstance(IASName.class);

	/**
	 * This method returns the display name for an iAS target, using the
	 * local EMDClient instance.
	 * If the target cannot be looked up, then it returns the target name.
	 * 
	 * @param targetName the target name
	 * @param targetType the target type
	 * @return the display name
	 */
	public static String getDisplayName(String targetName, String targetType)
	{				
	  EMDClient emdClient = EMDClient.getLocalInstance();
	  // The client is only passed through; the three-argument overload reads the target from the
	  // servlet request cache.
	  return getDisplayName(targetName,targetType, emdClient);
	}


	/**
	 * This method returns the display name for an iAS target, looked up
	 * from the servlet request cache.
	 * If the target cannot be looked up, then it returns the target name.
	 * @param targetName the target name
	 * @param targetType the target type
	 * @param emdClient an EMDClient object; not used by the lookup
	 * @return the display name
	 */
	public static String getDisplayName(String targetName, String targetType,
									EMDClient emdClient)
	{		
		// Starts as the target name so both catch blocks log and return it unchanged.
		String displayName = targetName;
		
		try
		{

			TargetInstance targetInst = ServletRequestCache.getTargetFromRequest(targetName,targetType);
			// A null returned by the cache is not caught here and would surface as a
			// NullPointerException.
			displayName = targetInst.getDisplayName();
		}
		catch(CommException e)
		{
			s_log.error("Error getting display name, using name instead:" + displayName, e);
		}
           catch(NoSuchTargetException e)
		{
                       s_log.error("Error getting display name, using name instead:" + displayName, e);
		}
		return displayName;
	}


	/**
	 * Returns the internal name for an iAS targetName which is passed, looked up
	 * from the servlet request cache. 
	 * If the target cannot be looked up, it returns the targetName which was passed.
	 * @param targetName the target name
	 * @param targetType the target type
	 * @param emdClient an EMDClient object; not used by the lookup
	 * @return the internal name
	 */
	public static String getIasInternalName(String targetName, String targetType,
									EMDClient emdClient)
	{

		String internalName;

		try
		{
			TargetInstance targetInst =
			ServletRequestCache.getTargetFromRequest(targetName,targetType);
			// On success the result comes from the TargetInstance overload, so an empty internal
			// name becomes the display name.
			return getIasInternalName(targetInst);
		}

		catch(CommException e)
		{

			// Only CommException and NoSuchTargetException fall back to the passed name; other
			// exceptions propagate.
			internalName = targetName;
			s_log.error("Error getting internal name, using name instead:" + internalName, e);
		}
		catch(NoSuchTargetException e)
		{
                      internalName = targetName;
                      s_log.error("Error getting internal name, using name instead:" + internalName, e);
		}
		return internalName;
	}

	/**
	 * Gets for this <code>TargetInstance</code> the IAS internal name, read
	 * from its "IASInternalName" property. If this name is null or empty,
	 * the display name will be used instead.
	 *
	 * @param targetInst a <code>TargetInstance</code> for which name is returned
	 * @return the internal name or display name if the internal name is not available
	 */
    public static String getIasInternalName(TargetInstance targetInst)
    {
    	String internalName = targetInst.getProperty("IASInternalName");

	    // The guard skips building the concatenated message when DEBUG is off.
	    if ( s_log.isEnabledFor(Log4jLevel.DEBUG))
	    {
	    	s_log.debug("Internal name is " + internalName);
		}

	    // A name of only whitespace counts as missing, e.g. "  " falls back to the display name.
	    if ((internalName == null)||(internalName.trim().length() == 0))
	    {
	    	internalName = targetInst.getDisplayName();
	    }

	    return internalName;
    }
}
