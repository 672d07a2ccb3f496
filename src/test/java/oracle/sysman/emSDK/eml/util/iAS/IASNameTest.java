package oracle.sysman.emSDK.eml.util.iAS;

import static org.junit.Assert.assertEquals;

import oracle.sysman.emSDK.emd.comm.EMDClient;
import oracle.sysman.stubs.emd.StandInAgent;

import org.junit.Test;

public class IASNameTest
{
  @Test
  public void displayAndInternalNamesFromTheLocalAgent() throws Exception
  {
    StandInAgent agent = StandInAgent.start(0, "stubs/emd-agent.xml", null, null);
    EMDClient.setEmdConnParams(agent.getUrl(), "/u01/ias1", "10.1.2.0");
    try
    {
      assertEquals("Web Cache", IASName.getDisplayName("ias1.example.com_Web Cache", "oracle_webcache"));
      // An unknown name is returned as given rather than causing an error.
      assertEquals("nosuch", IASName.getDisplayName("nosuch", "oc4j"));
      // The internal name differs from the display name: "Web Cache" becomes "WebCache".
      assertEquals("WebCache", IASName.getIasInternalName("ias1.example.com_Web Cache", "oracle_webcache", null));
      assertEquals("home", IASName.getIasInternalName("ias1.example.com_home", "oc4j", null));
      assertEquals("nosuch", IASName.getIasInternalName("nosuch", "oc4j", null));
    }
    finally
    {
      agent.stop();
    }
    // Looked up once per thread: the stopped agent is not asked again.
    assertEquals("home", IASName.getDisplayName("ias1.example.com_home", "oc4j"));
  }
}
