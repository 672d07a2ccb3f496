package oracle.sysman.emSDK.emd.comm;

/**
 * The agent was reached but could not carry out the request; the base of the
 * more specific agent errors.
 */
public class OperationException extends Exception
{
  /**
   * Used for errors the agent reports. Transport and parse failures are CommException, which is
   * not a subclass of this.
   */
  public OperationException(String message)
  {
    super(message);
  }
}
