// Stand-in for the middleware's server platform layer (JRF): its failure.
package oracle.jrf;

/**
 * The server platform could not be determined.
 */
public class PortabilityLayerException extends Exception
{
}
