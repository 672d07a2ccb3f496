/*
 * Command-line front end that reads flag/value pairs, builds a MASTargetDiscovery against the
 * given host and port, and prints the discovered targets between <Targets> tags on standard
 * output. The -out value chooses between full discovery, CMDB targets, the farm target alone, or
 * the default discovery. Any exception yields an error message, the usage line and an empty
 * <Targets></Targets> block, so the output stays well-formed. The finally block closes the
 * discovery, writes Util.debugStrings to standard error and reports JMX time against total time.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emSDK.emd.dtd.TargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetProperties;
import oracle.sysman.emas.sdk.discovery.util.Util;

public class MASDiscovery
{
    /**
     * Set only by -encrypted; it stays true when that flag is absent.
     */
    static boolean isEncrytped = true;
    public static void printUsage()
    {
        System.err.println("java oracle.sysman.emas.sdk.discovery.discover.MASDiscovery -host <hostname> -port <port> -username <username> -password <password> [-serviceURL <serviceURL> -debug <true|false> ] -out <all | farm | agent | cmdb> ");
    }
    
    public static void main(String[] args)
    {
        boolean debug = false;
        String host = "localhost";
        String port = "9999";
        String outType = "agent";
        String username = "";
        String password = "";
        String serviceURL = null;
        
        long ts = System.currentTimeMillis();
        MASTargetDiscovery mas = null;
         
        try
        {    
            // With no arguments the usage is printed, but the run goes on with the defaults:
            // localhost:9999 and empty credentials.
            if (args == null || args.length == 0)
            {
                printUsage();
            }
               
                // Arguments are read in pairs, flag then value, and flags are matched
                // case-insensitively. An unknown flag is skipped together with its value. A flag
                // without a value throws ArrayIndexOutOfBoundsException, which the catch below
                // turns into the empty result.
                for (int i = 0; i < args.length; i += 2)
            {
                     if ("-host".equalsIgnoreCase(args[i]))
                     {
                         host = args[i+1];
                     } else if ("-port".equalsIgnoreCase(args[i]))
                     {
                         port = args[i+1];
                     }   else if ("-username".equalsIgnoreCase(args[i]))
                     {
                         username = args[i+1];
                     }  else if ("-password".equalsIgnoreCase(args[i]))
                     {
                         password = args[i+1];
                     }  else if ("-serviceURL".equalsIgnoreCase(args[i]))
                     {
                         serviceURL = args[i+1];
                     } else if ("-out".equalsIgnoreCase(args[i]))
                     {
                         outType = args[i+1];
                     }    else  if("-debug".equalsIgnoreCase(args[i]))
                     {
                         // Boolean.parseBoolean yields true only for "true" in any letter case;
                         // any other value means false.
                         debug = Boolean.parseBoolean(args[i+1]);
                     } else if("-encrypted".equalsIgnoreCase(args[i]))
                     {
                         isEncrytped = Boolean.parseBoolean(args[i+1]);
                     }   
                   }
             if(debug)     
                     System.out.println("Connecting with " + host + ":" + 
                              port + " " +
                             username + " "+
                               "********" + " "+
                               serviceURL );
                 // A -serviceURL value goes to the five-argument constructor; without one, the
                 // four-argument constructor is used.
                 if(null != serviceURL)
                      mas = new MASTargetDiscovery(host,port,
                               username,password,
                               serviceURL);
                 else
                     mas = new MASTargetDiscovery(host,port,
                              username,password);  
                mas.debug = debug; 
            List<TargetInstance> targets = null;
            
            // Only "all" sets discovery mode ALL_TARGETS; any unknown -out value falls through to a default
            // discover().
            if("all".equalsIgnoreCase(outType)){
                mas.setDiscoveryMode(MASTargetDiscovery.ALL_TARGETS);
                   targets = mas.discover();
            }else if("cmdb".equalsIgnoreCase(outType)){
               targets =  mas.getCMDBTargets();
            }else if("farm".equalsIgnoreCase(outType)){
                // drop the credentials from the farm target before printing it
                TargetInstance tgt = mas.getFarmTarget();
                TargetProperties tp = tgt.getProperties();
                tp.removeProperty("UserName");
                tp.removeProperty("password");
               targets = new ArrayList<TargetInstance>();
               targets.add(tgt);
            }
            else {
                    targets = mas.discover();
            }
            System.out.println("<Targets>");
            mas.print(targets);
            System.out.println("</Targets>");
        }catch (Exception ex)
        {
             // Only host, port and username are echoed; the password is masked.
             System.err.println("Error connecting to MAS with  host    : " + host + 
                                                     "\n                              port    : " + port + 
                                                     "\n                              username: " + username + 
                                                     "\n                              password: " + "********");
            
             if(debug)  {
                 ex.printStackTrace();
             }
             printUsage();
             System.out.println("<Targets>");
             System.out.println("</Targets>");
   
          
        }finally
        {
            // mas stays null when argument parsing or construction failed, and then there is
            // nothing to close.
            if (mas != null)
                mas.close();
            // ts becomes the elapsed milliseconds, and the processing figure is that minus
            // Util.jmxTime; 5000 in total with 3200 spent in JMX gives 1800.
            ts = System.currentTimeMillis() - ts;
            int size = Util.debugStrings != null? Util.debugStrings.size():0;
            for(int i=0; i < size; i++)
            {
                System.err.println(Util.debugStrings.get(i));
                
            }
            System.err.println("Total of ("+Util.invokeCount+") JMX calls took :" + Util.jmxTime + "milliseconds to finish"); 
            System.err.println("Processing in EM took :" + (ts-Util.jmxTime) + "milliseconds to finish");
            System.err.println("Total Discovery time is :" + (ts) + "milliseconds.");
        }
        
    }
    

}
