package oracle.sysman.emSDK.emd.comm;

/**
 * The agent knows no target of the requested type and name.
 */
public class NoSuchTargetException extends OperationException
{
  /**
   * Thrown by getTarget and getMetric; the listing calls wrap it in a CommException.
   */
  public NoSuchTargetException(String message)
  {
    super(message);
  }
}
