package oracle.sysman.emSDK.emd.recvlet.jmx.core;

/**
 * A notification that a JMX receivelet plug-in could not process.
 */
public class JMXRecvletException extends Exception
{
}
