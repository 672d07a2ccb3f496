package oracle.sysman.emSDK.emd.dtd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ArrayList;

import oracle.sysman.emSDK.xml.XmlPrintWriter;

/**
 * An alert on a metric column: when it was collected, its severity, its
 * message and the contexts that travel with it.
 */
public class Alert
{
  /**
   * Severity code of a critical alert.
   */
  public static final int SEVCODE_CRITICAL = 2;

  private String m_metricName;
  private String m_metricColumn;
  private Date m_collectionTs;
  /**
   * Compared against codes such as SEVCODE_CRITICAL (2). The value is written unchanged.
   */
  private int m_severityCode;
  private String m_keyValue;
  private String m_message;
  private String m_messageNlsId;
  private List<AlertContext> m_contexts = new ArrayList<AlertContext>();

  /**
   * Creates an alert; the key value is null for a metric without keys.
   */
  public Alert(String metricName, String metricColumn, Date collectionTs,
               int severityCode, String keyValue, String message,
               String messageNlsId)
  {
    m_metricName = metricName;
    m_metricColumn = metricColumn;
    m_collectionTs = collectionTs;
    m_severityCode = severityCode;
    m_keyValue = keyValue;
    m_message = message;
    m_messageNlsId = messageNlsId;
  }

  /**
   * Replaces the alert's contexts.
   */
  public void setAlertContext(List<AlertContext> contexts)
  {
    // Keeps the caller's list rather than a copy.
    m_contexts = contexts;
  }

  /**
   * Writes the alert as one <code>Alert</code> element holding its contexts.
   */
  public void printXml(XmlPrintWriter out)
  {
    // Formatted on a 24-hour clock in the JVM's default time zone, with no zone marker.
    String ts = (m_collectionTs == null) ? null
      : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(m_collectionTs);
    out.print("<Alert METRIC_NAME=\"" + XmlPrintWriter.escape(m_metricName)
              + "\" METRIC_COLUMN=\"" + XmlPrintWriter.escape(m_metricColumn)
              + "\" COLLECTION_TIMESTAMP=\"" + XmlPrintWriter.escape(ts)
              + "\" SEVERITY_CODE=\"" + m_severityCode + "\"");
    // An alert without keys has no KEY_VALUE attribute at all, rather than an empty one.
    if (m_keyValue != null)
      out.print(" KEY_VALUE=\"" + XmlPrintWriter.escape(m_keyValue) + "\"");
    out.println(" MESSAGE=\"" + XmlPrintWriter.escape(m_message)
                + "\" MESSAGE_NLSID=\"" + XmlPrintWriter.escape(m_messageNlsId)
                + "\">");
    // Contexts are written in list order inside the Alert element.
    for (AlertContext context : m_contexts)
      context.printXml(out);
    out.println("</Alert>");
  }
}
