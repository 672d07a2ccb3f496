package oracle.sysman.ias.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.emSDK.emd.comm.CommException;
import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.emd.comm.MetricGetException;
import oracle.sysman.emSDK.emd.comm.MetricQuery;
import oracle.sysman.emSDK.emd.comm.NVProperty;
import oracle.sysman.emSDK.emd.comm.NoSuchMetricException;
import oracle.sysman.emSDK.emd.comm.NoSuchTargetException;
import oracle.sysman.emSDK.emd.dtd.MetricResult;
import oracle.sysman.emSDK.emd.dtd.ValueRow;
import oracle.sysman.emSDK.svlt.RequestRefreshFlag;
import oracle.sysman.emSDK.util.jdk.EMException;
import oracle.sysman.ias.data.FormatNumber;
import oracle.sysman.util.logging.log4j.Log4jLevel;
import oracle.sysman.util.logging.log4j.Log4jLogger;

public class IASMetricResult
{
	/**
	 *	Use one of the getMetricResult methods.
	 */
	protected IASMetricResult(EMDClient emdClient, String metricName, String targetName, String targetType,
			String[] propertyNames, String[] propertyValues)
			throws NoSuchTargetException, NoSuchMetricException, MetricGetException, CommException, EMException
	{
		MetricQuery query = new MetricQuery(targetType, targetName, metricName);

		// Properties are added only when both arrays have the same length. On a mismatch the query
		// still runs, without any properties.
		if(propertyNames != null && propertyNames.length > 0)
		{
			if(propertyValues != null && propertyValues.length == propertyNames.length)
			{
				for(int i=0; i<propertyNames.length; i++)
				{
					NVProperty prop = new NVProperty(propertyNames[i],propertyValues[i]);
					query.addNVProperty(prop);
				}
			}
			else
			{
				if(s_log.isEnabledFor(Log4jLevel.ERROR))
					s_log.error("Property names don't match property values.");
			}
		}

		// A null result or null row list is turned into EMException here. getMetricResultUtil
		// catches it and returns null, so callers only ever see an instance with non-null m_result
		// and m_valueRows.
		m_result = emdClient.getMetric(query, RequestRefreshFlag.getInstance().getRefreshFlag() );

		if(m_result != null)
		{
			m_valueRows = m_result.getValueRows();

			if(m_valueRows == null)
			{
				throw new EMException("Error getting metric " + metricName + " rows is null");
			}
		}
		else
		{
			throw new EMException("Error getting metric " + metricName + "" +
					" result is null");
		}
	}

	/**
	 *	Gets a metric result for an agent.  Catches all of the
	 *	exceptions thrown by getMetricResult and returns null, but will provide logging
	 */
	public static IASMetricResult getMetricResult(EMDClient emdClient,String metricName, String targetName, String targetType)
	{
		return getMetricResultUtil(emdClient,metricName,targetName,targetType,null,null);
	}

	/**
	 *	Gets a metric result for an agent.  Catches all of the
	 *	exceptions thrown by getMetricResult and returns null, but will provide logging
	 */
	public static IASMetricResult getMetricResult(EMDClient emdClient,String metricName,
				String targetName, String targetType,String propertyName, String propertyValue)
	{
		// A single null property name still yields a one-element array, so it is passed on as a
		// property, not skipped.
		String[] nameArray = {propertyName};
		String[] valueArray = {propertyValue};
		return getMetricResultUtil(emdClient,metricName,targetName,targetType,nameArray,valueArray);
	}

	/**
	 *	Gets a metric result for an agent, queried with the given properties.
	 *	Returns null on error.
	 */
	public static IASMetricResult getMetricResult( EMDClient emdClient,
										 String metricName,
										 String targetName,
										 String targetType,
										 String[] propertyNames,
										 String[] propertyValues )
	{
		return getMetricResultUtil(emdClient,metricName,targetName,targetType,propertyNames,propertyValues);
	}

