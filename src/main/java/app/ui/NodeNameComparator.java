/*
 * Orders storage rows by their node names ignoring case; a row without a node counts as an empty
 * name, so it sorts before any named row.
 */
package app.ui;

import java.util.Comparator;

class NodeNameComparator implements Comparator {
  final OracleStoragePanel panel;
  NodeNameComparator(OracleStoragePanel oraclestoragepanel) {
    super();
    panel = oraclestoragepanel;
  }
  @Override
  public int compare(Object obj, Object obj1) {
    OraStorageNodeRow row = (OraStorageNodeRow) obj;
    OraStorageNodeRow row1 = (OraStorageNodeRow) obj1;
    return (row.getNode() != null ? row.getNode().name : "").compareToIgnoreCase(row1.getNode() != null ? row1.getNode().name : "");
  }
}
