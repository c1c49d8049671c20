/*
 * Builds an ObjectIdentity2 from the node selected in the tree of docked frame 0. Rollback-segment
 * nodes supply a profile, a connection and an object name, while schema folder lists supply a
 * profile, a connection and a database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraRollbackSegNode;

public final class SelectedNodeInfos
{

  public static ObjectIdentity2 getNodeInfo(WorkspaceFrame cp)
  {
    ObjectIdentity2 ci = null;

    // A result is built only when getDocumentLimit() returns 0; otherwise null is returned. Any
    // other node type yields an empty ObjectIdentity2.
    if (cp.getDocumentLimit() == 0)
    {
      ci = new ObjectIdentity2();
      TreeSelection cf = (TreeSelection)cp.getDockedFrame(0);
      BaseTreeNode node = cf.getTable().getSelectedNode();

      if (node instanceof OraRollbackSegNode)
      {
        OraRollbackSegNode rsn = (OraRollbackSegNode)node;
        ci.profile = rsn.getContext();
        ci.connection = rsn.getConnection();
        ci.objectName = rsn.getObjectName();
      }
      else if (node instanceof SchemaFolderList)
      {
        SchemaFolderList sf = (SchemaFolderList)node;
        ci.profile = sf.getConnectionInfo();
        ci.connection = sf.getConnection();
        ci._database = sf.getDatabase();
      }
    }

    return ci;
  }
}
