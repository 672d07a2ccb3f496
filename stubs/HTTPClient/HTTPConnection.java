/*
 * Stand-in for the HTTPClient library's HTTPConnection (the library is not
 * part of this project): requests to one server, handed on to
 * java.net.HttpURLConnection. Redirects are followed, a timeout surfaces as
 * java.net.SocketTimeoutException (an InterruptedIOException), and the
 * connection can be used again after stop().
 */
package HTTPClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPConnection
{
  private URL m_server;
  private int m_timeout;
  private HttpURLConnection m_current;

  public HTTPConnection(URL server) throws ProtocolNotSuppException
  {
    if (!"http".equals(server.getProtocol()) && !"https".equals(server.getProtocol()))
      throw new ProtocolNotSuppException("Unsupported protocol '" + server.getProtocol() + "'");
    m_server = server;
  }

  /** Sets the connect and read timeout of each request in milliseconds; 0 waits for ever. */
  public void setTimeout(int time)
  {
    m_timeout = time;
  }

  /** Sends a GET for the path (and the query, if not null) with the given headers. */
  public HTTPResponse Get(String file, String query, NVPair[] headers) throws IOException
  {
    String target = query == null ? file : file + "?" + query;
    URL url = new URL(m_server.getProtocol(), m_server.getHost(), m_server.getPort(), target);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    m_current = conn;
    conn.setInstanceFollowRedirects(true);
    conn.setConnectTimeout(m_timeout);
    conn.setReadTimeout(m_timeout);
    if (headers != null)
    {
      for (NVPair header : headers)
        conn.setRequestProperty(header.getName(), header.getValue());
    }
    int status = conn.getResponseCode();
    HTTPResponse resp = new HTTPResponse(status, conn.getHeaderFields());
    InputStream body = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
    if (body != null)
    {
      body.readAllBytes();
      body.close();
    }
    m_current = null;
    return resp;
  }

  /** Aborts the request in progress, if any; later requests open new connections. */
  public void stop()
  {
    HttpURLConnection conn = m_current;
    m_current = null;
    if (conn != null)
      conn.disconnect();
  }
}
