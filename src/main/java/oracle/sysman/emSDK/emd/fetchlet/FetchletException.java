package oracle.sysman.emSDK.emd.fetchlet;

/**
 * A fetchlet could not compute its metric.
 */
public class FetchletException extends Exception
{
  public FetchletException(String message)
  {
    super(message);
  }

  /**
   * The message becomes cause.toString(), as Throwable(Throwable) defines.
   */
  public FetchletException(Throwable cause)
  {
    super(cause);
  }
}
