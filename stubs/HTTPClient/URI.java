/*
 * Stand-in for the HTTPClient library's URI (the library is not part of this
 * project): parses an absolute URI, handing the parsing on to java.net.URI.
 */
package HTTPClient;

import java.net.URISyntaxException;

public class URI
{
  private java.net.URI m_uri;

  public URI(String uri) throws URISyntaxException
  {
    m_uri = new java.net.URI(uri);
  }

  /** The path ("/" when empty) followed by "?query" when there is one. */
  public String getPathAndQuery()
  {
    String path = m_uri.getRawPath();
    if (path == null || path.length() == 0)
      path = "/";
    String query = m_uri.getRawQuery();
    return query == null ? path : path + "?" + query;
  }
}
