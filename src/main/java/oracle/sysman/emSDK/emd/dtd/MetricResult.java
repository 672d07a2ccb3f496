package oracle.sysman.emSDK.emd.dtd;

/**
 * The rows of one metric of a target.
 */
public class MetricResult
{
}
