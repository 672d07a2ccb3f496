package oracle.sysman.emSDK.emd.comm;

/**
 * The agent failed to collect the requested metric.
 */
public class MetricGetException extends OperationException
{
  /**
   * Carries the agent's error text. getMetrics keeps it at the failing query's index.
   */
  public MetricGetException(String message)
  {
    super(message);
  }
}
