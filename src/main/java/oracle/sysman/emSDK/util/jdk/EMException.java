package oracle.sysman.emSDK.util.jdk;

/**
 * A general error of the management SDK.
 */
public class EMException extends Exception
{
  /**
   * Takes only a message; this class offers no way to attach a cause.
   */
  public EMException(String message)
  {
    super(message);
  }
}
