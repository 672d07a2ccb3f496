package oracle.sysman.emSDK.util.jdk;

import java.util.Properties;

/**
 * The settings of the monitoring agent, as read from its
 * <code>emd.properties</code> file.
 */
public class EmdProperties extends Properties
{
}
