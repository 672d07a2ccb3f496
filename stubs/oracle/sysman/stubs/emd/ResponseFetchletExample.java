// Example that plays the monitoring agent's fetchlet host: fills a request
// the way the agent does, calls the ResponseMetric fetchlet and prints its result.
package oracle.sysman.stubs.emd;

import java.util.Properties;

import oracle.sysman.ias.ias.ResponseMetric;

/**
 * <code>&lt;emdURL&gt; &lt;targetName&gt; &lt;targetType&gt; &lt;versionCategory&gt;</code>;
 * prints the result table, e.g. <code>[["1"]]</code>.
 */
public class ResponseFetchletExample
{
  public static void main(String[] args) throws Exception
  {
    Properties request = new Properties();
    request.setProperty("emdURL", args[0]);
    request.setProperty("targetName", args[1]);
    request.setProperty("targetType", args[2]);
    request.setProperty("versionCategory", args[3]);
    String[][] result = ResponseMetric.getResponseMetric(request);
    StringBuilder out = new StringBuilder("[");
    for (int r = 0; r < result.length; r++)
    {
      out.append(r == 0 ? "[" : ", [");
      for (int c = 0; c < result[r].length; c++)
        out.append(c == 0 ? "\"" : ", \"").append(result[r][c]).append('"');
      out.append(']');
    }
    System.out.println(out.append(']'));
  }
}
