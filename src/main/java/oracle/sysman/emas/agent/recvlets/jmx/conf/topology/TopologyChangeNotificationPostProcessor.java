/*
 * Turns a topology-change JMX notification into a single critical alert wrapped in a
 * MASNotification. processNotification reads the notification's CompositeData user data, stamps
 * the alert with the current local time and asks getAlertContexts for its context entries.
 * getAlertContexts runs one fresh MASTargetDiscovery per notification and indexes the found
 * targets by their CanonicalPath property. For each change key present in the user data it then
 * calls a handler that turns the listed change records into one STRING context. The handlers catch
 * and log their own exceptions, so a malformed section yields a missing, partial or empty context
 * rather than failing the notification.
 */
package oracle.sysman.emas.agent.recvlets.jmx.conf.topology;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.SimpleTimeZone;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.openmbean.CompositeData;

import oracle.sysman.emSDK.emd.dtd.Alert;
import oracle.sysman.emSDK.emd.dtd.AlertContext;
import oracle.sysman.emSDK.emd.dtd.Metric;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.CustomProcessedNotification;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.JMXRecvletException;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.NotificationDescriptor;
import oracle.sysman.emSDK.emd.recvlet.jmx.core.NotificationPostProcessor;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.emas.sdk.discovery.discover.MASTargetDiscovery;
import oracle.sysman.util.logging.log4j.Log4jLogger;

