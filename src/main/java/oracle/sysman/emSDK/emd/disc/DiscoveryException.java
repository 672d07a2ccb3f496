package oracle.sysman.emSDK.emd.disc;

/**
 * A discovery run that failed as a whole.
 */
public class DiscoveryException extends Exception
{
}
