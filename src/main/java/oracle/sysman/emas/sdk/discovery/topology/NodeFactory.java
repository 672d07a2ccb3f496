/*
 * Chooses the node subclass for a generic node. The checks run in order: oracle_ias type, J2EE
 * application, IAS subcomponent, then group. Any node that matches none of them gives null.
 */
package oracle.sysman.emas.sdk.discovery.topology;

public class NodeFactory
{
  public static TopoNode getNodeByTargetType(TopoNode node)
  {
    if ("oracle_ias".equals(node.getTargetType())) {
      return new IASTopoNode(node);
    }
    if (node.isJ2EEApplication()) {
      return new J2EEApplicationTopoNode(node);
    }
    if (node.isIASSubComponent()) {
      return new SystemComponentTopoNode(node);
    }
    if (node.isGroup()) {
      return new TopoNode(node);
    }
    return null;
  }
}
