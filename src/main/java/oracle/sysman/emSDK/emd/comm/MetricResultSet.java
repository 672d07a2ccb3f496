package oracle.sysman.emSDK.emd.comm;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emSDK.emd.dtd.MetricResult;

/**
 * The answers to a batch of metric queries, by the index of the query: each
 * is a result or the error the agent gave for that query.
 */
public class MetricResultSet
{
  /**
   * Holds one MetricResult or OperationException per query, appended in query order. Index i
   * matches query i only because each query adds exactly one entry.
   */
  private List<Object> m_answers = new ArrayList<Object>();

  /**
   * Appends the result of the next query.
   */
  void addResult(MetricResult result)
  {
    m_answers.add(result);
  }

  /**
   * Appends the error of the next query.
   */
  void addError(OperationException error)
  {
    m_answers.add(error);
  }

  /**
   * Returns the result of query <code>index</code>, or throws the error the
   * agent gave for it.
   */
  public MetricResult getResult(int index) throws OperationException
  {
    // An index outside the number of queries throws IndexOutOfBoundsException.
    Object answer = m_answers.get(index);
    if (answer instanceof OperationException)
      throw (OperationException) answer;
    return (MetricResult) answer;
  }
}
