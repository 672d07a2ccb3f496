package oracle.sysman.emSDK.emd.recvlet.jmx.core;

import oracle.sysman.emSDK.emd.dtd.Alert;
import oracle.sysman.emSDK.emd.dtd.MetricResult;

/**
 * What a notification post-processor hands back to the agent: an alert
 * and/or metric data for a target's metric.
 */
public interface CustomProcessedNotification
{
  /**
   * Returns the alert to raise, or null.
   */
  Alert getAlert();

  /**
   * Returns the metric rows to report, or null.
   */
  MetricResult getData();

  /**
   * These name the target and metric that the alert or data is reported against.
   */
  String getTargetName();

  String getTargetType();

  String getMetricName();
}
