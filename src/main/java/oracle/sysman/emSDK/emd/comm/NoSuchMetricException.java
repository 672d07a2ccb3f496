package oracle.sysman.emSDK.emd.comm;

/**
 * The target has no metric of the requested name.
 */
public class NoSuchMetricException extends OperationException
{
  /**
   * Reaches callers from getMetric and getMetrics; the target reads wrap it in CommException.
   */
  public NoSuchMetricException(String message)
  {
    super(message);
  }
}
