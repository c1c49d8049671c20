package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sqlserver.MSOperatorNode;

public final class NodeInfoBuilder2 {

  /**
   * Returns null unless the frame's document limit is 0. In that case the first docked frame must
   * be a TreeSelection, or the cast fails.
   */
  public static ObjectIdentity2 buildNodeInfo(WorkspaceFrame frame) {
    ObjectIdentity2 info = null;
    if(frame.getDocumentLimit() == 0) {
      info = new ObjectIdentity2();
      TreeSelection componentFrame = (TreeSelection)frame.getDockedFrame(0);
      BaseTreeNode node = componentFrame.getTable().getSelectedNode();
      // Only operator and schema-folder nodes fill in the identity. Any other node yields an empty
      // ObjectIdentity2, not null.
      if(node instanceof MSOperatorNode) {
        MSOperatorNode operatorNode = (MSOperatorNode)node;
        info.profile = operatorNode.getServerInfo();
        info.connection = operatorNode.getConnection();
        info.objectName = operatorNode.getObjectName();
      } else if(node instanceof SchemaFolderList) {
        SchemaFolderList folderList = (SchemaFolderList)node;
        info.profile = folderList.getConnectionInfo();
        info.connection = folderList.getConnection();
        info._database = folderList.getDatabase();
      }
    }
    return(info);
  }
}
