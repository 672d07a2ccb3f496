/*
 * Builds the naming strings for one deployed J2EE application from its MBean ObjectName plus farm,
 * domain and location. When the ObjectName carries a non-empty Application key, its
 * ApplicationVersion key is split at the first "#" into an application version and a deployment
 * version. These feed a display name, an app name and the target paths. Both names are computed
 * once and cached, so the setters must run before the first getDisplayName or getAppName call.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import java.util.Hashtable;

import javax.management.ObjectName;

public class J2EEAppNameObject {

  private boolean _isONGlbalNameSpace = false;
  private String _attribAppName;
  private String _displayName = null;
  private String _appName;
  private ObjectName _objectName;
  private String _attribVersionIdent;
  private String _appVersion = null;
  private String _depVersion = null;
  private String _farmName;
  private String _domainName;
  private String _location;
  private static String DEL_POUND = "#";
  private static String DEL_COMMA = ",";

  private J2EEAppNameObject(){}

  public J2EEAppNameObject(ObjectName pObjectName, String pFarm, String pDom, String pLoc){

    _objectName = pObjectName;
    _farmName = pFarm;
    _domainName = pDom ;
    _location = pLoc ;

    // is this the new style
    String lAppName = (_objectName == null) ? null : _objectName.getKeyProperty("Application");

    if(lAppName!=null && lAppName.length() > 0){
      // new style
      _isONGlbalNameSpace = true;
      // Only new-style names set _isONGlbalNameSpace; a null ObjectName or an empty Application
      // key leaves every name field null until the setters are called.
      setAttribAppName(_objectName.getKeyProperty("Application"));
      setAttribVersionIdent(_objectName.getKeyProperty("ApplicationVersion"));
    }

  }

  void setAttribAppName(String pAppName){
    _attribAppName = pAppName;
  }

  void setAttribVersionIdent(String pVIden){
    _attribVersionIdent = pVIden;

    if(_attribVersionIdent!=null){
      _attribVersionIdent = _attribVersionIdent.trim();
      if(!_attribVersionIdent.isEmpty()){
        int lIndex = _attribVersionIdent.indexOf(DEL_POUND);
        if(lIndex > 0){
          _appVersion = _attribVersionIdent.substring(0, lIndex);
          _depVersion = _attribVersionIdent.substring(lIndex + 1);
        }
        else{
          _appVersion = _attribVersionIdent;
        }
      }
    }
  }

  /**
   * With app "disco", versions "1.0" and "V2", a comma delimiter gives "disco(1.0,V2)"; with no
   * deployment version the result is "disco(1.0)", and with no version just "disco".
   */
  private String createName(String pDelimeter){
      String retu = null;
      if(_appVersion==null){
        retu = _attribAppName;
      }
      else if(_depVersion == null){
        retu = _attribAppName + "(" + _appVersion + ")";
      }
      else{
        retu = _attribAppName + "(" + _appVersion + pDelimeter + _depVersion + ")";
      }

      return retu;
  }

  String getTargetName(){
    return "/" + _farmName +
      "/" + _domainName +
      "/" + _location +
      "/" + this.getDisplayName();
  }

  /**
   * Same path as getTargetName, but it ends in the bare application name with no version suffix.
   */
  String getTargetNameWOV(){
    return "/" + _farmName +
      "/" + _domainName +
      "/" + _location +
      "/" + _attribAppName;
  }

  String getDisplayName(){

    if(_displayName==null){
      _displayName = createName(DEL_COMMA);
    }

    return _displayName;
  }

  String getAppName(){

    if(_appName==null){
      _appName = createName(DEL_POUND);
    }

    return _appName;
  }

  String getAppVersion(){

    return _appVersion;
  }

  String getDepVersion(){
    return _depVersion;
  }

  ObjectName getRuntimeMBean(ObjectName pAConfigObjectName) throws Exception{
    // example "ACount-1.1#Aplication-1:ServerRuntime=PreSeeded-1,Name=ACount-1.1.1.0_1.1.2.0,Type=ApplicationRuntime,ApplicationVersion=1.1.2.0,ApplicationIdentifier=ACount-1.1.1.0,Location=PreSeeded-1"

    String lDomain = pAConfigObjectName.getDomain() ;
    String lName = pAConfigObjectName.getKeyProperty("Name");
    // Requires a Name key, since replace on null throws NullPointerException; "#" becomes "_", so
    // "ACount#1" turns into "ACount_1".
    lName = lName.replace("#", "_");
    String lLoc = pAConfigObjectName.getKeyProperty("Location");

    Hashtable lTable = new Hashtable();
    // The Location value fills both ServerRuntime and Location; other keys of the config name,
    // such as ApplicationVersion, are not carried over.
    lTable.put("ServerRuntime", lLoc);
    lTable.put("Name", lName);
    lTable.put("Location", lLoc);
    lTable.put("Type", "ApplicationRuntime");

    ObjectName retu = new ObjectName(lDomain, lTable);

    return retu;
  }

  public static void main(String[] args) {
    J2EEAppNameObject lObj1 = new J2EEAppNameObject(null, "f", "d", "l");
    lObj1.setAttribAppName("disco");
    lObj1.setAttribVersionIdent("1.0");
    // Prints "Target Name=/f/d/l/disco(1.0)" twice; the second line comes from the cached display
    // name.
    System.out.println("Target Name=" + lObj1.getTargetName());
    System.out.println("Target Name=" + lObj1.getTargetName());

  }
}
