package oracle.sysman.emSDK.emd.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for one metric of one target, with optional query properties.
 */
public class MetricQuery
{
  private String m_targetType;
  private String m_targetName;
  private String m_metricName;
  /**
   * Properties are sent in the order they were added, each as nv.<name>. One whose value is null
   * is left out of the request.
   */
  private List<NVProperty> m_properties = new ArrayList<NVProperty>();

  public MetricQuery(String targetType, String targetName, String metricName)
  {
    m_targetType = targetType;
    m_targetName = targetName;
    m_metricName = metricName;
  }

  /**
   * Adds a query property.
   */
  public void addNVProperty(NVProperty property)
  {
    m_properties.add(property);
  }

  public String getTargetType()
  {
    return m_targetType;
  }

  public String getTargetName()
  {
    return m_targetName;
  }

  public String getMetricName()
  {
    return m_metricName;
  }

  /**
   * Returns the query properties, in the order they were added.
   */
  public List<NVProperty> getNVProperties()
  {
    // Returns the live list, so adding to it has the same effect as addNVProperty.
    return m_properties;
  }
}
