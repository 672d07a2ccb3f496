package oracle.sysman.emSDK.emd.comm;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.emSDK.emd.dtd.MetricResult;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Client of a monitoring agent (EMD) at a URL. Each call is one HTTP GET of
 * <code>&lt;emdUrl&gt;?op=&lt;op&gt;&amp;type=..&amp;name=..</code>; the
 * agent answers in XML:
 * <ul>
 * <li><code>op=targets</code> (all targets of the type) and
 *     <code>op=members</code> (the members of a composite):
 *     <code>&lt;Targets&gt;</code> holding <code>&lt;Target&gt;</code> elements;</li>
 * <li><code>op=target</code>: one <code>&lt;Target TYPE NAME DISPLAY_NAME HOST
 *     [DISABLED="TRUE"]&gt;</code> with its <code>&lt;Property NAME VALUE/&gt;</code>s;</li>
 * <li><code>op=metric</code>, with <code>metric</code>, <code>refresh</code>
 *     and a <code>nv.&lt;name&gt;=&lt;value&gt;</code> per query property:
 *     <code>&lt;MetricResult COLUMNS="c1 c2 .."&gt;</code> holding
 *     <code>&lt;Row c1=".." c2=".."/&gt;</code> elements (an absent attribute is
 *     no value).</li>
 * </ul>
 * Any other status than 200 comes with <code>&lt;Error KIND="..."&gt;message&lt;/Error&gt;</code>,
 * KIND being NoSuchTarget, NoSuchMetric, MetricGet or (status 403) KeyMismatch.
 * When a handshake host is set, each request carries its client version and the
 * agent's key in headers, and the agent's version header is recorded with it.
 */
public class EMDClient
{
  /** Request header with the client version. */
  public static final String CLIENT_VERSION_HEADER = "X-EMD-Client-Version";
  /** Request header with the agent's key. */
  public static final String KEY_HEADER = "X-EMD-Key";
  /** Response header with the agent's version. */
  public static final String SERVER_VERSION_HEADER = "X-EMD-Version";

  /**
   * Shared by every client. getLocalInstance reads it only when called, so clients created earlier
   * keep the URL they were given.
   */
  private static String s_localEmdUrl;
  /**
   * Read at each request rather than at creation, so a change reaches clients that already exist.
   */
  private static HandshakeHost s_handshakeHost;

  private String m_emdUrl;

  private EMDClient(String emdUrl)
  {
    m_emdUrl = emdUrl;
  }

  /**
   * Sets the URL of the local agent, which <code>getLocalInstance</code>
   * clients talk to. The caller's Oracle home and version are not needed to
   * reach it: a handshake host, when set, gives the agent the version.
   */
  public static void setEmdConnParams(String emdUrl, String oracleHome, String clientVersion)
  {
    // Only the URL is kept; the Oracle home and client version are not stored.
    s_localEmdUrl = emdUrl;
  }

  /**
   * Returns a client of the local agent set by <code>setEmdConnParams</code>.
   */
  public static EMDClient getLocalInstance()
  {
    return new EMDClient(s_localEmdUrl);
  }

  /**
   * Returns a client of the agent at this URL.
   */
  public static EMDClient createRemoteEMDClient(String emdUrl)
  {
    return new EMDClient(emdUrl);
  }

  /**
   * Sets the handshake host that every client consults at each request; null
   * for none.
   */
  public static void setHandshakeHost(HandshakeHost host)
  {
    s_handshakeHost = host;
  }

  /**
   * Returns the members of a composite target, as <code>TargetInstance</code>s.
   *
   * @param memberTypes the member types to keep, or null for all
   */
  public Vector getCompositeMembers(String targetName, String targetType, String[] memberTypes)
    throws CommException
  {
    Vector members = new Vector();
    // A null memberTypes keeps every member. An empty array keeps none. Matching on the type is
    // exact and case-sensitive.
    for (TargetInstance member : readTargets("members", targetType, targetName))
      if (memberTypes == null || Arrays.asList(memberTypes).contains(member.getType()))
        members.add(member);
    return members;
  }

  /**
   * Returns the target of this type and name.
   */
  public TargetInstance getTarget(String targetType, String targetName)
    throws CommException, NoSuchTargetException
  {
    try
    {
      // NoSuchTarget is the only operation error passed on as itself. The metric errors cannot
      // belong to this call and are turned into CommException.
      return toTarget(request("op=target" + param("type", targetType) + param("name", targetName)));
    }
    catch (NoSuchMetricException | MetricGetException e)
    {
      throw new CommException(e.getMessage(), e);
    }
  }

  /**
   * Returns all targets of this type; never null.
   */
  public TargetInstance[] getTargetInstances(String targetType) throws CommException
  {
    // If the agent lists no targets, this returns an empty array.
    return readTargets("targets", targetType, null).toArray(new TargetInstance[0]);
  }

  /**
   * Returns the rows of the queried metric.
   *
   * @param refresh true to have the agent collect the metric afresh
   */
  public MetricResult getMetric(MetricQuery query, boolean refresh)
    throws NoSuchTargetException, NoSuchMetricException, MetricGetException, CommException
  {
    StringBuilder params = new StringBuilder("op=metric");
    params.append(param("type", query.getTargetType())).append(param("name", query.getTargetName()))
          .append(param("metric", query.getMetricName())).append(param("refresh", String.valueOf(refresh)));
    for (NVProperty property : query.getNVProperties())
      params.append(param("nv." + property.getName(), property.getValue()));

    Element root = request(params.toString());
    // Trimming first stops leading spaces from producing an empty first column. For example, " a
    // b " gives the columns a and b.
    String[] columns = root.getAttribute("COLUMNS").trim().split("\\s+");
    MetricResult result = new MetricResult(columns);
    // Finds Row elements at any depth under the root, in document order.
    NodeList rows = root.getElementsByTagName("Row");
    for (int i = 0; i < rows.getLength(); i++)
    {
      Element row = (Element) rows.item(i);
      String[] values = new String[columns.length];
      for (int c = 0; c < columns.length; c++)
        values[c] = row.hasAttribute(columns[c]) ? row.getAttribute(columns[c]) : null;
      result.addValueRow(values);
    }
    return result;
  }

