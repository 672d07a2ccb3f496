/*
 * Table-driven checks of two mappings: Util.getAssociationName for a composite and member target
 * type, and EMMASMappingService.getEMTargetType for a dotted topology path. Each row holds the
 * inputs and the expected result, and the assertion message names the row, so a failure shows
 * which case broke.
 */
package oracle.sysman.emas.sdk.discovery.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest
{
  @Test
  public void associationNamesFollowCompositeAndMemberTypes()
  {
    // Pairs with no specific name fall back to cmdb_association, e.g. oc4j with oracle_apache; the
    // order of the pair matters, since oracle_apache with oc4j also gives cmdb_association while
    // oracle_ias with oc4j gives ias.
    String[][] cases = {
      { "oracle_mas_farm", "oracle_toponode", "cmdb_association" },
      { "oracle_toponode", "oc4j", "cmdb_association" },
      { "j2ee_application_group", "j2ee_application", "Deployment Group Member" },
      { "oc4j_mas_group", "j2ee_application_group", "Deployment on Group" },
      { "oc4j_mas_group", "oc4j", "Group Member" },
      { "oracle_mas_group", "oracle_apache", "Group Member" },
      { "oc4j", "j2ee_application", "Deployment on OC4J" },
      { "oc4j", "oc4jjvm", "JVM" },
      { "oc4j", "oracle_apache", "cmdb_association" },
      { "j2ee_application", "j2ee_application", "Parent Application" },
      { "oracle_mas_farm", "oc4j_mas_group", "Farm Member" },
      { "oracle_ias", "oc4j", "ias" },
      { "oracle_mas", "oracle_ias", "mas" },
      { "oracle_apache", "oc4j", "cmdb_association" } };
    for (String[] c : cases)
      assertEquals(c[0] + " / " + c[1], c[2], Util.getAssociationName(c[0], c[1]));
  }

  @Test
  public void topologyTypesMapToTargetTypesAndTheRestToTopologyNodes()
  {
    // Only the listed paths map to target types; an application under a Group becomes
    // j2ee_application_group, an application nested in an application stays j2ee_application, and
    // an unlisted path, the bare root or null gives oracle_toponode.
    String[][] cases = {
      { "FarmRoot.Farm", "oracle_mas_farm" },
      { "FarmRoot.AdminServer", "oracle_mas" },
      { "FarmRoot.Farm.ASInstance", "oracle_ias" },
      { "FarmRoot.Farm.ASInstance.OC4JComponent", "oc4j" },
      { "FarmRoot.Farm.ASInstance.OHSComponent", "oracle_apache" },
      { "FarmRoot.Farm.ASInstance.OC4JComponent.OC4JApplication", "j2ee_application" },
      { "FarmRoot.Farm.ASInstance.OC4JComponent.OC4JApplication.OC4JApplication", "j2ee_application" },
      { "FarmRoot.Farm.Group", "oracle_mas_group" },
      { "FarmRoot.Farm.Group.OC4JComponent.OC4JApplication", "j2ee_application_group" },
      { "FarmRoot.Farm.CDBDomainRoot.CDBDomain", "oracle_content" },
      { "FarmRoot.Farm.Group.OC4JComponent", "oracle_toponode" },
      { "FarmRoot", "oracle_toponode" },
      { null, "oracle_toponode" } };
    // The null row passes a null message, which assertEquals accepts.
    for (String[] c : cases)
      assertEquals(c[0], c[1], EMMASMappingService.getEMTargetType(c[0]));
  }
}
