// Example that plays a console page: builds the OC4J status view for a target
// of the agent at the given URL and prints what the page would show.
package oracle.sysman.stubs.emd;

import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.ias.oc4j.StatusMetricsObject;

/**
 * <code>&lt;emdURL&gt; &lt;targetName&gt; [&lt;targetType&gt;]</code>, the type
 * being <code>oc4j</code> by default.
 */
public class StatusPageExample
{
  public static void main(String[] args) throws Exception
  {
    EMDClient client = EMDClient.createRemoteEMDClient(args[0]);
    StatusMetricsObject status =
      new StatusMetricsObject(client, args[1], args.length > 2 ? args[2] : "oc4j");
    System.out.println("status=" + status.getCurrentStatus());
    System.out.println("icon=" + status.getCurrentStatusIcon());
    System.out.println("isUp=" + status.getIsUp() + " isDown=" + status.getIsDown());
    System.out.println("hasMetrics=" + status.hasMetrics());
    if (status.hasMetrics())
      for (int row : status.getOpmnResult().findRows(status.getProcessMetricFilter()))
        System.out.println("process pid=" + status.getOpmnResult().getStringMetricColumn("pid", row));
  }
}
