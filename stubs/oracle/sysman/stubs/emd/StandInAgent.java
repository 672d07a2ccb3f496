// Stand-in for the monitoring agent (EMD) that EMDClient talks to: serves on
// 127.0.0.1 the targets and metric rows listed in a data file (sample:
// stubs/emd-agent.xml), in the protocol EMDClient describes.
package oracle.sysman.stubs.emd;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.util.crypt.Verifier;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The data file is <code>&lt;Agent VERSION&gt;</code> holding
 * <code>&lt;Target TYPE NAME DISPLAY_NAME [DISABLED="TRUE"]&gt;</code>
 * elements with <code>&lt;Property NAME VALUE/&gt;</code>s,
 * <code>&lt;Members&gt;&lt;Member TYPE NAME/&gt;..&lt;/Members&gt;</code> and
 * <code>&lt;Metric NAME COLUMNS="c1 c2"&gt;&lt;Row c1=".." c2=".."/&gt;..&lt;/Metric&gt;</code>.
 * A metric query property keeps the rows whose column of that name has that value.
 * Started with a key, the agent writes <code>repoconn.ora</code> with the cyphered
 * key to the wallet directory and refuses requests that carry another key.
 */
public class StandInAgent
{
  private final Element m_data;
  private final String m_key;
  private final HttpServer m_server;

  private StandInAgent(int port, String dataFile, String key) throws Exception
  {
    m_data = DocumentBuilderFactory.newInstance().newDocumentBuilder()
               .parse(new File(dataFile)).getDocumentElement();
    m_key = key;
    m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    m_server.createContext("/", this::handle);
    m_server.start();
  }

  /**
   * Starts an agent on 127.0.0.1:<code>port</code> serving the data file; with
   * a wallet directory and key (both may be null) it writes the key there and
   * asks for it.
   */
  public static StandInAgent start(int port, String dataFile, String walletDir, String key)
    throws Exception
  {
    if (walletDir != null)
    {
      new File(walletDir).mkdirs();
      Files.writeString(new File(walletDir, "repoconn.ora").toPath(),
                        "commKey=" + Verifier.cypher(key) + "\n");
    }
    return new StandInAgent(port, dataFile, walletDir == null ? null : key);
  }

  /** Returns the agent's URL. */
  public String getUrl()
  {
    return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/emd/main/";
  }

  /** Stops the agent. */
  public void stop()
  {
    m_server.stop(0);
  }

  /** <code>&lt;port&gt; &lt;data file&gt; [&lt;wallet dir&gt; &lt;key&gt;]</code> */
  public static void main(String[] args) throws Exception
  {
    StandInAgent agent = start(Integer.parseInt(args[0]), args[1],
                               args.length > 3 ? args[2] : null, args.length > 3 ? args[3] : null);
    System.out.println("Agent stand-in listening at " + agent.getUrl());
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    Map<String, String> params = new HashMap<String, String>();
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : (query == null ? "" : query).split("&"))
    {
      int eq = pair.indexOf('=');
      if (eq > 0)
        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                   URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    exchange.getResponseHeaders().add(EMDClient.SERVER_VERSION_HEADER, m_data.getAttribute("VERSION"));

    String op = params.get("op");
    Element target = find(params.get("type"), params.get("name"));
    StringBuilder out = new StringBuilder();
    if (m_key != null && !m_key.equals(exchange.getRequestHeaders().getFirst(EMDClient.KEY_HEADER)))
      reply(exchange, 403, error("KeyMismatch", "agent key refused"));
    else if ("targets".equals(op))
    {
      for (Element t : children(m_data, "Target"))
        if (t.getAttribute("TYPE").equals(params.get("type")))
          write(out, t);
      reply(exchange, 200, "<Targets>" + out + "</Targets>");
    }
    else if (target == null)
      reply(exchange, 404, error("NoSuchTarget", "no target " + params.get("name")));
    else if ("target".equals(op))
    {
      write(out, target);
      reply(exchange, 200, out.toString());
    }
    else if ("members".equals(op))
    {
      for (Element members : children(target, "Members"))
        for (Element member : children(members, "Member"))
        {
          Element t = find(member.getAttribute("TYPE"), member.getAttribute("NAME"));
          if (t != null)
            write(out, t);
        }
      reply(exchange, 200, "<Targets>" + out + "</Targets>");
    }
    else if ("metric".equals(op))
      replyMetric(exchange, target, params);
    else
      reply(exchange, 400, error("BadRequest", "unknown op " + op));
  }

  private void replyMetric(HttpExchange exchange, Element target, Map<String, String> params)
    throws IOException
  {
    for (Element metric : children(target, "Metric"))
    {
      if (!metric.getAttribute("NAME").equals(params.get("metric")))
        continue;
      StringBuilder out = new StringBuilder("<MetricResult COLUMNS=\""
                                            + XmlPrintWriter.escape(metric.getAttribute("COLUMNS")) + "\">");
      rows:
      for (Element row : children(metric, "Row"))
      {
        for (Map.Entry<String, String> p : params.entrySet())
          if (p.getKey().startsWith("nv.") && !p.getValue().equals(row.getAttribute(p.getKey().substring(3))))
            continue rows;
        write(out, row);
      }
      reply(exchange, 200, out + "</MetricResult>");
      return;
    }
    reply(exchange, 404, error("NoSuchMetric", "no metric " + params.get("metric")));
  }

  private Element find(String type, String name)
  {
    for (Element t : children(m_data, "Target"))
      if (t.getAttribute("TYPE").equals(type) && t.getAttribute("NAME").equals(name))
        return t;
    return null;
  }

  private static List<Element> children(Element parent, String tag)
  {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && n.getNodeName().equals(tag))
        list.add((Element) n);
    return list;
  }

  /** Writes the element with its attributes and child elements, leaving out metrics. */
  private static void write(StringBuilder out, Element element)
  {
    out.append('<').append(element.getTagName());
    for (int i = 0; i < element.getAttributes().getLength(); i++)
    {
      Node a = element.getAttributes().item(i);
      out.append(' ').append(a.getNodeName()).append("=\"").append(XmlPrintWriter.escape(a.getNodeValue())).append('"');
    }
    out.append('>');
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && !n.getNodeName().equals("Metric"))
        write(out, (Element) n);
    out.append("</").append(element.getTagName()).append('>');
  }

  private static String error(String kind, String message)
  {
    return "<Error KIND=\"" + kind + "\">" + XmlPrintWriter.escape(message) + "</Error>";
  }

  private static void reply(HttpExchange exchange, int status, String xml) throws IOException
  {
    byte[] body = xml.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream os = exchange.getResponseBody())
    {
      os.write(body);
    }
  }
}
