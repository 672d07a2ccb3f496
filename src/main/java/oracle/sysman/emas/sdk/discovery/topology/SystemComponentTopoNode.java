/*
 * Describes an IAS system component. On top of the inherited associations, it adds one association
 * to its parent IAS target when both parent entries are set.
 */
package oracle.sysman.emas.sdk.discovery.topology;

import oracle.sysman.emSDK.emd.dtd.AssocTargetInstance;
import oracle.sysman.emSDK.emd.dtd.TargetInstance;

public class SystemComponentTopoNode extends IASTopoNode
{
  public SystemComponentTopoNode()
  {
    super();
  }

  public SystemComponentTopoNode(TopoNode node)
  {
    super(node);
  }

  public void initializeAssociations(TargetInstance targetInstance)
  {
    super.initializeAssociations(targetInstance);
    if (parentTarget != null && parentTarget[0] != null && parentTarget[1] != null) {
      // Element 0 and element 1 of parentTarget follow the fixed "ias" argument.
      AssocTargetInstance assoc = new AssocTargetInstance("ias", parentTarget[0], parentTarget[1]);
      targetInstance.addAssocTargetInstance(assoc);
    }
  }

}
