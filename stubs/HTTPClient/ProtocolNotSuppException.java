/*
 * Stand-in for the HTTPClient library's ProtocolNotSuppException (the library
 * is not part of this project): a URL's protocol is neither http nor https.
 */
package HTTPClient;

import java.io.IOException;

public class ProtocolNotSuppException extends IOException
{
  public ProtocolNotSuppException(String msg)
  {
    super(msg);
  }
}