public class TopologyChangeNotificationPostProcessor implements
		NotificationPostProcessor {

	/**
	 * Passed as the last Alert constructor argument for every alert this class builds.
	 */
	public static final String MAS_NOTIFICATION = "MAS_NOTIFICATION";
	/**
	 * Shared column name: the alert's column, MASNotification's severity column and the first of
	 * its key parts.
	 */
	public static final String METRIC_COLUMN = "topology_change_occurance_time";
        public static final String  NAME = "name";
        public static final String TRANSACTION_ID = "TransactionId";
        public static final String SESSION_ID = "SessionId";

        /**
         * Top-level user-data keys, checked in this order by getAlertContexts; each present key
         * adds at most one context, so a notification carrying all seven yields up to seven.
         */
        public static final String TOPOLOGY_NODES_ADDED = "TopologyNodesAdded";
        public static final String TOPOLOGY_NODES_REMOVED = "TopologyNodesRemoved";
        public static final String TOPOLOGY_NODES_MODIFIED = "TopologyNodesModified";
        public static final String GROUP_MEMBERS_ADDED = "GroupMembersAdded";
        public static final String GROUP_MEMBERS_REMOVED = "GroupMembersRemoved";
        public static final String GROUP_SYNCHRONIZED = "GroupsSynchronized";
        public static final String GROUP_UNSYNCHRONIZED = "GroupsUnSynchronized";          
        /**
         * Item keys read from each change record by the handlers and debugChange;
         * CompositeData.get throws InvalidKeyException for a key that the record's composite type
         * lacks.
         */
        public static final String TnodeCanonicalPath = "TnodeCanonicalPath";
        public static final String TnodeDpsId = "TnodeDpsId";
        public static final String TnodeType = "TnodeType";
        public static final String IsRelationship = "IsRelationship";
        public static final String ParentTnodeDpsId = "ParentTnodeDpsId";
        public static final String RelationshipUserCanonicalPath = "RelationshipUserCanonicalPath";
        public static final String RelationshipUserDpsId =  "RelationshipUserDpsId"; 
        public static final String Group = "Group";
        public static final String MemberTnodeCanonicalPath = "MemberTnodeCanonicalPath";
        public static final String MemberTnodeDpsId = "MemberTnodeDpsId";
        public static final String MemberTnodeType = "MemberTnodeType";
        public static final String GroupTnodeCanonicalPath = "GroupTnodeCanonicalPath";
        public static final String GroupTnodeDpsId = "GroupTnodeDpsId";
        public static final String IsGroupSynchronous = "IsGroupSynchronous";
        
        
	private final static Log4jLogger m_log = Log4jLogger
			.getLogger(TopologyChangeNotificationPostProcessor.class);

        private static final int MAX_MSG_LENGTH = 768;
        private static final int ALERT_CONTEXT_MSG_MAX_LENGTH = 4000;
        private static final String NOTIF_MSG_NLSID = "topology_change_notification";
        
	public TopologyChangeNotificationPostProcessor() {

	}
	
	/**
	 * The targetName, targetType and metricName passed in go unchanged into the returned
	 * MASNotification; nothing in the notification overrides them.
	 */
	public CustomProcessedNotification processNotification(
			final String targetName, final String targetType,
			final String metricName, MBeanServerConnection mbsConnection,
			Properties pushDescriptorProperties, Notification notification,
			NotificationDescriptor notifDesc) throws JMXRecvletException {
	
            MASNotification notif = null;
            // The user data must be CompositeData with TransactionId and SessionId in its type: a
            // null or other value, or a missing key, fails in these reads with an unchecked
            // exception that this method does not catch.
            CompositeData userData = (CompositeData) notification.getUserData();
            String message = notification.getMessage();
            long timeStamp = notification.getTimeStamp();
            String transactionId = (String) userData.get(TRANSACTION_ID);
            String sessionId = (String) userData.get(SESSION_ID);
  		
            m_log.debug("Message is : " + message);
  
  		// The alert time is the moment of processing in the default zone and locale, not the
  		// notification's own timestamp; this one instant feeds the message, the alert and the
  		// second key part.
  		Calendar rightnow = Calendar.getInstance(SimpleTimeZone.getDefault(),Locale.getDefault());
                java.util.Date collTs = rightnow.getTime();
                // DateFormat.getInstance uses the SHORT date and time style, so the message is
                // "Topology Change at: " followed by a short locale-formatted date and time.
                String dateStr = DateFormat.getInstance().format(collTs);
                String alertMsg = "Topology Change at: " + dateStr;
                int sevCode = Alert.SEVCODE_CRITICAL;

                // Runs target discovery over mbsConnection before the alert is built; the returned
                // contexts are attached further down.
                Vector<AlertContext>  alertContext = getAlertContexts(userData, mbsConnection);
  		m_log.debug("metricName is : " + metricName);
                m_log.debug("METRIC_COLUMN is : " + METRIC_COLUMN);
                m_log.debug("collTs is : " + collTs);
                m_log.debug("alertMsg  is : " + alertMsg);
                m_log.debug("Alert.SEVCODE_CRITICAL is : " + sevCode);
                m_log.debug("sessionId is : " + sessionId);
                m_log.debug("MAS_NOTIFICATION is : " + MAS_NOTIFICATION);
  		Alert alert = new Alert(metricName, METRIC_COLUMN, collTs, sevCode, null, 
  				alertMsg, MAS_NOTIFICATION);
                // The XML is rendered before setAlertContext, so the warning logged below shows
                // the alert without its contexts.
                String msg = XmlPrintWriter.getXmlStr(alert);
                alert.setAlertContext(alertContext);
                m_log.warn("MAS_NOTIFICATION: Alert thrown is " + msg);
                notif = new MASNotification(targetName, targetType, 
                                            metricName, alert); 

                // Create key arrays: the key column and the change time in milliseconds
                String [] keyParts = {METRIC_COLUMN,String.valueOf(collTs.getTime())};
                // The second part has millisecond resolution, so two notifications processed in
                // the same millisecond get equal key parts.
                notif.setKeyParts(keyParts);

  		return notif;
	}

	/**
	 * Discovery runs once per call, even when only the removed handler, which does not use the
	 * map, will run. Contexts appear in the fixed key order below, and an empty Vector comes back
	 * when none of the seven keys is present.
	 */
	private Vector<AlertContext> getAlertContexts(CompositeData userData, MBeanServerConnection mbsConnection){
            Vector<AlertContext> alertContext = new Vector<AlertContext>();
            Map<String,TargetInstance> targetMap = discoverTargets(mbsConnection);
            if(userData.containsKey(TOPOLOGY_NODES_ADDED)){
                 List<AlertContext>  added = handleTopologyNodeAdded(userData,TOPOLOGY_NODES_ADDED,targetMap);
                 alertContext.addAll(added);
            }
            if(userData.containsKey(TOPOLOGY_NODES_REMOVED)){
                 List<AlertContext>  removed = handleTopologyNodeRemoved(userData,TOPOLOGY_NODES_REMOVED);
                 alertContext.addAll(removed);  
             }
             if(userData.containsKey(TOPOLOGY_NODES_MODIFIED)){
                 List<AlertContext>  modified = handleTopologyNodeModified(userData,TOPOLOGY_NODES_MODIFIED,targetMap);
                 alertContext.addAll(modified);  
            }
             if(userData.containsKey(GROUP_MEMBERS_ADDED)){
                List<AlertContext>  added = handleGroupChanges(userData,GROUP_MEMBERS_ADDED,targetMap);
                alertContext.addAll(added);
             }
             if(userData.containsKey(GROUP_MEMBERS_REMOVED)){
                List<AlertContext>  added = handleGroupChanges(userData,GROUP_MEMBERS_REMOVED,targetMap);
                alertContext.addAll(added);  
             }
              if(userData.containsKey(GROUP_SYNCHRONIZED)){
                List<AlertContext>  added = handleGroupChanges(userData,GROUP_SYNCHRONIZED,targetMap);
                alertContext.addAll(added);  
              }
               if(userData.containsKey(GROUP_UNSYNCHRONIZED)){
                List<AlertContext>  added = handleGroupChanges(userData,GROUP_UNSYNCHRONIZED,targetMap);
                alertContext.addAll(added);  
              }
               return alertContext;
        }

	/**
	 * Builds one context whose value is "<Targets>", then the XML of each discovered target whose
	 * canonical path matches an added node, then "</Targets>". Paths missing from targetMap are
	 * skipped, so three added nodes with one match give a single target element inside the
	 * wrapper. A null or empty change array yields an empty list, and any exception, such as a
	 * record without TnodeCanonicalPath, drops the whole context.
	 */
	private List<AlertContext> handleTopologyNodeAdded(CompositeData event, String type, Map<String,TargetInstance> targetMap) {
                m_log.debug("Entering the function handleTopologyNodeAdded "+ event.containsKey(type));
                List<AlertContext>  alertContextList = new ArrayList<AlertContext>(); 
                try{
                   new HashMap<String, Object>();

                   // The value under the key must be a CompositeData array; any other type fails
                   // this cast and is caught below.
                   CompositeData[] changes = (CompositeData[])event.get(type);
                   
                   if((changes != null) && (changes.length > 0)){
                       String targetsStr = "<Targets>";
                       for(int i=0; (changes != null) && (i< changes.length); ++i){
                           String canonicalPath = (String) changes[i].get(TnodeCanonicalPath);
                           m_log.debug("CanonicalPath of the Node added:"+canonicalPath);
                           if(canonicalPath  != null){
                                  TargetInstance tgt =  targetMap.get(canonicalPath);
                                  // A node that the fresh discovery did not return contributes
                                  // nothing, so the wrapper can end up empty.
                                  if(tgt != null)
                                      targetsStr = targetsStr + XmlPrintWriter.getXmlStr(tgt);
                           }
                           
                       }
                       targetsStr = targetsStr+"</Targets>";
                       m_log.debug("Added target xml is "+targetsStr);
                       AlertContext alc  = new AlertContext(type,Metric.getTypeId("STRING"),targetsStr);
                       alertContextList.add(alc);
                  }
                   
                }catch(Exception ex){
                   m_log.error("Exception is parsing the notification "+ex.getMessage()); 
                }
                m_log.debug("Exiting the function handleTopologyNodeAdded");
                return alertContextList;
                
                
        }
       
        /**
         * Keys each discovered target by its CanonicalPath property; a later target with the same
         * path replaces an earlier one, and a target without that property lands under the null
         * key. If the loop throws part way, the entries added so far are returned; if discovery
         * itself fails, the map is empty and the handlers emit only empty wrappers.
         */
        private Map<String,TargetInstance> discoverTargets(MBeanServerConnection mbsConnection){
               List <TargetInstance>  targets = null;
               MASTargetDiscovery discovery = null;
               Map<String,TargetInstance> targetMap = new HashMap<String,TargetInstance>();;
               try{ 
                   discovery= new MASTargetDiscovery(mbsConnection);
                   // A null list from discover makes targets.size() throw, which the catch below
                   // turns into an empty map.
                   targets = discovery.discover();
                   m_log.debug("Number of Discovered Targets are "+targets.size());
                   for(int j=0;j<targets.size();++j){    
                       TargetInstance target = targets.get(j);
                       String targetCanonicalPath = target.getProperty("CanonicalPath");
                       targetMap.put(targetCanonicalPath,target);
                   }
               }catch(Exception ex){
                   m_log.error("Exception is discovering the targets from MAS "+ex.getMessage());
               }
               return targetMap;
        }

        /**
         * Removed nodes cannot be looked up in a fresh discovery, so only their paths are listed,
         * separated by ";".
         */
        private List<AlertContext> handleTopologyNodeRemoved(CompositeData event, String type) {
                // Unlike the other handlers, this one always adds exactly one context. Its value
                // is an empty string when the array is null, empty or unreadable, and the paths
                // gathered so far when a later record throws. Paths A, B and then a record with a
                // null path give "A;B", since the separator is added only before a name that is
                // not the first.
                List<AlertContext>  alertContextList = new ArrayList<AlertContext>();
                String names = "";
                try {
                   new HashMap<String, Object>();
                   CompositeData[] changes = (CompositeData[]) event.get(type);

                   if ((changes != null) && (changes.length > 0)) {
                        for (int i = 0; (changes != null) && (i < changes.length); ++i) {
                           // debugChange reads all seven node keys even with debug logging off, so
                           // a record lacking any of them throws and ends the loop at that record.
                           debugChange(changes[i], type);
                           String canonicalPath = (String) changes[i].get(TnodeCanonicalPath);
                           if (canonicalPath != null)
                               names = names + (names.isEmpty() ? "" : ";") + canonicalPath;
                        }

                   }
                } catch (Exception ex) {
                        m_log.error("Exception is parsing the notification " + ex.getMessage());
                } 
                AlertContext alc = new AlertContext(type, Metric.getTypeId("STRING"), names);
                alertContextList.add(alc);
                m_log.debug("changes are : " + names);

                return alertContextList;
        }

        /**
         * Same construction as handleTopologyNodeAdded, but each record passes through debugChange
         * first, so a record missing any debugged key drops this context as well; a null or empty
         * array yields an empty list.
         */
        private  List<AlertContext> handleTopologyNodeModified(CompositeData event, String type, Map<String,TargetInstance> targetMap){
                List<AlertContext>  alertContextList = new ArrayList<AlertContext>(); 
                try{
                   new HashMap<String, Object>();

                   CompositeData[] dataCon = (CompositeData[])event.get(type);
                   if((dataCon != null) && (dataCon.length > 0)){
                       String targetsStr = "<Targets>";
                        for(int i=0; (dataCon != null) && (i< dataCon.length); ++i){
                            TargetInstance tgt = null;
                            debugChange(dataCon[i],type);
                            String canonicalPath = (String) dataCon[i].get(TnodeCanonicalPath);
                            if(canonicalPath != null){
                               tgt = targetMap.get(canonicalPath);
                               if(tgt != null)
                                  targetsStr = targetsStr+XmlPrintWriter.getXmlStr(tgt);
                            }      
                       }
                        targetsStr = targetsStr + "</Targets>";
                        m_log.debug("Modified Target's xml is "+targetsStr);
                        AlertContext alc  = new AlertContext(type,Metric.getTypeId("STRING"),targetsStr);
                        alertContextList.add(alc);
                   }
                 }catch(Exception ex){
                      m_log.error("Exception is parsing the notification "+ex.getMessage());  
                 }

                 return alertContextList;
                 
         }

        /**
         * Serves all four group keys; the type decides where the group path is read. A type
         * outside those four leaves every path null, giving only an empty "<Targets></Targets>"
         * wrapper. A member record whose Group entry is missing or null throws, and the context is
         * dropped.
         */
        private List<AlertContext>  handleGroupChanges(CompositeData event, String type, Map<String,TargetInstance> targetMap){
               List<AlertContext>  alertContextList = new ArrayList<AlertContext>(); 
               try{
                  new HashMap<String, Object>();

                  CompositeData[] dataCon = (CompositeData[] )event.get(type);
                  if ((dataCon != null) && (dataCon.length > 0))
                  {
                      String targetsStr = "<Targets>";
                      for(int i=0; (dataCon != null) && (i<dataCon.length); ++i)
                      {
                          TargetInstance tgt = null;
                          String canonicalPath = null;
                          // member changes carry the group as nested data; sync changes carry the path directly
                          if((type.equals(GROUP_MEMBERS_ADDED)) || (type.equals(GROUP_MEMBERS_REMOVED))){
                             CompositeData group = (CompositeData)dataCon[i].get(Group);
                             canonicalPath =(String)group.get(GroupTnodeCanonicalPath);
                          }else if((type.equals(GROUP_SYNCHRONIZED)) || (type.equals(GROUP_UNSYNCHRONIZED))){
                             canonicalPath =(String) dataCon[i].get(GroupTnodeCanonicalPath);
                          }
                          if(canonicalPath != null){
                              tgt = targetMap.get(canonicalPath);
                              if(tgt != null)
                                  targetsStr = targetsStr + XmlPrintWriter.getXmlStr(tgt);
                          }   
                      }
                      targetsStr = targetsStr + "</Targets>";
                      m_log.debug("Modified target xml is "+targetsStr);
                      AlertContext alc  = new AlertContext(type,Metric.getTypeId("STRING"),targetsStr);
                      alertContextList.add(alc);
                 }
               }catch(Exception ex){
                      m_log.error("Exception is parsing the notification "+ex.getMessage());   
               }
               return alertContextList; 
        } 
         
       /**
        * Only logs, but every field is read and cast to String whatever the log level, so a
        * missing key or a non-String value throws to the caller's catch.
        */
       private void debugChange(CompositeData change, String type){
             m_log.debug("DEBUG FOR THE "+ type +"STARTS");
             String topologyNodeId = (String) change.get(TnodeDpsId);
             String canonicalPath = (String) change.get(TnodeCanonicalPath);
             String topologyNodeType = (String) change.get(TnodeType);
             String isRelationship = (String) change.get(IsRelationship);
             String parentTnodeDspId = (String) change.get(ParentTnodeDpsId);
             String relationshipUserCanonicalPath = (String) change.get(RelationshipUserCanonicalPath);
             String relationshipUserDpsId = (String) change.get(RelationshipUserDpsId);

             m_log.debug("CanonicalPath of the Node :" + canonicalPath);
             m_log.debug("topologyNodeId of the Node :" + topologyNodeId);
             m_log.debug("topologyNodeType of the Node :" + topologyNodeType);
             m_log.debug("isRelationship of the Node :" + isRelationship);
             m_log.debug("parentTnodeDspId of the Node :" + parentTnodeDspId);
             m_log.debug("relationshipUserCanonicalPath of the Node :" + relationshipUserCanonicalPath);    
             m_log.debug("DEBUG FOR THE "+ type +"ENDS");
        }

}
