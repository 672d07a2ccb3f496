package oracle.sysman.ias.util;

/**
 * A simple filter the returns rows where the specified columnName has the
 * specified value
 * 
 */
public class SimpleMetricFilter extends MetricFilter
{

  private String m_columnValue;

  public SimpleMetricFilter(String columnName, String columnValue)
  {
    super(columnName);
    m_columnValue = columnValue;
  }

  /**
   * See description in super class
   * 
   */
  protected boolean include(String columnValue)
  {
    // The stored value is the receiver, so a null filter value throws NullPointerException here,
    // while a null cell value simply returns false. Matching is exact and case-sensitive.
    return m_columnValue.equals(columnValue);
  }

}
