/*
 * Discovers management targets by reading every MBean in a JMX server's topology domain, turning
 * each into a TopoNode, enriching the nodes with attributes, parents, children, group memberships,
 * JVM entries and farm-wide properties, and finally converting them into TargetInstance objects.
 * discover() runs these steps in a fixed order, and each step reads and changes shared state: the
 * onames list, topoNodeMap keyed by ObjectName string, the per-type maps and the farmNode and
 * masNode fields filled by classifyNodeMap. The order matters because castNodeTypes swaps the
 * generic nodes for typed ones, and later steps cast them to IASTopoNode, SystemComponentTopoNode
 * or J2EEApplicationTopoNode. Connection credentials are written into targets only when this
 * instance opened the connection itself.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emSDK.emd.dtd.TargetProperty;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.emas.sdk.discovery.topology.IASTopoNode;
import oracle.sysman.emas.sdk.discovery.topology.J2EEApplicationTopoNode;
import oracle.sysman.emas.sdk.discovery.topology.JVMTopoNode;
import oracle.sysman.emas.sdk.discovery.topology.NodeFactory;
import oracle.sysman.emas.sdk.discovery.topology.SystemComponentTopoNode;
import oracle.sysman.emas.sdk.discovery.topology.TopoNode;
import oracle.sysman.emas.sdk.discovery.util.EMMASMappingService;
import oracle.sysman.emas.sdk.discovery.util.MASConstants;
import oracle.sysman.emas.sdk.discovery.util.PrettyNamesApi;
import oracle.sysman.emas.sdk.discovery.util.Util;

public class MASTargetDiscovery
{
  public boolean debug=false;  
  /**
   * True only when a constructor opened the connection through eMASConnectionFactory;
   * addCredentialProperties and copyCredentialProperties return at once when it is false, so
   * targets found over a caller-supplied connection carry no credential properties.
   */
  public boolean createdConnection=false;
  
  /**
   * Discovery modes read by filterRequiredTargets: ALL_TARGETS keeps every node,
   * AGENT_BASED_TARGETS drops nodes of type oracle_toponode, and CMDB_ONLY_TARGETS keeps only
   * those.
   */
  public static final int ALL_TARGETS=0;
  public static final int AGENT_BASED_TARGETS=1;
  public static final int CMDB_ONLY_TARGETS=2;
  /**
   * getCMDBTargets switches this to ALL_TARGETS and leaves it there for any later discover() call
   * on the same instance.
   */
  int discoveryMode=AGENT_BASED_TARGETS; //default
  
  /**
   * Created even by the constructor that takes an existing connection; in that case its server,
   * port and credentials are never set, and close() still goes through this object.
   */
  MASConnection eMASConnectionFactory=new MASConnection();
  MBeanServerConnection connection;
  /**
   * Shared result list that discover() appends to without clearing it first, and that
   * getCMDBTargets prunes in place.
   */
  List<TargetInstance> targets=new ArrayList<TargetInstance>();
  /**
   * ObjectNames still taking part in discovery; filled by getObjectNames, shrunk by
   * filterRequiredTargets and setAllNodeAttributes, and passed as the batch to most bulk JMX
   * calls.
   */
  List<ObjectName> onames=null;
  /**
   * Keyed by ObjectName.toString(); JVM nodes added by handleJVMTargets use the OC4J key plus
   * "/JVM" and an index, so they have no matching entry in onames.
   */
  Map<String,TopoNode> topoNodeMap=new HashMap<String,TopoNode>();
  /**
   * These three maps are filled by classifyNodeMap after castNodeTypes, so their values are the
   * typed node instances.
   */
  Map<ObjectName,TopoNode> asNodeMap=new HashMap<ObjectName,TopoNode>();
  Map<ObjectName,TopoNode> oc4jNodeMap=new HashMap<ObjectName,TopoNode>();
  Map<ObjectName,TopoNode> groupNodeMap=new HashMap<ObjectName,TopoNode>();
  TopoNode masNode=null;
  /**
   * Set in getObjectNames to the MBean whose type key is FarmRoot.AdminServer; when several exist,
   * the last one iterated is kept.
   */
  ObjectName masObjectName=null;
  TopoNode farmNode=null;
  String masHost=null;
  
  public MASTargetDiscovery(MBeanServerConnection inConn)
  {
    // No credentials are known here, so createdConnection stays false and targets get no
    // credential properties.
    connection=inConn;
    createdConnection=false;
  }
  
  /**
   * Opens its own connection with the given service URL, or throws when none can be opened.
   * Credential properties, including serviceURL, will then be added to the targets.
   */
  public MASTargetDiscovery(String server, String port, String username, String password, String 
      serviceURL) throws IOException
  {
    eMASConnectionFactory.setMasServerName(server);
    eMASConnectionFactory.setMasPort(port);
    eMASConnectionFactory.setAdminUser(username);
    eMASConnectionFactory.setAdminPw(password);
    eMASConnectionFactory.setServiceURL(serviceURL);
    // A null connection is turned into an IOException, so no instance exists without a usable
    // connection.
    connection=eMASConnectionFactory.getMBeanServerConnection();
    if (connection==null) throw new IOException("Unable to connect to "+server+":"+port);
    createdConnection=true;
  }
  
  public MASTargetDiscovery(String server, String port, 
      String username, String password) throws IOException
  {
    eMASConnectionFactory.setMasServerName(server);
    eMASConnectionFactory.setMasPort(port);           

    eMASConnectionFactory.setAdminUser(username);
    eMASConnectionFactory.setAdminPw(password);
    // serviceURL is never set on this path, so the serviceURL property later written into targets
    // is whatever the factory holds by default.
    connection=eMASConnectionFactory.getMBeanServerConnection();
    if (connection==null) throw new IOException("Unable to connect to "+server+":"+port);
    createdConnection=true;
  }

  /**
   * Closes the connection this class opened, if any; call it when done with the discovery.
   */
  public void close()
  {
    eMASConnectionFactory.close();
  }

  public void setDiscoveryMode(int discoveryMode)
  {
    this.discoveryMode=discoveryMode;
  }
  
  //get the thin farm target
  public ObjectName getFarmObject() throws Exception
  {
    Map<String,String> props=new HashMap<String,String>();
    props.put("type","FarmRoot.Farm");  
    
    String domain=PrettyNamesApi.getTopologyDomain(connection);
    // The trailing ",*" makes this a pattern that matches any MBean of type FarmRoot.Farm in the
    // domain, whatever its other key properties are.
    ObjectName query=new ObjectName(domain+":"+"type"+"="+"FarmRoot.Farm"+",*");
    Set<ObjectName> nameSet=connection.queryNames(query,null);
    
     
    // Takes the first name the set yields; with several farm MBeans the choice follows the set's
    // iteration order, and with none next() throws NoSuchElementException, which getFarmTarget
    // turns into a null result.
    return nameSet.iterator().next();
  }
  
  public List<TargetInstance> getCMDBTargets() throws IOException
  {
    setDiscoveryMode(ALL_TARGETS);
    // Runs the full pipeline with every node kept, so links and farm properties are computed
    // before the non-topology targets are dropped.
    discover();
    
    //remove all other targets except topology nodes
    Iterator iter=targets.iterator();
    while (iter.hasNext())
    {
      TargetInstance tgt=(TargetInstance)iter.next();
      // Only targets of type oracle_toponode survive; they are removed from the shared targets
      // list itself, not from a copy.
      if (!"oracle_toponode".equals(tgt.getType()))
      {
        iter.remove();
      }
    }
    return targets;
  }
  
  public TargetInstance getFarmTarget() throws Exception
  {
    try
    {
      ObjectName objectName=getFarmObject();
      String type=objectName.getKeyProperty("type");
      // Maps the MBean's type key to the target type used for the node; the same mapping is used
      // for every node in getObjectNames.
      String targetType=EMMASMappingService.getEMTargetType(type);

      TopoNode node=new TopoNode();
      node.setObjectName(objectName);
      node.setPrimaryTargetType(targetType);
  
      //now get core attributes like path and name
      String[] attrs={"CanonicalPath",
                      "InternalID",
                      "UserVisibleName"};
      
      // Each JMX call's elapsed milliseconds are added to Util.jmxTime and logged in
      // Util.debugStrings; the same pattern repeats around the other timed calls.
      long l1=System.currentTimeMillis();
      AttributeList attrList=connection.getAttributes(objectName,attrs);
      long l2=System.currentTimeMillis();
      long time=l2-l1;
      Util.jmxTime+=time;
      Util.debugStrings.add("Discovery: JMX call getAttributes for Farm took "+time+" milliseconds");
      // A null AttributeList is treated as empty, and each returned attribute is handed to the
      // node one at a time.
      int attrlen=attrList==null?0:attrList.size();
      for (int j=0;attrList!=null && j<attrlen;j++)
      {
        Attribute att=(Attribute)attrList.get(j);
        node.setAttributes(att);
      }

      //get the GUID as well
      String farmGuid=(String)Util.invokeOperation(connection,node.getObjectName(),"getGUID",new Object[]{},new String[]{});
      node.addUserVisibleProperty("FarmGUID",farmGuid);    
      
      TargetInstance farmTarget=node.getTargetInstance();  
      // Has an effect only when this instance opened the connection.
      addCredentialProperties(farmTarget);
      return farmTarget;
    }
    catch (Exception ex)
    {
      
    }
    // Reached when any step above throws, including when no farm MBean exists, so callers must
    // handle a null farm target.
    return null;
  }
  
  /**
   * This is a major method which carries out the discovery.
   */
  public List<TargetInstance> discover() throws IOException
  {
    try
    {
      //1.get the list of object names
      onames=getObjectNames(connection);
    
      // With nothing in the domain, the targets list is returned as is, holding any results from
      // earlier calls.
      if (onames==null || onames.size()==0) return targets;
      
      //2.retrieve user-visible properties
      setAllNodeUserVisibleProperties(onames);
      
      //2.1 Filter the thin topology nodes based on discovery mode
      filterRequiredTargets();
      
      //3.Get the topology node types
      castNodeTypes();
      
      //3.1 group the nodes based on the types
      classifyNodeMap();
      
      //4.Now for each IAS, get additional needed information 
      setIASNodeAttributes();
      
      //5.now set application properties
      setApplicationProperties();
           
      //6.get relationships (now)
      setAllNodeChildren();
      setAllNodeGroupMembership();
      
      //7.Adopt the orphan nodes
      adoptOrphans();
      
      //8.get the JVM for each oc4j node
      getJvms();
      
      //9.Populate IAS component host and other details
      setIASComponentHost();
      
      //10.Populate MAS node properties and update the farm as per this
      setMASNodeProperties();
      
      //11.Now convert the nodes to targets
      Iterator iter=topoNodeMap.values().iterator();
      while (iter.hasNext())
      {
        TopoNode node=(TopoNode)iter.next();

        //do not process node if it does not have targetname or target type
        if (node.getTargetName()==null || "".equals(node.getTargetName()) || node.getTargetType()==null || "".equals(node.getTargetType())) continue;
        
        TargetInstance target=node.getTargetInstance();
        
        // Agent-monitored targets get MAS-prefixed credential names, the farm target gets plain
        // names, and all other targets get none.
        if (node.isAgentMonitored())
        {
          copyCredentialProperties(target);
        }
        else if ("oracle_mas_farm".equals(target.getType()))
        {
          addCredentialProperties(target);
        }
        
        targets.add(target);

      }

    }
    catch (Exception ex)
    {
      // The failure reaches the caller with its cause instead of the targets built so far.
      System.err.println("Unable to discover the targets");
      throw new IOException("Unable to discover the targets", ex);
    }
    
    return targets;
  }

  //print all the discovered targets in XML format
  public void print(List<TargetInstance> list)
  {
    Iterator iter=list.iterator();
    // Output goes to standard output; flush() at the end pushes out anything still buffered, and
    // null entries are skipped.
    XmlPrintWriter xml=new XmlPrintWriter(System.out);
    while (iter.hasNext())
    {
      TargetInstance target=(TargetInstance)iter.next();
      if (target!=null) target.printXml(xml); 
    }    

    xml.flush();
  
  }
  
  //set parent for all nodes
  public void setAllNodeParent()
  {
    ObjectName[] objectNames=onames.toArray(new ObjectName[]{});
    // The batch form of Util.invokeOperation returns one map per ObjectName, holding the
    // ObjectName under RESULT_OBJECTNAME and the operation result under RESULT_RETURNVALUE.
    Map<String,Object>[] parentsArray=Util.invokeOperation(connection,objectNames,"getParent",new Object[]{},new String[]{});
    for (int i=0;parentsArray!=null && i<parentsArray.length;i++)
    {
      if (parentsArray[i]!=null)
      {
        ObjectName obj=(ObjectName)parentsArray[i].get(MASConstants.RESULT_OBJECTNAME);
        ObjectName parent=(ObjectName)parentsArray[i].get(MASConstants.RESULT_RETURNVALUE);
        
        if (obj==null || parent==null) continue;

        TopoNode node=topoNodeMap.get(obj.toString());
        TopoNode parNode=topoNodeMap.get(parent.toString());
        
        // A parent removed by filtering or cleanup is not in the map, so the node is left without
        // a parent.
        if (node==null || parNode==null) continue;
        
        // A parent is stored as a two-element pair of target name and target type.
        String[] parTarget=new String[2];
        parTarget[0]=parNode.getTargetName();
        parTarget[1]=parNode.getTargetType();
        node.setParent(parTarget);
        // The parent ObjectName is kept so handleJVMTargets can later find the IAS node above an
        // OC4J node.
        node.setParentObjectName(parNode.getObjectName());
      }
    }
  }
  
  //set group memberships for all nodes
  public void setAllNodeGroupMembership()
  {
    ObjectName[] objectNames=onames.toArray(new ObjectName[]{});
    Map<String,Object>[] groupsArray=Util.invokeOperation(connection,objectNames,"componentGroups",new Object[]{},new String[]{});
    for (int i=0;groupsArray!=null && i<groupsArray.length;i++)
    {
      ObjectName obj=(ObjectName)groupsArray[i].get(MASConstants.RESULT_OBJECTNAME);
      ObjectName[] providers=(ObjectName[])groupsArray[i].get(MASConstants.RESULT_RETURNVALUE);
      
      // A null result leaves the node's membership untouched, while an empty array sets an empty
      // list.
      if (providers==null) continue;
      
      TopoNode node=topoNodeMap.get(obj.toString());
      
      List<String[]> list=new ArrayList<String[]>();
      for (ObjectName group:providers)
      {
      if (group==null) continue;
      
        TopoNode groupNode=topoNodeMap.get(group.toString());
        if (groupNode==null) continue;
        
        // Only nodes flagged as groups count as memberships; other providers are ignored.
        if (groupNode.isGroup())
        {
          String[] groupTarget=new String[2];
          groupTarget[0]=groupNode.getTargetName();
          groupTarget[1]=groupNode.getTargetType();
          list.add(groupTarget);
        }
      }
      node.setGroupMembership(list);
    }
  }
  
  //adopt any children which have no parent.
  public void adoptOrphans()
  {
    Iterator iter=topoNodeMap.values().iterator();
    while (iter.hasNext())
    {
      TopoNode node=(TopoNode)iter.next();
     
      //only nodes without a parent or with a topology node parent
      String parentType=node.getParentTargetType();
      // Candidates are nodes with no parent or with a topology-node parent; any other parent means
      // the node is already placed.
      if (parentType!=null && !"oracle_toponode".equals(parentType)) continue; //not an orphan
   
      boolean found=false;
      String name=node.getTargetName();
      String type=node.getTargetType();

      //try to get parent from OC4J
      Iterator oc4jIter=oc4jNodeMap.values().iterator();
      while (oc4jIter.hasNext())
      {
        TopoNode oc4jNode=(TopoNode)oc4jIter.next();
        String oc4jName=oc4jNode.getTargetName();
        
        //a longer name containing the OC4J name belongs to that OC4J
        if (name.indexOf(oc4jName)>=0 && name.length()>oc4jName.length())
        {
          node.setParent(new String[]{oc4jNode.getTargetName(),oc4jNode.getTargetType()});
          oc4jNode.addMember(name,type,null);
          found=true;
          // The first match in HashMap iteration order wins, so a node that fits several OC4J
          // names gets whichever one is iterated first.
          break;
        }
      }
      
      if (!found)
      {
        // IAS nodes are tried only after no OC4J matched, and the farm is tried last, so the most
        // specific container is preferred.
        Iterator asIter=asNodeMap.values().iterator();
        while (asIter.hasNext())
        {
          TopoNode asNode=(TopoNode)asIter.next();
          String asName=asNode.getTargetName();

          //a longer name containing the IAS name belongs to that IAS
          if (name.indexOf(asName)>=0 && name.length()>asName.length())
          {
            node.setParent(new String[]{asNode.getTargetName(),asNode.getTargetType()});
            asNode.addMember(name,type,null);
            found=true;
            break;
          }
        }
        
        // farmNode is null when the farm was filtered out, so the farm fallback is skipped.
        if (!found && farmNode!=null)
        {
          String farmName=farmNode.getTargetName();
          
          if (name.indexOf(farmName)>=0 && name.length()>farmName.length())
          {
            node.setParent(new String[]{farmNode.getTargetName(),farmNode.getTargetType()});
            farmNode.addMember(name,type,null);
          }        
        }      
      }
    }
  }

  //set children for all nodes
  public void setAllNodeChildren()
  {
    // Nodes are split into four batches because each kind answers a different JMX operation:
    // members, children, users or findAllNodes.
    List<ObjectName> groupAppObjectNames=new ArrayList<ObjectName>();
    List<ObjectName> groupObjectNames=new ArrayList<ObjectName>();
    List<ObjectName> nonGroupObjectNames=new ArrayList<ObjectName>();
    List<ObjectName> customObjectNames=new ArrayList<ObjectName>();
    
    Iterator iter=topoNodeMap.values().iterator();
    while (iter.hasNext())
    {
      TopoNode node=(TopoNode)iter.next();
         
      String type = node.getTargetType();

      //skip topology nodes
      if ("oracle_toponode".equals(type)) continue;
      
      if (node.isGroupApp()) 
      {
        // Group applications go into two batches, so they collect both their plain children and
        // their deployment-group users.
        groupAppObjectNames.add(node.getObjectName());
        nonGroupObjectNames.add(node.getObjectName());
      }
      else if (node.isGroup())
      {
        groupObjectNames.add(node.getObjectName());
      }
      else if ("oracle_content".equals(type) || 
          "oracle_ipm".equals(type) ||
          "oracle_uoa".equals(type)) 
      {
        customObjectNames.add(node.getObjectName());
      }
      else
      {
        nonGroupObjectNames.add(node.getObjectName());
      }
    }
    
    ObjectName[] groupAppObjectNamesArray=groupAppObjectNames.toArray(new ObjectName[]{});
    ObjectName[] groupObjectNamesArray=groupObjectNames.toArray(new ObjectName[]{});
    ObjectName[] nonGroupObjectNamesArray=nonGroupObjectNames.toArray(new ObjectName[]{});
    ObjectName[] customObjectNamesArray=customObjectNames.toArray(new ObjectName[]{});
    
    // The members call is made only when at least one group exists.
    if (groupObjectNamesArray.length>0)
    {
      Map<String,Object>[] memberArray=Util.invokeOperation(connection, groupObjectNamesArray,"members",new Object[]{},new String[]{});
      for (int i=0;memberArray!=null && i<memberArray.length;i++)
      {
        List<String[]> list=new ArrayList<String[]>();
        ObjectName obj=(ObjectName)memberArray[i].get(MASConstants.RESULT_OBJECTNAME);
        ObjectName[] members=(ObjectName[])memberArray[i].get(MASConstants.RESULT_RETURNVALUE);
 
        if (obj!=null)
        {
          TopoNode node=topoNodeMap.get(obj.toString());
          if (node.isGroup())
          {
            int providerLen=members==null?0:members.length;
            for (int j=0;j<providerLen;j++)
            {
              if (members[j]!=null)
              {
               TopoNode childNode=topoNodeMap.get(members[j].toString());
                if (childNode!=null)
                {
                  // Child entries are three-element arrays; the third slot, a relationship label,
                  // is left null here and is filled only for deployment-group users.
                  String[] childTarget=new String[3];
                  childTarget[0]=childNode.getTargetName();
                  childTarget[1]=childNode.getTargetType();
                  list.add(childTarget);
                }
              }
            }
            node.addGroupMembers(list);
          }
        }
      }
    }
    
    // Called even when the batch is empty; each result entry adds the node's known children as
    // members.
    Map<String,Object>[] childArray=Util.invokeOperation(connection, nonGroupObjectNamesArray,"children",new Object[]{},new String[]{});
    
    for (int i=0;childArray!=null && i<childArray.length;i++)
    {
      List<String[]> list=new ArrayList<String[]>();
      ObjectName obj=(ObjectName)childArray[i].get(MASConstants.RESULT_OBJECTNAME);
      ObjectName[] children=(ObjectName[])childArray[i].get(MASConstants.RESULT_RETURNVALUE);
      
      TopoNode node=topoNodeMap.get(obj.toString());
      
      for (ObjectName child:children)
      {
        if (child==null) continue;
      
        // Children not in topoNodeMap, such as filtered ones, are skipped.
        TopoNode childNode=topoNodeMap.get(child.toString());
        if (childNode!=null)
        {
          String[] childTarget=new String[3];
          childTarget[0]=childNode.getTargetName();
          childTarget[1]=childNode.getTargetType();
          list.add(childTarget);
        }
      }
      
      node.addMembers(list);
    }
    
    if (groupAppObjectNamesArray.length>0)
    {
      Map<String,Object>[] memberArray=Util.invokeOperation(connection, groupAppObjectNamesArray,"users",new Object[]{},new String[]{});

      for (int i=0;memberArray!=null && i<memberArray.length;i++)
      {
        List<String[]> list=new ArrayList<String[]>();
        ObjectName obj=(ObjectName)memberArray[i].get(MASConstants.RESULT_OBJECTNAME);
        ObjectName[] members=(ObjectName[])memberArray[i].get(MASConstants.RESULT_RETURNVALUE);
 
        if (obj!=null)
        {
          TopoNode node=topoNodeMap.get(obj.toString());
          if (node.isGroupApp())
          {
            int providerLen=members==null?0:members.length;
            for (int j=0;j<providerLen;j++)
            {
              if (members[j]!=null)
              {
               TopoNode childNode=topoNodeMap.get(members[j].toString());
                if (childNode!=null)
                {
                  String[] childTarget=new String[3];
                  childTarget[0]=childNode.getTargetName();
                  childTarget[1]=childNode.getTargetType();
                  childTarget[2]="Deployment Group Member";
                  list.add(childTarget);
                  
                  //now also set the deployment info in the member
                  ((J2EEApplicationTopoNode)childNode).setGroupDeployment(new String[]{node.getTargetName(),node.getTargetType(),"Deployment Group Member"});
                  // appVersion is set again from each member in turn.
                  node.addUserVisibleProperty("appVersion",((J2EEApplicationTopoNode)childNode).getVersion());
                }
              }
            }
            node.addMembers(list);
          }
        }
      }
    }
    
    if (customObjectNamesArray!=null && customObjectNamesArray.length>0)
    {
      // findAllNodes results are recorded as members of the custom node in the same way as
      // children.
      Map<String,Object>[] deploymentsArray=Util.invokeOperation(connection, customObjectNamesArray,"findAllNodes",new Object[]{},new String[]{});
      for (int i=0;deploymentsArray!=null && i<deploymentsArray.length;i++)
      {
        List<String[]> list=new ArrayList<String[]>();
        ObjectName obj=(ObjectName)deploymentsArray[i].get(MASConstants.RESULT_OBJECTNAME);
        ObjectName[] deployments=(ObjectName[])deploymentsArray[i].get(MASConstants.RESULT_RETURNVALUE);
 
        if (obj!=null)
        {
          TopoNode node=topoNodeMap.get(obj.toString());
          int providerLen=deployments==null?0:deployments.length;
          for (int j=0;j<providerLen;j++)
          {
            if (deployments[j]!=null)
            {
             TopoNode childNode=topoNodeMap.get(deployments[j].toString());
              if (childNode!=null)
              {
                String[] childTarget=new String[3];
                childTarget[0]=childNode.getTargetName();
                childTarget[1]=childNode.getTargetType();
                list.add(childTarget);
              }
            }
          }
          node.addMembers(list);
        }
      }
    }
  }
  
  //query the MBeanServer to get all the object names
  public List getObjectNames(MBeanServerConnection connection) throws Exception
  {
    Map<String,Map<String,String>> componentTypeMap=new HashMap<String,Map<String,String>>();
    Map<String,String> serializerMap=new HashMap<String,String>();
    
    Map<String,String> evaluatorProps=new HashMap<String,String>();
     
    String domain=PrettyNamesApi.getTopologyDomain(connection);
    
    // The pattern matches every MBean in the topology domain.
    ObjectName query=new ObjectName(domain+":*");
    long l1=System.currentTimeMillis();
    Set<ObjectName> onames=connection.queryNames(query,null);
    long l2=System.currentTimeMillis();
    long time=l2-l1;
    Util.jmxTime+=time;
    // invokeCount is incremented here as well as jmxTime, counting this query as one JMX call.
    Util.invokeCount++;
    Util.debugStrings.add("Discovery: JMX call queryNames took "+time+" milliseconds");
    
    // An empty result gives an empty list without building any nodes.
    if (onames==null || onames.size()==0) return new ArrayList(onames);

    Iterator iter=onames.iterator();
    while (iter.hasNext())
    {
      ObjectName obj=(ObjectName)iter.next();
      
      TopoNode node=new TopoNode();
      node.setObjectName(obj);
      String type=obj.getKeyProperty("type");
      
      // Any name whose string form contains SharedLibrary, ListeningEndpoint or Relationship is
      // removed from the queried set and gets no node.
      if (obj.toString().indexOf("SharedLibrary")<0 
          && obj.toString().indexOf("ListeningEndpoint")<0
          && obj.toString().indexOf("Relationship")<0)
      {
          if ("FarmRoot.AdminServer".equals(type))
          {
              masObjectName=obj;
          }
     
          //get the em target type corresponding to this MBean
          node.setPrimaryTargetType(EMMASMappingService.getEMTargetType(type));
          
          // Every kept MBean gets a generic TopoNode with only its ObjectName and mapped target
          // type; castNodeTypes later replaces it with a typed node.
          topoNodeMap.put(obj.toString(),node);
      }
      else
      {
        iter.remove();
      }      
    } 
    
    // The returned list keeps the set's iteration order, which the later batch calls follow.
    return new ArrayList(onames);
  }
  

  //get user-visible properties from the operation
  public void setAllNodeUserVisibleProperties(List<ObjectName> onames)
  {
    ObjectName[] objectNames=onames.toArray(new ObjectName[]{});
    // Util.getUserProperties returns the same per-ObjectName result maps as the other batch
    // helpers.
    Map<String,Object>[] propsArray=Util.getUserProperties(connection,objectNames); 

    String msg="Unable to get user visible properties from MAS. Some of the MAS topology nodes are in inconsistent state. This could be due to create/delete operations done prior to discovery";
    
    if (propsArray!=null)
    {
      int size = propsArray.length;
      for (int i=0;i<size;i++)
      {
        ObjectName obj=(ObjectName)propsArray[i].get(MASConstants.RESULT_OBJECTNAME);

        if (obj!=null)
        {
          Map attrList=(Map)propsArray[i].get(MASConstants.RESULT_RETURNVALUE);
          TopoNode node=topoNodeMap.get(obj.toString());
          // Results for names no longer in topoNodeMap are ignored.
          if (node!=null) node.setUserVisibleProperties(attrList);
        }
      }
    }
  }
  
  //remove the nodes not wanted in the current discovery mode
  public void filterRequiredTargets()
  {
    // In ALL_TARGETS mode nothing is removed.
    if (discoveryMode==ALL_TARGETS) return;
    
    Iterator iter=onames.iterator();
    while (iter.hasNext())
    {
      ObjectName obj=(ObjectName)iter.next();
      // The type checked here is still the primary type mapped in getObjectNames, because
      // castNodeTypes has not run yet.
      TopoNode node=topoNodeMap.get(obj.toString());
      
      //user only wants agent-based targets and this is topo node
      if (discoveryMode==AGENT_BASED_TARGETS && "oracle_toponode".equals(node.getTargetType()))
      {
        // Each removal is made in both topoNodeMap and onames so the later batch calls and the map
        // stay in step.
        topoNodeMap.remove(obj.toString());
        iter.remove();
      }
      //user only wants cmdb-based targets and this is not topo node
      else if (discoveryMode==CMDB_ONLY_TARGETS && !"oracle_toponode".equals(node.getTargetType()))
      {
        topoNodeMap.remove(obj.toString());
        iter.remove();
      }
    }
  }
  
  //construct different TopoNodes from the generic TopoNode based on targetType
  public void castNodeTypes()
  {
    //get other attributes like parent
    setAllNodeAttributes();
    setAllNodeParent();
    
    Iterator iter=onames.iterator();
    while (iter.hasNext())
    {
      ObjectName obj=(ObjectName)iter.next();
      TopoNode node=topoNodeMap.get(obj.toString());
      // A null from NodeFactory keeps the generic node; replacing a value for an existing key
      // while iterating onames does not change the map's structure.
      TopoNode newNode=NodeFactory.getNodeByTargetType(node);
      if (newNode!=null)
      {
        topoNodeMap.put(obj.toString(),newNode);
      }
    }    
  }
  
  //set the attributes like name and type
  public void setAllNodeAttributes()
  {
    ObjectName[] objectNames=onames.toArray(new ObjectName[]{});
    String[] attrs={"CanonicalPath",
                    "Version",
                    "InternalID",
                    "ComponentType",
                    "UserVisibleName"};
    
    // Util.getAttributes fetches the five named attributes for every name in one batch and returns
    // one result map per name.
    Map<String,Object>[] attrsArray=Util.getAttributes(connection,objectNames,attrs);
   
    for (int i=0;attrsArray!=null && i<attrsArray.length;i++)
    {
      Map map=attrsArray[i];
      ObjectName obj=(ObjectName)map.get(MASConstants.RESULT_OBJECTNAME);
      TopoNode node=topoNodeMap.get(obj.toString());
      AttributeList attrList=(AttributeList)map.get(MASConstants.RESULT_RETURNVALUE);
      int attrlen=attrList==null?0:attrList.size();
      for (int j=0;attrList!=null && j<attrlen;j++)
      {
        Attribute att=(Attribute)attrList.get(j);
        node.setAttributes(att);
      }
    }  
    
    //now clean-up topoNodeMap from the entries we could not get the info for and the system application
    Iterator iter=topoNodeMap.values().iterator();
    while (iter.hasNext())
    {
      TopoNode t=(TopoNode)iter.next();
      // Because && binds tighter than ||, this removes nodes with no target name and J2EE
      // applications whose display name is "system".
      if (null==t.getTargetName() || "".equals(t.getTargetName()) || t.isJ2EEApplication() && "system".equals(t.getDisplayName()))
      {
        // Removal goes through the iterator and is mirrored in onames, so later batches do not
        // query dropped nodes.
        iter.remove();
        onames.remove(t.getObjectName());
      }
    } 
  }
  
  public void setIASNodeAttributes()
  {
    // Only nodes classified as oracle_ias are queried for these attributes.
    ObjectName[] objectNames=asNodeMap.keySet().toArray(new ObjectName[]{});
    String[] attrs={"OracleHome",
                    "Directory",
                    "PrimaryHostName"};
    
    Map<String,Object>[] attrsArray=Util.getAttributes(connection,objectNames,attrs);
    
    if (objectNames==null || attrsArray==null) return;
    
    // The loop runs over the name count and indexes attrsArray by the same position, so it expects
    // exactly one result per name.
    int size=objectNames.length;
    
    //update java objects with attributes obtained from mbeans
    for (int i=0;i<size ;i++)
    {
      Map map=attrsArray[i];
      ObjectName obj=(ObjectName)map.get(MASConstants.RESULT_OBJECTNAME);
      // Nodes of type oracle_ias must be IASTopoNode instances after castNodeTypes for this cast
      // to hold.
      IASTopoNode node=(IASTopoNode)topoNodeMap.get(obj.toString());
      AttributeList attrList=(AttributeList)map.get(MASConstants.RESULT_RETURNVALUE);
      int attrlen=attrList==null?0:attrList.size();
      for (int j=0;attrList!=null && j<attrlen;j++)
      {
        Attribute att=(Attribute)attrList.get(j);
        node.setAttributes(att);
      }
    }
  }
  
  //get the jvms associated with the oc4j node
  public void getJvms()
  {
    Map<String,TopoNode> idMap=new HashMap<String,TopoNode>();
    
    //top level try catch for now
    try
    {
      
      //populate a reverse map whose key is the id in the new MAS
      boolean isPrettyMAS=PrettyNamesApi.isPrettyMAS(connection);
 
      Iterator iter=oc4jNodeMap.values().iterator();
      while (iter.hasNext())
      {
        TopoNode t=(TopoNode)iter.next();
        ObjectName obj=t.getObjectName();
        
        String id=null;
        if (isPrettyMAS)
        {
          id=obj.getKeyProperty("internalID");
        }
        else
        {
          id=obj.getKeyProperty("name");
        }
        
        if (id!=null)
        {
          idMap.put(id,t);
        }
      }
      
      // Pattern query for the process configuration MBeans of OC4J components, in a domain
      // separate from the topology domain.
      ObjectName obj=new ObjectName("oracle.as.pcs:type=PcsComponentConfig,exposedInterface=OC4JComponent,*");
      
      //now run getAttribute for each object name
      Map<String,Object>[] attrsArray=Util.getAttribute(connection,obj,"NumProcs");
      
      //process the array
      for (int i=0;attrsArray!=null && i<attrsArray.length ;i++)
      {
       Map map=attrsArray[i];
       ObjectName confObj=(ObjectName)map.get(MASConstants.RESULT_OBJECTNAME);

       String topologyNodeId=null;
       
       String id=null;
       if (isPrettyMAS)
       {
         id=confObj.getKeyProperty("internalID");
       }
       else
       {
         // In the other format the OC4J id sits under this key property of the configuration
         // MBean, and it is matched against the OC4J node's name key.
         id=confObj.getKeyProperty("FarmRoot.Farm.ASInstance.OC4JComponent");
       }
       
       if (id!=null)
       {
         //now find the parent oc4j
         TopoNode oc4jNode=idMap.get(id);
         if (oc4jNode!=null)
         {
           Integer attr=(Integer)map.get(MASConstants.RESULT_RETURNVALUE);
           // A missing, zero or negative NumProcs gives one JVM; for example NumProcs 3 makes
           // JVM0, JVM1 and JVM2.
           int numProcs=1;
           if (attr!=null)
           {
             int numProcsCnt=attr.intValue();
             if (numProcsCnt>0) numProcs=numProcsCnt;
           }
          handleJVMTargets(oc4jNode.getObjectName(),numProcs);
         }
       }
       }
      }
    catch (Exception ex)
    {
      // Any failure ends JVM discovery here; JVM nodes created before the failure stay in
      // topoNodeMap.
      Util.debugStrings.add("Discovery: JVMs of the OC4J components failed: "+ex);
    }
  }

  public void handleJVMTargets(ObjectName oc4jObjectName, int numProcs)
  {
    
    //now update JVM count for the oc4j
    SystemComponentTopoNode oc4jNode=(SystemComponentTopoNode)topoNodeMap.get(oc4jObjectName.toString());
    oc4jNode.addUserVisibleProperty("JvmCount",""+numProcs);

    // The OC4J node's own name and type become the parent of every JVM node created below.
    String parentName=oc4jNode.getTargetName();
    String parentType=oc4jNode.getTargetType();
    
    //also put the IAS name into the oc4j node
    String iasNodeId="";
    String iasDisplayName="";
    ObjectName iasObjectName=oc4jNode.getParentObjectName();
    // Without a parent ObjectName, the IAS name and metric node id stay empty strings.
    if (iasObjectName!=null)
    {
      //now get IAS name
      TopoNode iasNode=topoNodeMap.get(iasObjectName.toString());

      iasDisplayName=iasNode.getDisplayName();
      oc4jNode.addUserVisibleProperty("iasName",iasDisplayName);

      //the nodeId of the IAS is the metric topology node id of the JVM targets
      iasNodeId=iasNode.getNodeID();
    }
    
    for (int procId=0;procId<numProcs;procId++)
    {
      JVMTopoNode jvmNode=new JVMTopoNode();

      //create a jvm target
      jvmNode.setTargetName(oc4jNode.getTargetName()+"/JVM"+procId);
      jvmNode.setTargetType("oc4jjvm");
      jvmNode.setFarmName(oc4jNode.getFarmName());

      
      jvmNode.setDisplayName("JVM"+procId);
      jvmNode.setJvmId(procId);

      //use same parent as the oc4j
      jvmNode.setParent(new String[]{parentName,parentType});
      
      //need to set the metricTopologyNodeID with the IAS 
      jvmNode.setMetricTopologyNodeId(iasNodeId); 
      jvmNode.setComponentId(oc4jNode.getNodeID());
      jvmNode.addUserVisibleProperty("iasName",iasDisplayName);
      // The key is not an ObjectName string, so these nodes are reached only through map iteration
      // and never through onames.
      topoNodeMap.put(oc4jObjectName.toString()+"/JVM"+procId,jvmNode);
    }
  }

  private void classifyNodeMap()
  {
    Iterator iter=topoNodeMap.values().iterator();
    while (iter.hasNext())
    {
      TopoNode node=(TopoNode)iter.next();
      
      String type=node.getTargetType();
      // If several nodes share one of these two types, the last one iterated is kept.
      if ("oracle_mas_farm".equals(type))
      {
        farmNode=node;
      }
      else if ("oracle_mas".equals(type))
      {
        masNode=node;
      }
      else if ("oc4j".equals(type))
      {
        oc4jNodeMap.put(node.getObjectName(),node);
      }
      else if ("oracle_ias".equals(type))
      {
        asNodeMap.put(node.getObjectName(),node);
      }
      else if (node.isGroup())
      {
        groupNodeMap.put(node.getObjectName(),node);
      }
    }
  }

  /**
   * Links each J2EE application whose name contains an OC4J name followed by "/" to that OC4J. The
   * application is reparented only when its current parent type is "j2ee_application".
   */
  private void setApplicationProperties()
  {
    List<String> propList=new ArrayList<String>();
    Iterator iter=topoNodeMap.values().iterator();
    while (iter.hasNext())
    {
      TopoNode node=(TopoNode)iter.next();
      if ("oc4j".equals(node.getTargetType()))
      {
        // Every OC4J node is compared with every node in the map, so the cost grows with the
        // product of the two counts.
        Iterator iter1=topoNodeMap.values().iterator();
        while (iter1.hasNext())
        {
          TopoNode inode=(TopoNode)iter1.next();
          if (inode.isJ2EEApplication())
          {
            String oc4jTargetName=node.getTargetName();
            String j2eeTargetName=inode.getTargetName();
            String j2eeDisplayName=inode.getDisplayName();

            // The trailing "/" keeps "/f/i1/oc4j10/app" from matching the OC4J "/f/i1/oc4j1",
            // while "/f/i1/oc4j1/app" matches.
            if (j2eeTargetName.indexOf(oc4jTargetName+"/")>=0)
            {
              ((J2EEApplicationTopoNode)inode).setOc4jName(oc4jTargetName);
              ((J2EEApplicationTopoNode)inode).setMetricTopologyNodeID(node.getNodeID());
              String defaultType=inode.getParentTargetType();
              if ("j2ee_application".equals(defaultType))
              {
                inode.setParent(new String[]{oc4jTargetName,"oc4j"});
                node.addMember(j2eeTargetName,inode.getTargetType(),"Deployment on OC4J");
              }
            }
          }
        }
      }
    }
  }

  //get additional properties for the MAS 
  public void setMASNodeProperties()
  {
    // The farm node is filtered out in CMDB-only mode; then no farm or MAS properties are added.
    if (masObjectName==null || farmNode==null) return;
    
    long l1=System.currentTimeMillis();
    // The single-name form of Util.invokeOperation returns the operation's result directly, here
    // the admin server's ObjectName.
    ObjectName asObj=(ObjectName)Util.invokeOperation(connection, masObjectName, "getAdminServerInstance",new Object[]{},new String[]{}); 
    long l2=System.currentTimeMillis();
    long time=l2-l1;
    Util.jmxTime+=time;
    Util.debugStrings.add("Discovery: JMX call getAdminServerInstance took "+time+" milliseconds");
    
    if (asObj==null) return;

    // The admin server node may be absent from the map; then the MAS_ values below are null and no
    // host fallback is available.
    IASTopoNode asNode=(IASTopoNode)topoNodeMap.get(asObj.toString());

    l1=System.currentTimeMillis();
    String farmGuid=(String)Util.invokeOperation(connection,farmNode.getObjectName(),"getGUID",new Object[]{},new String[]{});
    l2=System.currentTimeMillis();
    time=l2-l1;
    Util.jmxTime+=time;
    Util.debugStrings.add("Discovery: JMX call getFarmGuid took "+time+" milliseconds");
    
    //update the farm node to contain the admin server object name and 
    //also later on pass the farm GUID on to constituent nodes
    farmNode.addUserVisibleProperty("FarmGUID",farmGuid); 
    farmNode.addUserVisibleProperty("masObjectName",masObjectName.toString());
    String masTopologyNodeID=null;
    // The MAS topology node id comes from the same format-dependent key property used in getJvms.
    if (PrettyNamesApi.isPrettyMAS(connection))
    {
      masTopologyNodeID=masObjectName.getKeyProperty("internalID");
    }
    else
    {
      masTopologyNodeID=masObjectName.getKeyProperty("name");
    }
    farmNode.addUserVisibleProperty("masTopologyNodeID",masTopologyNodeID);
    
    //get needed bits from the admin server node
    String MASOracleHome=null;
    String MASOracleInstance=null;
    String MASVersion=null;
    String MASHost=null;
    
    if (asNode!=null)
    {
      MASOracleHome=asNode.getOracleHome();
      MASOracleInstance=asNode.getOracleInstance();
      MASVersion=asNode.getVersion();
      MASHost=asNode.getHost();
    }

    Iterator iter=topoNodeMap.values().iterator();
    while (iter.hasNext())
    {
      TopoNode node=(TopoNode)iter.next();
      // Every node in the map gets these values, including topology nodes and the JVM nodes added
      // by getJvms.
      node.setFarmName(farmNode.getTargetName());
      node.addUserVisibleProperty("MAS_FarmGUID", farmGuid);
      node.addUserVisibleProperty("farmTopologyNodeID", farmNode.getNodeID());
      node.addUserVisibleProperty("MAS_OracleHome", MASOracleHome);
      node.addUserVisibleProperty("MAS_OracleInstance", MASOracleInstance);
      node.addUserVisibleProperty("MAS_Version", MASVersion);
      
      //set the host for the node if it is not set!
      String host=node.getHost(); 
      // Only nodes with a null or empty host take the admin server's host.
      if (host==null || "".equals(host))
      {
        node.setHost(MASHost);
      }
    }
  }

  public void setIASComponentHost()
  {
    Iterator asIter=asNodeMap.values().iterator();
    while (asIter.hasNext())
    {
      // Nodes in asNodeMap must be IASTopoNode instances for this cast to hold.
      IASTopoNode asNode=(IASTopoNode)asIter.next();
      String asName=asNode.getTargetName();
      
      Iterator iter=topoNodeMap.values().iterator();
      while (iter.hasNext())
      {
        TopoNode node=(TopoNode)iter.next();
        String type=node.getTargetType();

        // Topology nodes are skipped and never get IAS home or host values.
        if ("oracle_toponode".equals(type)) continue;
        
        String name=node.getTargetName();

        if (node instanceof IASTopoNode)
        {
          // The IAS node matches its own name and copies its own values; when several IAS names
          // are contained in one name, the last IAS iterated sets the values.
          if (name.indexOf(asName)>=0)
          {
            ((IASTopoNode)node).setOracleHome(asNode.getOracleHome());
            ((IASTopoNode)node).setOracleInstance(asNode.getOracleInstance());
            ((IASTopoNode)node).setHost(asNode.getHost());
            ((IASTopoNode)node).setASVersion(asNode.getVersion());
          }
        }
      }
    }
  }
  
  /**
   * Writes the connection settings under plain property names; used for the farm target, where
   * discover() and getFarmTarget call it.
   */
  private void addCredentialProperties(TargetInstance target)
  {
    if (!createdConnection) return;
    
    TargetProperties targetProps = target.getProperties();
    if (targetProps == null)
    {
      targetProps = new TargetProperties();
      target.setProperties(targetProps);
    }
    TargetProperty p;
    p = new TargetProperty("MachineName", eMASConnectionFactory.getMasServerName());
    targetProps.setProperty(p); 

    p = new TargetProperty("Port", eMASConnectionFactory.getMasPort());
    targetProps.setProperty(p);
    
    p = new TargetProperty("UserName", eMASConnectionFactory.getAdminUser());
    // Both the user name and the password are marked encrypted according to the shared
    // MASDiscovery.isEncrytped flag.
    p.setEncrypted(MASDiscovery.isEncrytped);
    targetProps.setProperty(p);

    p = new TargetProperty("password", eMASConnectionFactory.getAdminPw());
    p.setEncrypted(MASDiscovery.isEncrytped);
    targetProps.setProperty(p);
    
    p = new TargetProperty("serviceURL", eMASConnectionFactory.getServiceURL());
    targetProps.setProperty(p);
  }

  /**
   * Same settings as addCredentialProperties but under MAS-prefixed names, used for
   * agent-monitored targets.
   */
  private void copyCredentialProperties(TargetInstance target)
  {
    if (!createdConnection) return;
    
    TargetProperties targetProps = target.getProperties();
    if (targetProps == null)
    {
      targetProps = new TargetProperties();
      target.setProperties(targetProps);
    }
    TargetProperty p;
    p = new TargetProperty("MASMachineName", eMASConnectionFactory.getMasServerName());
    targetProps.setProperty(p); 

    p = new TargetProperty("MASPort", eMASConnectionFactory.getMasPort());
    targetProps.setProperty(p);
    
    targetProps.setProperty(p);

    p = new TargetProperty("MASUserName", eMASConnectionFactory.getAdminUser());
    p.setEncrypted(MASDiscovery.isEncrytped);
    targetProps.setProperty(p);

    p = new TargetProperty("MASPassword", eMASConnectionFactory.getAdminPw());
    p.setEncrypted(MASDiscovery.isEncrytped);
    targetProps.setProperty(p);

    p = new TargetProperty("serviceURL", eMASConnectionFactory.getServiceURL());
    targetProps.setProperty(p);
  }

}
