/*
 * Reads plug-in registrations from each Oracle home's sysman/config directory and runs every
 * loadable plug-in class over one shared target list. getPluginInfo parses each matching XML file
 * into a Name/ClassName/Comments map, keeping the first map seen for each class name.
 * getPluginClassList keeps only the class names that load, and the public addPluginTargets hands
 * the same list to each plug-in in turn, so every plug-in works on the output of the one before
 * it. Faults in parsing, loading or a plug-in are logged or printed rather than thrown, and the
 * work goes on with whatever is left.
 */
package oracle.sysman.emas.sdk.model.mas;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.emSDK.conf.ConfigManager;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.xml.XmlPrintWriter;
import oracle.sysman.util.logging.log4j.Log4jLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Finds the discovery plug-ins registered in the config directories of the
 * Oracle homes and lets each of them rework the list of transient targets.
 */
public class DiscoveryPlugInFrameworkBase 
{
  /**
   * Shared by all the static methods; parse, load and plug-in failures are logged here instead of
   * being thrown to callers.
   */
  private static Log4jLogger s_log = Log4jLogger.getLogger(DiscoveryPlugInFrameworkBase.class);  

/**
 * Passes the target list through every registered plug-in class that could be loaded.
 */
   public static void addPluginTargets(List<TargetInstance> pList, MBeanServerConnection conn, String secureTargetName, String secureTargetType, Date lastQueryTime)
   {
       // The config directories are rescanned on each call. The order follows the Oracle home list
       // and then the order that File.list returns, which is not sorted.
       List<String> pluginClassList = getPluginClassList();
       for(String pluginClass: pluginClassList)
       {
           // The result is ignored because the work is done on pList itself. If one plug-in fails,
           // the list keeps its previous contents and the next plug-in still runs.
           addPluginTargets(pList, conn, secureTargetName, secureTargetType, lastQueryTime, pluginClass); 
       }
   }
/**
 * Instantiates the given plug-in class and replaces the contents of the list with the
 * targets it returns. Returns null if the plug-in fails.
 */
   private static List<TargetInstance> addPluginTargets(List<TargetInstance> pList, 
                                                        MBeanServerConnection  conn,
                                                        String                 secureTargetName, 
                                                        String                 secureTargetType, 
                                                        Date                   lastQueryTime, 
                                                        String                 className)
   {
   try
      {
       // newInstance needs an accessible no-argument constructor. A class that does not implement
       // the interface fails the cast with ClassCastException, which is caught below.
       Class lClass = Class.forName(className);
       DiscoveryPlugInFrameworkItf lFAPlugin = (DiscoveryPlugInFrameworkItf) lClass.newInstance();

       TargetInstance[] lPluginTargets = lFAPlugin.getPluginTransientTargets(secureTargetName, secureTargetType, pList, conn); 
       // A null array from the plug-in is a failure: it is logged and the list left as it was.
       if (lPluginTargets == null)
       {
         s_log.error(className + " returned no targets");
         return null;
       }
       // The list is cleared only after the plug-in returns a non-null array, so a failed plug-in
       // cannot empty it. For example, 3 targets in and an array of 5 back leaves exactly those 5;
       // an empty array leaves the list empty.
       pList.clear();
       for(int i=0; i< lPluginTargets.length; i++)
       {
           pList.add(lPluginTargets[i]);
       }
       return pList;
      }
   catch(Throwable th)
      {    
       // Throwable also covers errors such as NoClassDefFoundError raised inside plug-in code, so
       // one broken plug-in does not stop the loop in the caller.
       s_log.error(th.getLocalizedMessage(), th);
       return null;
      }
   }

   /**
    * Writes the targets as XML inside a Targets element to the named file. Exceptions print a
    * stack trace, and the finally block closes the writer if it was opened.
    */
   private static void saveTargets2File(String targetFileName, List<TargetInstance> allInstances)
   {
       XmlPrintWriter writer = null;
       try 
      {
        writer = new XmlPrintWriter(new PrintWriter(targetFileName), true);
        writer.println("<Targets>");
          for(TargetInstance lInst: allInstances)
         {
          if (lInst == null)
            {
          	writer.println("<Target Not found>");
            continue;
            }
        	lInst.printXml(writer);
          }
        writer.println("</Targets>");
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }
	 finally
	  {
        if (writer != null)
          writer.close();
      }
   }
       
   private static String getConfigDir(String oh)
   {
       if (oh == null)
         oh = "";

       // The trailing separator lets callers append a file name directly. On Unix, the home
       // /u01/oh gives /u01/oh/sysman/config/, and a null home gives /sysman/config/.
       return oh+File.separator+"sysman"+File.separator + "config"+File.separator;
   }

