package oracle.sysman.emSDK.emd.recvlet.jmx.core;

/**
 * The agent's description of the notification a post-processor is called
 * for.
 */
public class NotificationDescriptor
{
}
