package oracle.sysman.ias.util;

/**
 * This class provide the methods that are used to filter rows from table data.
 * 
 */
public abstract class MetricFilter
{
  private String m_columnName;

  /**
   * The column name is stored as given; nothing here checks it for null or for a match against
   * real column names.
   */
  public MetricFilter(String columnName)
  {
    m_columnName = columnName;
  }

  /**
   * Return the column name;
   */
  public String getColumnName()
  {
    return m_columnName;
  }

  /**
   * Does this filter include this value for column m_columnName? This object
   * must be extended by an object that determined whether to return true or
   * false.
   */
  protected abstract boolean include(String value);
}
