/*
 * Builds the object identity of the node selected in the first docked tree frame, but only when
 * the frame's document limit is 0; otherwise null is returned.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraRedoLogFileNode;

public final class NodeInfoBuilder {
  public static ObjectIdentity2 createInfo(WorkspaceFrame frame) {
	ObjectIdentity2 info = null;

    if (frame.getDocumentLimit() == 0) {
      info = new ObjectIdentity2();
      TreeSelection cf = (TreeSelection)frame.getDockedFrame(0);
      BaseTreeNode node = cf.getTable().getSelectedNode();

      // Redo log nodes fill the schema from the group name and also the object name; schema
      // folders fill the database; any other node leaves the info blank.
      if (node instanceof OraRedoLogFileNode) {
        OraRedoLogFileNode roln = (OraRedoLogFileNode)node;
        info.profile = roln.getContext();
        info.connection = roln.getConnection();
        info._schema = roln.getGroupName();
        info.objectName = roln.getObjectName();
      }
      else if (node instanceof SchemaFolderList) {
        SchemaFolderList sf = (SchemaFolderList)node;
        info.profile = sf.getConnectionInfo();
        info.connection = sf.getConnection();
        info._database = sf.getDatabase();
      }
    }

    return info;
  }
}
