/*
 * Stand-in for the HTTPClient library's HTTPResponse (the library is not part
 * of this project): the status code and headers of one answered request.
 */
package HTTPClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HTTPResponse
{
  private int m_statusCode;
  private Map<String,String> m_headers = new TreeMap<String,String>(String.CASE_INSENSITIVE_ORDER);

  HTTPResponse(int statusCode, Map<String,List<String>> headers)
  {
    m_statusCode = statusCode;
    for (Map.Entry<String,List<String>> header : headers.entrySet())
    {
      // the status line comes under a null name
      if (header.getKey() != null && !header.getValue().isEmpty())
        m_headers.put(header.getKey(), header.getValue().get(0));
    }
  }

  public int getStatusCode() throws IOException
  {
    return m_statusCode;
  }

  /** The header's value (the name's case does not matter), or null if the response has none. */
  public String getHeader(String name) throws IOException
  {
    return m_headers.get(name);
  }
}
