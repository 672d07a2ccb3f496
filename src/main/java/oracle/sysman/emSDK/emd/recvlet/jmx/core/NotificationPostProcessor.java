package oracle.sysman.emSDK.emd.recvlet.jmx.core;

import java.util.Properties;

import javax.management.MBeanServerConnection;
import javax.management.Notification;

/**
 * A plug-in of the agent's JMX receivelet that turns one JMX notification
 * into the alert or data the agent reports. The agent creates it by class
 * name and calls it once per notification.
 */
public interface NotificationPostProcessor
{
  /**
   * Processes a notification received for the given target and metric over
   * the given connection.
   */
  CustomProcessedNotification processNotification(
    String targetName, String targetType, String metricName,
    MBeanServerConnection mbsConnection, Properties pushDescriptorProperties,
    Notification notification, NotificationDescriptor notifDesc)
    throws JMXRecvletException;
}
