/*
 * Identifies the object behind the node selected in the workspace's first docked tree, but only
 * when the shell's document limit is zero; otherwise it returns null. Array-type nodes supply
 * profile, connection, database, schema and object name, and folder lists supply the first three.
 * Any other node yields an identity with those fields unset.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraArrayTypeNode;

public final class SchemaNodeDescriber
{
  public static ObjectIdentity2 describeNode(WorkspaceFrame shell)
  {
    ObjectIdentity2 id = null;

    if (shell.getDocumentLimit() == 0)
    {
      id = new ObjectIdentity2();
      // Assumes docked frame 0 is a TreeSelection; anything else fails the cast.
      TreeSelection df = (TreeSelection)shell.getDockedFrame(0);
      BaseTreeNode rn = df.getTable().getSelectedNode();
      if ((rn instanceof OraArrayTypeNode)) {
        OraArrayTypeNode actNode = (OraArrayTypeNode)rn;
        id.profile = actNode.getContext();
        id.connection = actNode.getConnection();
        id._database = actNode.getDatabase();
        id._schema = actNode.getSchema();
        id.objectName = actNode.getObjectName();
      } else if ((rn instanceof SchemaFolderList)) {
        SchemaFolderList sf = (SchemaFolderList)rn;
        id.profile = sf.getConnectionInfo();
        id.connection = sf.getConnection();
        id._database = sf.getDatabase();
      }

    }

    return id;
  }
}