   /**
    * Never returns null. The result is empty when ConfigManager has no instance, and an exception
    * part way through returns only the maps collected up to that point.
    */
   public static List<Map> getPluginInfo()
   {
       List<Map> pluginInfoList = new ArrayList<Map>();
       try
      {

       ConfigManager cm = ConfigManager.getInstance();
       List<String> oracleHomeList = null;

       if (cm == null)
         return pluginInfoList;
       
       oracleHomeList = ConfigManager.getOracleHomeList();

       if (oracleHomeList != null)
      {
		for (String oracleHome:oracleHomeList)
         {
           File directory = new File(getConfigDir(oracleHome));
           // File.list returns null when the directory does not exist or is not a directory. Such
           // homes are skipped by the check below. A file named
           // DiscoveryPlugInFrameworkRegistration_x.xml matches the filter.
           String[] configFiles = directory.list(
                               new FilenameFilter() 
                               {
                                  public boolean accept(File dir, String name) 
                                  {
                                    if (name != null && name.startsWith("DiscoveryPlugInFrameworkRegistration") && name.endsWith(".xml"))
                                      return true;
                                    return false;
                                  }
                               });

           if (configFiles == null || configFiles.length == 0)
             continue;

           for (String config:configFiles)
          {
            String stdXMLFile = getConfigDir(oracleHome)+config;
            // readOneConfigFile never returns null, but the map may lack ClassName if the file was
            // malformed or did not set it.
            Map<String,String> configMap = readOneConfigFile(stdXMLFile);
            boolean alreadyIn = false;
            String name = configMap.get("ClassName");
            // A plug-in class registered in several homes is only listed once
            for (Map configMap2:pluginInfoList)
           {
              // The first registration of a class wins, and later duplicates are dropped together
              // with their Name and Comments. A map with no ClassName never matches, so it is
              // always added; getPluginClassList skips it later.
              if(name != null && name.equals((String)configMap2.get("ClassName")))
               {
                 alreadyIn = true;
                 break;
               }
           }
            if (!alreadyIn)
              pluginInfoList.add(configMap);
           }
         }
      }
       return pluginInfoList;
      }
   catch(Throwable th)
      {    
       s_log.error(th.getLocalizedMessage(), th);
       return pluginInfoList;
      }
   }
   
   public static List<String> getPluginClassList()
   {
        List<String> classList = new ArrayList<String>();
        List<Map> mapList = getPluginInfo();
        if(mapList != null)
        {
            for(Map configMap: mapList)
            {
                String className = null;
                // Scanning the keys gives the same result as get("ClassName").
                for(Object key: configMap.keySet())
                {
            		String value = (String)configMap.get(key);
            		
                  if("ClassName".equals(key))
                    className = value;		
                  
                }
                if(className != null && className.length()>0)
                {
                Class lClass = null;
                try {
                  // Class.forName also initializes the class. Only ClassNotFoundException is
                  // handled here, so errors such as NoClassDefFoundError pass up to the caller.
                  lClass = Class.forName(className);
                } catch(ClassNotFoundException cnfe) {
                  lClass = null;
			    }
			    if(lClass != null)
				{
				  	System.out.println("classloading succeeded for " + className + ".");
				    // Loading succeeded here, but addPluginTargets loads the class again and also
				    // has to construct it.
				    classList.add(className);
			    }
				else
                    System.out.println("classloading failed for " + className + ", skipping.");
                }
        }
            
        }
        return classList;
    
}
   private static Map<String,String> readOneConfigFile(String stdXMLFile)
   {
       Map<String,String> configMap = new HashMap<String,String>();

       try
      {

       String name             = null;
       String className        = null;
       String comments         = null;

       File file = new File(stdXMLFile);
       DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
       // External entities are not resolved
       builder.setEntityResolver(
                               new EntityResolver()
                               {
                                  public InputSource resolveEntity(String publicId, String systemId)
                                  {
                                    // Returning an empty source means the systemId is never
                                    // opened, so a DOCTYPE that points to a missing DTD still
                                    // parses.
                                    return new InputSource(new StringReader(""));
                                  }
                               });
       Document doc = builder.parse(file);

       NodeList nodelist = doc.getElementsByTagName("DiscoveryPlugInFrameworkRegistration");
       // This takes the first DiscoveryPlugInFrameworkRegistration element in the document, and
       // only its direct children are read. If there is no such element, root is null,
       // getChildNodes throws, and the catch returns an empty map.
       Node root = nodelist.item(0);
       nodelist = root.getChildNodes();

       for (int i = 0;i < nodelist.getLength();i++)
        {
           Node node = nodelist.item(i);

           // A repeated element overwrites the earlier value. An empty element has no first child,
           // and the resulting exception empties the whole result. Values are not trimmed, so "
           // a.B " keeps its spaces and will not load as a class.
           if ("Name".equals(node.getNodeName()))
               name = node.getFirstChild().getNodeValue();
           if ("ClassName".equals(node.getNodeName()))
               className = node.getFirstChild().getNodeValue();
           if ("Comments".equals(node.getNodeName()))
               comments = node.getFirstChild().getNodeValue();
        }

       // The puts run only after the loop finishes, so any failure while reading leaves the map
       // empty rather than half filled.
       if (name != null)
           configMap.put("Name", name);
       if (className != null)
           configMap.put("ClassName", className);
       if (comments != null)
           configMap.put("Comments", comments);
      }
   catch (Exception ex)
      {
       s_log.error(ex.getLocalizedMessage(), ex);
      }
       
       return configMap;
   }

}
