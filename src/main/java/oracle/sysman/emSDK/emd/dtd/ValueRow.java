package oracle.sysman.emSDK.emd.dtd;

/**
 * One row of a metric result: a value per column, read by position or by
 * column name.
 */
public class ValueRow
{
  private MetricResult m_result;
  private String[] m_values;

  ValueRow(MetricResult result, String[] values)
  {
    m_result = result;
    m_values = values;
  }

  /**
   * Returns the value at this column position, or null.
   */
  public String getValue(int column)
  {
    // A position outside the row throws ArrayIndexOutOfBoundsException rather than returning null.
    return m_values[column];
  }

  /**
   * Returns the value of the named column, or null when the result has no
   * such column.
   */
  public String getValue(String column)
  {
    // findColPos gives -1 for an unknown column name.
    int pos = m_result.findColPos(column);
    return (pos == -1) ? null : m_values[pos];
  }

  /**
   * Returns the value at this column position as a number.
   *
   * @throws NumberFormatException when the value is missing or not a number
   */
  public float getNumValue(int column)
  {
    return toNumber(getValue(column));
  }

  /**
   * Returns the value of the named column as a number.
   *
   * @throws NumberFormatException when the value is missing or not a number
   */
  public float getNumValue(String column)
  {
    return toNumber(getValue(column));
  }

  private static float toNumber(String value)
  {
    // Checked here so that a missing value fails as NumberFormatException, like a malformed one,
    // rather than NullPointerException.
    if (value == null)
      throw new NumberFormatException("no value");
    return Float.parseFloat(value);
  }
}
