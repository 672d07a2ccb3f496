package oracle.sysman.ias.util;

/**
 *	Used for Oracle Metric Filtering
 *
 */
public class EndingStringMetricFilter extends MetricFilter
{
	/**
	 *	The code will throw a <code>NullPointerException</code> if
	 *	<code>columnEndingValue</code> is null.
	 *
	 * 	@param columnName The metric column to filter on.
	 * 	@param columnEndingValue The ending searched for in this metric column;
	 *	can not be null.
	 */
	public EndingStringMetricFilter( String columnName, String columnEndingValue )
	{
		super(columnName);
		m_columnEndingValue = columnEndingValue;
	}

	/**
	 *	Does a string match on the columnValue and the m_columnEndingValue
	 */
	protected boolean include( String columnValue )
	{
		// Throws NullPointerException if columnValue is null. IASMetricResult.includeRow never
		// passes null, because it rejects null cells before calling include.
		return columnValue.endsWith(m_columnEndingValue);
	}

	private String m_columnEndingValue;
}
