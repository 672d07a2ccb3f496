/*
 * Carries one topology-change alert for a target, target type and metric, as built by
 * TopologyChangeNotificationPostProcessor.processNotification. That processor sets the key parts
 * after construction, and getData yields no metric result, so the alert is the whole payload.
 */
package oracle.sysman.emas.agent.recvlets.jmx.conf.topology;

import oracle.sysman.emSDK.emd.dtd.Alert;
import oracle.sysman.emSDK.emd.dtd.MetricResult;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.CustomProcessedNotification;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.util.logging.log4j.Log4jLogger;

public class MASNotification implements
		CustomProcessedNotification {

    private static final Log4jLogger   m_log      = 
        Log4jLogger.getLogger(MASNotification.class);

    /**
     * Package-private fields filled by the constructor; keyParts stays null until setKeyParts is
     * called.
     */
    String targetName = null;
    String targetType = null;
    String metricName = null;
    String[] keyParts = null;
    Alert  alert      = null;

    public MASNotification(String targetName, String targetType,
            String metricName, Alert alert) {
        super();
        this.targetName = targetName;
        this.targetType = targetType;
        this.metricName = metricName;
        this.alert = alert;
        
    }

    /**
     * Renders the alert to XML on every call, even when debug logging is disabled.
     */
    @Override
    public Alert getAlert() {
    	String msg = XmlPrintWriter.getXmlStr(alert);
    	m_log.debug("Alert thrown is " + msg);
        return this.alert;
    }

    /**
     * No metric result is supplied; the alert alone carries the notification's content.
     */
    @Override
    public MetricResult getData() {
        return null;
    }

    @Override
    public String getTargetName() {
        return this.targetName;
    }

    @Override
    public String getTargetType() {
        return this.targetType;
    }

    @Override
    public String getMetricName() {
        return this.metricName;
    }

    public String  getSeverityColumn(){
        return TopologyChangeNotificationPostProcessor.METRIC_COLUMN;
    }
    
    /**
     * Stores the caller's array reference as is, so later changes to that array show through
     * getKeyParts.
     */
    public void  setKeyParts(String keys[]){
        this.keyParts = keys;
    }

    public String[]  getKeyParts(){
        return this.keyParts;
    }
}
