/*
 * Checks J2EEAppNameObject's names. main prints two identical target-name lines. A '#' inside
 * ApplicationVersion splits it into versions, which the target name joins with a comma while the
 * app name keeps the '#'.
 */
package oracle.sysman.emas.sdk.discovery.discover;

import static org.junit.Assert.assertEquals;

import javax.management.ObjectName;

import oracle.sysman.TestHelper;

import org.junit.Test;

public class J2EEAppNameObjectTest
{
  @Test
  public void mainPrintsTheTargetName() throws Exception
  {
    // capture returns stdout at index 0; the expected text is two identical lines.
    assertEquals("Target Name=/f/d/l/disco(1.0)\nTarget Name=/f/d/l/disco(1.0)\n",
                 TestHelper.capture(() -> J2EEAppNameObject.main(new String[0]))[0]);
  }

  @Test
  public void globalNamespaceNameCarriesApplicationAndVersions() throws Exception
  {
    J2EEAppNameObject name = new J2EEAppNameObject(
        new ObjectName("com.bea:Name=x,Application=app,ApplicationVersion=1.0#2"), "f", "d", "s1");
    // Version "1.0#2" becomes "(1.0,2)" in the target name, while the name without version stops
    // at the application.
    assertEquals("/f/d/s1/app(1.0,2)", name.getTargetName());
    assertEquals("app(1.0#2)", name.getAppName());
    assertEquals("/f/d/s1/app", name.getTargetNameWOV());

    // a '#' in first place does not split the versions
    name = new J2EEAppNameObject(new ObjectName("com.bea:Application=app,ApplicationVersion=#2"), "f", "d", "s1");
    assertEquals("app(#2)", name.getDisplayName());
  }
}
