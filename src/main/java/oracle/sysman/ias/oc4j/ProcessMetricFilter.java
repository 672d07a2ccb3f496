package oracle.sysman.ias.oc4j;

import oracle.sysman.ias.util.IASMetricResult;
import oracle.sysman.ias.util.MetricFilter;

/**
 * Selects the rows of an OC4J target's <code>oc4j_opmn</code> metric that
 * belong to one OC4J instance: those whose <code>instanceName</code> column is
 * the instance's display name. Use it with <code>IASMetricResult.findRows</code>.
 */
public class ProcessMetricFilter extends MetricFilter
{
  private String m_instanceName;

  /**
   * Private: instances come only from getProcessMetricFilter, which first checks that some row
   * matches.
   */
  private ProcessMetricFilter(String instanceName)
  {
    // Names the column whose value the filter tests.
    super("instanceName");
    m_instanceName = instanceName;
  }

  /**
   * Returns the filter for the processes of the OC4J instance with this
   * display name.
   *
   * @throws NoMatchingProcessesException when no row of the result is one of them
   */
  public static ProcessMetricFilter getProcessMetricFilter(IASMetricResult opmnResult,
                                                           String targetDisplayName)
    throws NoMatchingProcessesException
  {
    ProcessMetricFilter filter = new ProcessMetricFilter(targetDisplayName);
    // Matches are checked here, so callers get the exception at once rather than an empty row set
    // later.
    if (opmnResult.findRows(filter).length == 0)
      throw new NoMatchingProcessesException("No OPMN process of " + targetDisplayName);
    return filter;
  }

  /**
   * True when the value names this filter's instance.
   */
  protected boolean include(String value)
  {
    // Exact, case-sensitive match; a null value never matches.
    return m_instanceName.equals(value);
  }

  /**
   * No process of the OC4J instance is in the OPMN result.
   */
  public static class NoMatchingProcessesException extends Exception
  {
    public NoMatchingProcessesException(String message)
    {
      super(message);
    }
  }
}