	/**
	 *	Gets a metric result for an agent.  Catches all of the
	 *	exceptions thrown by getMetricResult and returns null, but will provide logging
	 */
	private static IASMetricResult getMetricResultUtil(	EMDClient emdClient,String metricName,
			String targetName, String targetType,String[] propertyNames, String[] propertyValues)
	{
		// Every failure, including Throwable, ends here as null plus a log entry; no exception
		// reaches the caller.
		IASMetricResult ret = null;
		try
		{
			ret = new IASMetricResult(emdClient,metricName,targetName,targetType,propertyNames,propertyValues);
		}
		catch(NoSuchTargetException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Error getting metric " + metricName + "  for target " + targetName + " " + e.getMessage());
		}
		catch(NoSuchMetricException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Error getting metric " + metricName + " " + e.getMessage());
		}
		catch(MetricGetException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Error getting metric " + metricName + " " + e.getMessage());
		}
		catch(CommException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Error getting metric " + metricName + " " + e.getMessage());
		}
		catch(EMException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.WARN))
				s_log.warn("Error getting metric " + metricName + " " + e.getMessage());
		}
		catch(Throwable t)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Error getting metric " + metricName + " " + t.getMessage());
		}

		return ret;
	}

	/**
	 *	Finds the index of the row which contains columnValue in the
	 *	column columnName.  Assumes that only one row has a value of
	 *	columnValue
	 */
	public int findRow(String columnName, String columnValue)
	{
		// Returns the first matching row only. A null columnValue, like any other error, is caught
		// below and gives -1.
		try{
			// first find the column
			int columnPos = m_result.findColPos(columnName);
			if(columnPos == -1)
			{
				return -1;
			}

			int numRows = m_valueRows.size();
			for(int rowNum = 0; rowNum < numRows; rowNum++)
			{
				ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);

				String value = row.getValue(columnPos);
				if( columnValue.equals(value) )
				{
					return rowNum;
				}
			}
			return -1;
		}catch(Throwable t)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Unable to read column " + columnName + " Error: " + t.toString());
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",t);
			return -1;
		}
	}

	/**
	 *	return the first row that matches
	 */
	public int findRow(String[] columnNames, String[] columnValues)
	{
		try{

		int numColumns = columnNames.length;

		if(numColumns != columnValues.length)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Column Names and ColumnValues habe different sizes");
			return -1;
		}

		int[] columnPositions = new int[numColumns];
		for(int i=0; i<numColumns; i++)
		{
			columnPositions[i] = m_result.findColPos(columnNames[i]);
			if(columnPositions[i] == -1)
			{
				if( s_log.isEnabledFor(Log4jLevel.ERROR) )
					s_log.error("Column " + columnNames[i] + " not found");
				return -1;
			}
		}

		int numRows = m_valueRows.size();

		// foreach row
		for(int rowNum = 0; rowNum < numRows; rowNum++)
		{
			// get the row
			ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);

			// foreach column
			for(int i=0; i<numColumns; i++)
			{
				String value = row.getValue(columnPositions[i]);
				// if any of the values don't match then break out of this loop so we don't return
				if( !columnValues[i].equals(value) )
				{
					// Stops checking this row at the first mismatch and goes on to the next row.
					break;
				}
				// if all values match then return the row
				if(i==numColumns-1)
				{
					return rowNum;
				}
			}
		}
		return -1;
		}catch(Throwable t)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR)){
				s_log.error("Unable to read columns Error: " + t.toString());}
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",t);
			return -1;
		}
	}

	/**
	 *	Finds the index of the rows which contain columnValue in the
	 *	column columnName.
	 */
	public int[] findRows(String columnName, String columnValue)
	{
		// On an error part way through, the rows already matched are still returned.
		Vector allRows = new Vector();
		try{
			// first find the column
			int columnPos = m_result.findColPos(columnName);
			if(columnPos == -1)
			{
				return new int[0];
			}

			int nrows = m_valueRows.size();
			for(int rowNum = 0; rowNum < nrows; rowNum++)
			{
				ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);

				String value = row.getValue(columnPos);
				if( columnValue.equals(value) )
				{
					allRows.add(new Integer(rowNum));
				}
			}
		}
		catch(Throwable t)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Unable to read column " + columnName + " Error: " + t.toString());
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",t);
		}

		int nrows = allRows.size();
		int[] rs = new int[nrows];
		for(int r=0; r<nrows; r++)
		{
			rs[r] = ((Integer)allRows.elementAt(r)).intValue();
		}
		return rs;
	}

	public int[] findRows (MetricFilter filter)
	{
		if (filter == null) return getAllRows ();
		Vector list = new Vector ();
		list.add(filter);
		return findRows(list);
	}

	/**
	 *	return rows that match all the MetricFilters in filterList
	 */
	public int[] findRows (Vector filterList)
	{
		// filterList must hold MetricFilter objects, in the same order as the positions found
		// below. An empty list matches every row.
		int numFilters = filterList.size();

		if (numFilters == 0) return getAllRows ();

		// The position of columns in the result rows
		int[] columnPositions = new int[numFilters];

		// For each column for the filter - find the position of the column
		// in row's value vector
		for (int i=0; i < numFilters; i++)
		{
			MetricFilter filter = (MetricFilter) filterList.elementAt(i);
			columnPositions[i] = m_result.findColPos(filter.getColumnName());
			if (columnPositions[i] == -1)
			{
				if ( s_log.isEnabledFor(Log4jLevel.ERROR) )
					s_log.error("Column: " + filter.getColumnName() + " not found ");
				// One unknown column makes the whole result empty, not a match on the other
				// filters.
				return new int[0];
			}
		}

		// a temporary data structure to hold the rows which match the filter
		Vector matchingRows = new Vector();

		int numRows = m_valueRows.size();

		// foreach row
		for(int rowNum = 0; rowNum < numRows; rowNum++)
		{
			// get the row
			ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);

			if ( includeRow(row,filterList,columnPositions) )
				matchingRows.add(new Integer(rowNum));
		}

		numRows = matchingRows.size();
		int[] matches = new int[numRows];
		for (int row=0;row<numRows;row++)
		{
			matches[row]=((Integer)matchingRows.elementAt(row)).intValue();
		}
		return matches;

	}

	/**
	 *	Find rows in the metric result where each column columnNames[i]
	 *	has the value columnValues[i]
	 */
	public int[] findRows(String[] columnNames, String[] columnValues)
	{
		int numColumns = columnNames.length;

		if(numColumns != columnValues.length)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Column Names and ColumnValues habe different sizes");
			return new int[0];
		}

		// The vector holding the list of filters
		Vector filterList = new Vector();
		for(int i=0; i<numColumns; i++)
		{
			SimpleMetricFilter filter =
				new SimpleMetricFilter(columnNames[i],columnValues[i]);
			filterList.add(filter);
		}
		return findRows(filterList);
	}

	/**
	 * This method does the filtering
	 */
	private boolean includeRow (	ValueRow row, Vector filterList,
			int[] columnPositions )
	{
		int numFilters = filterList.size();
		// Get the values for all the columns specified by the filters.
		for (int i=0; i < numFilters; i++)
		{
			String columnValue = row.getValue(columnPositions[i]);
			// A row with a null cell in any filtered column is excluded without calling the
			// filter.
			if (null == columnValue) return false;

			MetricFilter filter = (MetricFilter) filterList.elementAt(i);
			// If it does not match then we have to return false
			if (!filter.include(columnValue)) return false;
		}
		return true;

	}

	/**
	 *	Returns the indices of all rows.
	 */
	protected int[] getAllRows()
	{
		int numRows = getNumRows();
		int[] rowList = new int[numRows];
		for (int row=0; row < numRows; row++)
		{
			rowList[row] = row;
		}
		return rowList;
	}

	/**
	 *	Returns the sum for all rows in the column columnName, skipping rows
	 *	that couldn't be read. Returns -1 if none of the rows could be read.
	 */
	public float getSum(String columnName)
	{
		return getSum(columnName,getAllRows());
	}

	/**
	 *	Returns the sum for all rows specified in rowsToSum, skipping rows
	 *	that couldn't be read. Returns -1 if none of the rows could be read.
	 */
	public float getSum(String columnName, int[] rowsToSum)
	{
		int colPosition = m_result.findColPos(columnName);
		if(colPosition == -1)
		{
			if( s_log.isEnabledFor(Log4jLevel.ERROR) )
				s_log.error("Column: " + columnName + " not found ");
			return -1;
		}

		// bad rows read as -1 and are skipped; valid values for IAS metrics can't be -1
		boolean foundGoodRow = false;
		float sum = 0;
		try
		{
			int numRows = rowsToSum.length;
			for(int count = 0; count < numRows; count++)
			{
				int rowNum = rowsToSum[count];
				float value = this.getFloatValue(rowNum,colPosition);
				if( value != -1)
				{
					sum += value;
					foundGoodRow = true;
				}
			}

			// if there were rows to sum but none of them could be read
			// then this method returns -1
			if( numRows !=0 && !foundGoodRow )
			{
				sum = -1;
			}
		}
		catch(Throwable t)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Unable sum metric " + columnName + " Error: " + t.toString(),t);
			sum = -1;
		}
		return sum;
	}

	/**
	 *	Returns the average value of the metric "numeratorColumnName"/"denominatorColumnName"
	 */
	public float getRate(String numeratorColumnName, String denominatorColumnName, int [] rowsToSum)
	{
		float numeratorSum = getSum(numeratorColumnName,rowsToSum);
		float denominatorSum = getSum(denominatorColumnName,rowsToSum);

		// -1 from either sum means it is an error and is passed on as the result.
		if(numeratorSum == -1 || denominatorSum == -1)
		{
			return -1;
		}
		else
		{
			// divide by zero errors in float are silent. They return
			// infinity. Check explicitly
			if( denominatorSum == 0 )
			{
				return 0;
			}
			else
			{
				return numeratorSum/denominatorSum;
			}
		}
	}

	/**
	 *	Gets the float value for the metric in row at column colPosition
	 */
	private float getFloatValue(int rowNum, int colPosition)
	{
		// elementAt is outside the try block, so a bad rowNum throws
		// ArrayIndexOutOfBoundsException to the caller. getSum catches that and the whole sum
		// becomes -1.
		ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);
		try {
			if( row == null){
				if(s_log.isEnabledFor(Log4jLevel.ERROR))
					s_log.error("Unable to get value for metric in column " + colPosition + " could not get row " + rowNum);
				return -1;
			}else{
				//Error handling
				String stringValue = row.getValue(colPosition);
				if( (stringValue == null) ||
					(stringValue.length() == 0) ){
						if(s_log.isEnabledFor(Log4jLevel.WARN))
							s_log.warn("Unable to get value for metric in column " + colPosition + ": value is empty");
						return -1;
				}else if( stringValue.equals(NOT_A_NUMBER) )
				{
					return 0;
				}
				else{
					float value = row.getNumValue(colPosition);

					// add a check. -ve integers returns -1
					if( value < 0 )
					{
						value = -1;
					}
					return value;
				}
			}
		} catch(NumberFormatException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.WARN))
				s_log.warn("Unable to get value for metric in column " + colPosition + " Error: " + e.toString(),e);
			return -1;
		}catch(Throwable t1)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Unable to get value for metric in column " + colPosition + " String value is: " +  row.getValue(colPosition) + " Error: " + t1.toString(),t1);
			return -1;
		}
	}

	public int getNumRows()
	{
		return m_valueRows.size();
	}

	public int getIntMetricColumn(String columnName)
	{
		return getIntMetricColumn(columnName,0);
	}

	/**
	 * Get the value of a metric with min value of -1.
	 * Therefore -1 can be used as an error value.
	 *
	 * @param columnName The name of the metric column to be read.
	 * @param rowNum The row to read the value of.
	 * @return An int with the reading or -1. If there is an error
	 * 			-1 will be returned.
	 */
	public int getIntMetricColumn(String columnName, int rowNum)
	{
		// Truncates toward zero, for example 2.9 becomes 2. An error stays -1.
		return (int)getFloatMetricColumn(columnName,rowNum);
	}

	public float getFloatMetricColumn(String columnName)
	{
		return getFloatMetricColumn(columnName,0);
	}

	/**
	 * Get the value of a metric with min value of -1.
	 * Therefore -1 can be used as an error value.
	 *
	 * @param columnName The name of the metric column to be read.
	 * @param rowNum The row to read the value of.
	 * @return An float with the reading or -1. If there is an error
	 * 			-1 will be returned.
	 */
	public float getFloatMetricColumn(String columnName, int rowNum)
	{
		try {
			// Here a bad rowNum is caught by the Throwable handler and gives -1.
			ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);
			if( row == null){
				if(s_log.isEnabledFor(Log4jLevel.ERROR))
					s_log.error("Unable to get value for metric " + columnName + " could not get row " + rowNum);
				return -1;
			}else{
				String stringValue = row.getValue(columnName);
				if( (stringValue == null) ||
					(stringValue.length() == 0) ){
						if(s_log.isEnabledFor(Log4jLevel.WARN))
							s_log.warn("Unable to get value for metric " + columnName + ": value is empty");
						return -1;
				}else if( stringValue.equals(NOT_A_NUMBER) )
				{
					return 0;
				}
				else{
					float value = row.getNumValue(columnName);

					// add a check. -ve integers returns -1
					if( value < 0 )
					{
						value = -1;
					}
					return value;
				}
			}
		} catch(NumberFormatException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.WARN))
				s_log.warn("Unable to get value for metric " + columnName + " Error: " + e.toString());
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",e);
			return -1;
		}catch(Throwable t1)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Unable to get value for metric " + columnName + " Error: " + t1.toString());
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",t1);
			return -1;
		}
	}

	/**
	 * Get the value of a metric with min value of -1.
	 * Therefore -1 can be used as an error value.
	 *
	 * @param columnName The name of the metric column to be read.
	 * @param rowNum The row to read the value of.
	 * @return A long with the reading or -1. If there is an error
	 * 			-1 will be returned.
	 */
	public long getLongMetricColumn(String columnName, int rowNum)
	{
		try {
			ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);
			if( row == null){
				if(s_log.isEnabledFor(Log4jLevel.ERROR))
					s_log.error("Unable to get value for metric " + columnName + " could not get row " + rowNum);
				return -1;
			}else{
				String stringValue = row.getValue(columnName);
				if( (stringValue == null) ||
					(stringValue.length() == 0) ){
						if(s_log.isEnabledFor(Log4jLevel.WARN))
							s_log.warn("Unable to get value for metric " + columnName + ": value is empty");
						return -1;
				}else if( stringValue.equals(NOT_A_NUMBER) )
				{
					return 0;
				}
				else{
					// Parsed as a long directly, so no float rounding happens on large values. A
					// decimal string throws NumberFormatException and gives -1.
					long value = Long.parseLong(stringValue);

					// add a check. -ve integers returns -1
					if( value < 0 )
					{
						value = -1;
					}
					return value;
				}
			}
		} catch(NumberFormatException e)
		{
			if(s_log.isEnabledFor(Log4jLevel.WARN))
				s_log.warn("Unable to get value for metric " + columnName + " Error: " + e.toString());
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",e);
			return -1;
		}catch(Throwable t1)
		{
			if(s_log.isEnabledFor(Log4jLevel.ERROR))
				s_log.error("Unable to get value for metric " + columnName + " Error: " + t1.toString());
			if(s_log.isEnabledFor(Log4jLevel.DEBUG))
				s_log.debug("Stack: ",t1);
			return -1;
		}
	}

	public String getStringMetricColumn(String columnName, int rowNum)
	{
		// Unlike the numeric getters, this has no error handling. A bad rowNum throws, and a
		// missing value comes back as whatever getValue returns.
		ValueRow row = (ValueRow)m_valueRows.elementAt(rowNum);
		return row.getValue(columnName);
	}

	public String getStringMetricColumn(String columnName)
	{
		return getStringMetricColumn(columnName,0);
	}

	public static String dateMetricToString ( long timeValue, DateFormat dateFormat)
	{
		Date timeDate = new Date(timeValue);
		return dateFormat.format(timeDate);
	}

	/**
	 *	Formats intVal for the locale, or returns altText for the error value -1.
	 */
	public static String intMetricToString (int intVal, Locale locale, String altText)
	{
		// A genuine reading of -1 can't be shown, because -1 is also the error value.
		if(-1 == intVal) return altText;
		return FormatNumber.getDefaultIntegerInstance().format(intVal, locale);
	}

	/**
	 *	Formats floatVal for the locale, or returns altText for the error value -1.
	 */
	public static String floatMetricToString (float floatVal, Locale locale, String altText)
	{
		if(-1.0f == floatVal) return altText;
		return FormatNumber.getDefaultDecimalInstance().format(floatVal, locale);
	}

	public static Float computeAverageTime(Float numVal, Float timeVal)
	{
		// calculate average response time
		Float avg;
		// A null or -1 input gives the error value -1. A count of 0 gives 0 instead of a division.
		// For example, time 50 and count 4 gives 12.5.
		if(  timeVal == null 
		   || numVal == null
		   || METRIC_ERROR_FLOAT_CLASS.equals(timeVal) 
		   || METRIC_ERROR_FLOAT_CLASS.equals(numVal) )
		{
			avg = METRIC_ERROR_FLOAT_CLASS;
		}
		else if ( numVal.floatValue()==0 )
		{
			avg= new Float(0.0f);
		}
		else
		{
			avg= new Float((timeVal.floatValue()/numVal.floatValue()));
		}
		
		return avg;
	}

	/**
	 * Instance variables
	 */
	private MetricResult m_result = null;
	/**
	 * The array of ValueRow objects returned by the Metric Query
	 */
	private Vector m_valueRows = null;


	/**
	 * Fixed Parameters
	 */
	private static final Log4jLogger s_log = Log4jLogger.getInstance("ias.util");
	public static final String NOT_A_NUMBER = "NaN";

	/** value returned on error */
	public static final int METRIC_ERROR_INT = -1;
	public static final float METRIC_ERROR_FLOAT = -1.0f;

	/**
	 * Compared with equals, not ==, so any Float holding -1.0 counts as an error.
	 */
	public static final Float METRIC_ERROR_FLOAT_CLASS = new Float(METRIC_ERROR_FLOAT);
	public static final Float FLOAT_ZERO = new Float(0);

	/** conversion factors */
	public static final float UNIT_NONE = 1.0f;
	public static final float UNIT_MILLI_TO_SECONDS = 0.001f;
	public static final float UNIT_MICRO_TO_SECONDS = 1e-06f;
	public static final float UNIT_NANO_TO_SECONDS = 1e-09f;
	/**
	 * Equal to 1/1024. UNIT_BYTES_TO_MB is 1/1048576.
	 */
	public static final float UNIT_BYTES_TO_KB = 1.0f / (2.0f * 512.0f);
	public static final float UNIT_KB_TO_MB = UNIT_BYTES_TO_KB;
	public static final float UNIT_BYTES_TO_MB = UNIT_BYTES_TO_KB * UNIT_KB_TO_MB;
	public static final boolean SECONDS = true;
	public static final boolean MILLISECONDS = false;

	/***
	 * End Fixed Parameters
	 */

}
