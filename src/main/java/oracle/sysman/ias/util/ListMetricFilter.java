package oracle.sysman.ias.util;

import java.util.Vector;

/**
 *	Used for Oracle Metric Filtering
 *
 */
public class ListMetricFilter extends MetricFilter
{
	/**
	 *	The code will throw a <code>NullPointerException</code> if
	 *	<code>stringList</code> is null.
	 *
	 * 	@param columnName The metric column to filter on.
	 * 	@param stringList The values searched for in this metric column;
	 *	can not be null.
	 */
	public ListMetricFilter(String columnName, Vector stringList)
	{
		super(columnName);
		m_stringList = stringList;
		// The size is captured once here. Elements added to stringList later are not checked by
		// include.
		m_size = m_stringList.size();
	}

	/**
	 *	Returns true if the columnValue equals one of the strings in m_stringList
	 */
	protected boolean include( String columnValue )
	{
		// Equality test with no null handling on columnValue. Entries in the list must be Strings,
		// or the cast throws ClassCastException.
		for(int i=0; i<m_size; i++)
		{
			String value = (String)m_stringList.elementAt(i);
			if(columnValue.equals(value))
			{
				return true;
			}
		}
		return false;
	}

	private Vector m_stringList;
	private int m_size;
}
