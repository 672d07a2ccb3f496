/*
 * Stand-in for the HTTPClient library's http protocol handler (the library is
 * not part of this project): opens http URLs through the JDK's own handler.
 */
package HTTPClient.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler
{
  protected URLConnection openConnection(URL url) throws IOException
  {
    return new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getFile()).openConnection();
  }
}
