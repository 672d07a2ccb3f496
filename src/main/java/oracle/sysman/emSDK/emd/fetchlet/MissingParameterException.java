package oracle.sysman.emSDK.emd.fetchlet;

/**
 * A request property that the fetchlet needs is missing.
 */
public class MissingParameterException extends FetchletException
{
  /**
   * Catching FetchletException also catches this, so callers need no separate handler.
   */
  public MissingParameterException(String message)
  {
    super(message);
  }
}