  /**
   * Runs each query (a <code>MetricQuery</code>); the set holds their results
   * or errors by the queries' index.
   *
   * @param refresh true to have the agent collect the metrics afresh
   */
  public MetricResultSet getMetrics(Vector queries, boolean refresh) throws CommException
  {
    MetricResultSet results = new MetricResultSet();
    for (Object query : queries)
    {
      try
      {
        // A query that fails with an OperationException is stored at its own index. A
        // CommException ends the whole batch instead. An element that is not a MetricQuery fails
        // the cast.
        results.addResult(getMetric((MetricQuery) query, refresh));
      }
      catch (OperationException e)
      {
        results.addError(e);
      }
    }
    return results;
  }

  private Vector<TargetInstance> readTargets(String op, String targetType, String targetName)
    throws CommException
  {
    Vector<TargetInstance> targets = new Vector<TargetInstance>();
    try
    {
      // A null targetName leaves out the name parameter entirely.
      NodeList list = request("op=" + op + param("type", targetType) + param("name", targetName))
                        .getElementsByTagName("Target");
      for (int i = 0; i < list.getLength(); i++)
        targets.add(toTarget((Element) list.item(i)));
    }
    catch (OperationException e)
    {
      throw new CommException(e.getMessage(), e);
    }
    return targets;
  }

  private static TargetInstance toTarget(Element element)
  {
    String name = element.getAttribute("NAME");
    TargetInstance target =
      new TargetInstance(element.getAttribute("TYPE"), name,
                         element.hasAttribute("DISPLAY_NAME") ? element.getAttribute("DISPLAY_NAME") : name,
                         element.hasAttribute("HOST") ? element.getAttribute("HOST") : null, null);
    // A missing DISABLED gives "", so the target counts as enabled. "true" in any case disables
    // it.
    target.setDisabled("TRUE".equalsIgnoreCase(element.getAttribute("DISABLED")));
    NodeList properties = element.getElementsByTagName("Property");
    for (int i = 0; i < properties.getLength(); i++)
    {
      Element property = (Element) properties.item(i);
      // A later Property with the same NAME replaces the earlier one.
      target.addProperty(new TargetProperty(property.getAttribute("NAME"), property.getAttribute("VALUE")));
    }
    return target;
  }

  private static String param(String name, String value)
  {
    // A null value drops the whole parameter instead of sending it empty. The name and value are
    // both encoded as UTF-8, so ("name", "a&b") gives "&name=a%26b".
    return (value == null) ? ""
      : "&" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
  }

  /**
   * Sends one GET and returns the root element of the answer; when the agent
   * refuses the key, asks the handshake host once for another and retries.
   */
  private Element request(String params)
    throws CommException, NoSuchTargetException, NoSuchMetricException, MetricGetException
  {
    // Read once, so the first attempt and the retry both use the same host even if
    // setHandshakeHost is called in between.
    HandshakeHost host = s_handshakeHost;
    // Fetched once per request; after that, only the key mismatch path replaces it.
    String key = (host == null) ? null : host.getServerKey(m_emdUrl);
    // The body runs at most twice. retried becomes true only through the continue below.
    for (boolean retried = false; ; retried = true)
    {
      Element root;
      int status;
      try
      {
        HttpURLConnection conn = (HttpURLConnection) new URL(m_emdUrl + "?" + params).openConnection();
        // Headers have to be set before getResponseCode, because that call sends the request.
        if (host != null && host.getClientVersion() != null)
          conn.setRequestProperty(CLIENT_VERSION_HEADER, host.getClientVersion());
        if (key != null)
          conn.setRequestProperty(KEY_HEADER, key);
        status = conn.getResponseCode();
        String version = conn.getHeaderField(SERVER_VERSION_HEADER);
        // The version is recorded for error answers too, and before the body is parsed.
        if (host != null && version != null)
          host.setServerVersion(m_emdUrl, version);
        // The body of a non-200 answer comes from the error stream. A missing or unreadable body
        // ends as a CommException.
        try (InputStream in = (status == HttpURLConnection.HTTP_OK) ? conn.getInputStream() : conn.getErrorStream())
        {
          root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
      }
      catch (Exception e)
      {
        // Connection, I/O and parse failures all end up here, and none of them is retried.
        throw new CommException("Unable to talk to the agent at " + m_emdUrl + ": " + e, e);
      }
      if (status == HttpURLConnection.HTTP_OK)
        return root;

      String kind = root.getAttribute("KIND");
      String message = root.getTextContent();
      // A 403 is retried once with a new key, whatever its KIND. A second 403, or a 403 without a
      // handshake host, falls through to the KIND checks below.
      if (status == HttpURLConnection.HTTP_FORBIDDEN && host != null && !retried)
      {
        // If this returns null, the retry goes out without a key header.
        key = host.resolveKeyMismatch(m_emdUrl);
        continue;
      }
      if ("NoSuchTarget".equals(kind))
        throw new NoSuchTargetException(message);
      if ("NoSuchMetric".equals(kind))
        throw new NoSuchMetricException(message);
      if ("MetricGet".equals(kind))
        throw new MetricGetException(message);
      // Reached for KeyMismatch and for any unknown or missing KIND.
      throw new CommException("The agent at " + m_emdUrl + " answered " + status + ": " + message);
    }
  }
}
