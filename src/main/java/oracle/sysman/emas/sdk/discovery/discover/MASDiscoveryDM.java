/*
 * Discovery-framework entry point that takes host, port, serviceURL, username and password from
 * the simple hints of the discovery scope and runs a MASTargetDiscovery with them. For each plugin
 * type, the hints of every location are merged into the instance fields; then one discovery runs
 * and its targets are handed to the output. Failures are not thrown but reported as warnings on
 * the same output.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import java.util.List;
import java.util.Map;

import oracle.sysman.emSDK.emd.disc.DiscoveryException;
import oracle.sysman.emSDK.emd.disc.DiscoveryHints;
import oracle.sysman.emSDK.emd.disc.DiscoveryIF;
import oracle.sysman.emSDK.emd.disc.DiscoveryInput;
import oracle.sysman.emSDK.emd.disc.DiscoveryOutputIF;
import oracle.sysman.emSDK.emd.disc.DiscoveryScope;
import oracle.sysman.emSDK.emd.dtd.DiscoveryWarning;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;

public class MASDiscoveryDM implements DiscoveryIF
{
    /**
     * These fields keep their values across plugin types and calls, so a key missing from later
     * hints reuses the earlier value.
     */
    String host;
    String port;
    String serviceURL;
    String username;
    String password;
 
    
    public MASDiscoveryDM()
    {
    }

    @Override
    public void discoverTargets(DiscoveryInput inputs, DiscoveryOutputIF outimpl) throws DiscoveryException
    {
        inputs.getMethodConfig();
        DiscoveryScope scope = inputs.getDiscoveryScope();
        inputs.getDiscoverySignature();
        DiscoveryHints hints = inputs.getDiscoveryHints();
         // Read the scope to understand what to do.
        List<String> types = scope.getPluginTypes();
        List<String> locs = scope.getLocationStrs();
        
        for (String plugin: types)
        {
            // Later locations overwrite keys set by earlier ones for the same plugin; hint keys
            // other than the five known ones are ignored.
            for(String loc: locs)
            {
                 Map<String, String> hintsMap = hints.getSimpleHintsForPlugin(plugin, loc);
                 for(String key: hintsMap.keySet())
                 {
                     if("host".equals(key))
                     {
                         host = hintsMap.get(key);
                     }else if("port".equals(key))
                     {
                         port = hintsMap.get(key);
                     }else if("serviceURL".equals(key))
                     {
                         serviceURL = hintsMap.get(key);
                     }else if("username".equals(key))
                     {
                         username = hintsMap.get(key);
                     }else if("password".equals(key))
                     {
                         password = hintsMap.get(key);
                     }
                 }
            }
            
            getTargets(outimpl);
        }
        
    }
    
    private void getTargets(DiscoveryOutputIF outimpl)
    {
       MASTargetDiscovery mas = null;
       try
       {
              // get the targets 
          mas = new MASTargetDiscovery(host,port,username,password,serviceURL);
          List<TargetInstance> targets = mas.discover();
          outimpl.addTargets(targets);
          
           
       }catch(Exception ex)
       {
           // One warning carries the exception message and four more carry the connection
           // settings; the password is left out.
           addWarning("MAS Discovery",ex.getMessage(), outimpl);
           addWarning("MAS Discovery: host is ", host, outimpl);
            addWarning("MAS Discovery: port is ", port, outimpl);
              addWarning("MAS Discovery: username is ", username, outimpl);
            addWarning("MAS Discovery: serviceURL is ", serviceURL, outimpl);
       }finally
       {
           // Closed in finally whether discovery succeeded or failed; mas is null only when the
           // constructor threw.
           if (mas != null)
               mas.close();
       }
      
    }
    
    private void addWarning(String context, String warning, DiscoveryOutputIF outimpl)
    {
             DiscoveryWarning warn = new DiscoveryWarning(context,warning);
            outimpl.addWarning(warn);
    }
}
