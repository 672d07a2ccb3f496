package oracle.sysman.ias.oc4j;

import oracle.sysman.emSDK.emd.comm.CommException;
import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.emd.comm.NoSuchTargetException;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.ias.ias.IASStr;
import oracle.sysman.ias.util.IASMetricResult;
import oracle.sysman.util.logging.log4j.Log4jLogger;

/**
 * Reads the agent's "Response" status for one OC4J target and, only when it is up, its "oc4j_opmn"
 * metrics narrowed to this target's processes. The fields are set once, by the constructor.
 */
public class StatusMetricsObject
{
	public StatusMetricsObject( EMDClient emdClient,
								String targetName,
								String targetType)
								throws CommException, NoSuchTargetException
	{
		IASMetricResult responseMetricResult = IASMetricResult.getMetricResult(emdClient, "Response", targetName, targetType);

		// Must run first: m_isUp is set here and decides whether the OPMN query below happens at
		// all.
		processResponseMetrics(responseMetricResult);

		// if is up, then get these metrics
		if ( m_isUp )
		{
			m_opmnResult = IASMetricResult.getMetricResult(emdClient, "oc4j_opmn", targetName, targetType);

			// getMetricResult returns null on any failure, so a missing OPMN result just leaves
			// hasMetrics() false rather than throwing.
			m_hasMetrics = (m_opmnResult!=null);
			if ( m_hasMetrics )
			{
				TargetInstance  target = emdClient.getTarget(targetType, targetName);
				String targetDisplayName = target.getDisplayName();
				try
				{
					// The filter is keyed on the display name rather than targetName.
					m_processMetricFilter =
						ProcessMetricFilter.getProcessMetricFilter( m_opmnResult , targetDisplayName);
				}
				catch(ProcessMetricFilter.NoMatchingProcessesException e)
				{
					// No process matches this target, so the OPMN result is dropped and callers
					// see no metrics, as if the query had failed.
					m_opmnResult = null;
					m_hasMetrics = false;
				} // end of try..catch
			} // endif
		} // end if
	}

	/**
	 *	Sets the status, status text and status icon from the "Response" metric.
	 */
	private void processResponseMetrics(IASMetricResult result)
	{
		// A null result means the query failed. That case is shown as unknown (gray), never as
		// down.
		if( result == null )
		{
			m_currentStatusString = IASStr.getMessage("UNKNOWN_TEXT");
			m_isUp = false;
			m_currentStatusIconString = s_unknownIcon;
		}
		else
		{
			// getIntMetricColumn yields -1 for an unreadable value, which falls to the default
			// case below.
			int isUpValue = result.getIntMetricColumn("Status");
			switch (isUpValue)
			{
				case 0:
					m_isUp = false;
					m_currentStatusString = IASStr.getMessage("DOWN_TEXT");
					m_currentStatusIconString = s_downIcon;
					break;
				case 1:
					m_isUp = true;
					m_currentStatusString = IASStr.getMessage("UP_TEXT");
					m_currentStatusIconString = s_upIcon;
					break;
				default:
					m_isUp = false;
					m_currentStatusString = IASStr.getMessage("UNKNOWN_TEXT");
					m_currentStatusIconString = s_unknownIcon;
					break;
			} // end switch
		} // endif response metric result is not null
	}

	public String getCurrentStatus()
	{
		return m_currentStatusString;
	}

	public String getCurrentStatusIcon()
	{
		return m_currentStatusIconString;
	}

	/**
	 * Returned as the strings "true"/"false", not booleans.
	 */
	public String getIsDown()
	{
		return (!m_isUp) ? "true" : "false";
	}

	public String getIsUp()
	{
		return (m_isUp) ? "true" : "false";
	}

	/**
	 *	Returns true if the local agent thinks the OC4J instance has status of "up".
	 */
	public boolean isUp()
	{
		return m_isUp;
	}

	public boolean hasMetrics()
	{
		return m_hasMetrics;
	}

	public ProcessMetricFilter getProcessMetricFilter()
	{
		return m_processMetricFilter;
	}

	public IASMetricResult getOpmnResult()
	{
		return m_opmnResult;
	}

	// instance variables
	private boolean m_isUp = false;
	private boolean m_hasMetrics = false; // indicates whether any OC4J/OPMN metrics are available - if they are then other member variables below are instantiated.

	// Object references
	private IASMetricResult m_opmnResult = null;

	// Strings
	private String m_currentStatusString;
	private String m_currentStatusIconString;

	/**
	 * Non-null only when hasMetrics() is true.
	 */
	ProcessMetricFilter m_processMetricFilter = null;

	// static variables

	private static final Log4jLogger s_log = Log4jLogger.getInstance(StatusMetricsObject.class);

	// gif locations
	private static final String s_upIcon = "/emd/images/trafficGreen.gif";
	private static final String s_downIcon = "/emd/images/trafficRed.gif";
	private static final String s_unknownIcon = "/emd/images/trafficGray.gif";
}
