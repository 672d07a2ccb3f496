package oracle.sysman.emSDK.emd.comm;

/**
 * The agent could not be reached, refused the request, or gave an answer
 * that could not be read.
 */
public class CommException extends Exception
{
  public CommException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause, such as an I/O, parse or agent error.
   */
  public CommException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
