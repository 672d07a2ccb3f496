package oracle.sysman.emSDK.emd.dtd;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The rows of one metric of one target, under named columns.
 */
public class MetricResult
{
  private List<String> m_columns;
  private Vector<ValueRow> m_rows = new Vector<ValueRow>();

  /**
   * Creates an empty result with these columns, in order.
   */
  public MetricResult(String[] columns)
  {
    // Arrays.asList is backed by the array, so setting an element of the caller's array later
    // renames that column.
    m_columns = Arrays.asList(columns);
  }

  /**
   * Appends a row; <code>values</code> follow the column order, a null
   * standing for no value.
   */
  public void addValueRow(String[] values)
  {
    // The values are not checked against the column count.
    m_rows.add(new ValueRow(this, values));
  }

  /**
   * Returns the rows, as <code>ValueRow</code> objects.
   */
  public Vector getValueRows()
  {
    // Returns the live vector, not a copy.
    return m_rows;
  }

  /**
   * Returns the position of the column, or -1 if there is none of that name.
   */
  public int findColPos(String column)
  {
    return m_columns.indexOf(column);
  }
}
