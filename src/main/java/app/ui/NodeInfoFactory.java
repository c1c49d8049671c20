/*
 * Builds an ObjectIdentity2 for the node selected in the frame's first docked tree by copying
 * details from one of three node kinds. A nickname node also supplies schema and object name, and
 * a nickname-list node supplies schema; a schema folder list supplies only profile, connection and
 * database. Fields that a branch does not set keep their default values.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2NicknameNode;
import com.torsalor.datastudio.schematree.db2.DB2NicknamesNode;

public final class NodeInfoFactory
{
    /**
     * Returns null unless getDocumentLimit() is 0. Docked frame 0 must be a TreeSelection, or the
     * cast throws. Any other node type yields an ObjectIdentity2 with no fields set.
     */
    public static ObjectIdentity2 buildInfo(WorkspaceFrame frame)
    {
        ObjectIdentity2 info = null;
        if (frame.getDocumentLimit() == 0)
        {
            info = new ObjectIdentity2();
            BaseTreeNode node = ((TreeSelection)frame.getDockedFrame(0)).getTable().getSelectedNode();
            // The instanceof checks run in this order, so a node that matches more than one type
            // takes the first matching branch.
            if (node instanceof DB2NicknameNode)
            {
                DB2NicknameNode nicknameNode = (DB2NicknameNode)node;
                // Here profile comes from getContext, while the other two branches use
                // getConnectionInfo.
                info.profile = nicknameNode.getContext();
                info.connection = nicknameNode.getConnection();
                info._database = nicknameNode.getDatabase();
                info._schema = nicknameNode.getSchema();
                info.objectName = nicknameNode.getObjectName();
            }
            else
            if (node instanceof DB2NicknamesNode)
            {
                DB2NicknamesNode nicknamesNode = (DB2NicknamesNode)node;
                info.profile = nicknamesNode.getConnectionInfo();
                info.connection = nicknamesNode.getConnection();
                info._database = nicknamesNode.getDatabase();
                info._schema = nicknamesNode.getSchema();
            }
            else
            if (node instanceof SchemaFolderList)
            {
                SchemaFolderList folderList = (SchemaFolderList)node;
                info.profile = folderList.getConnectionInfo();
                info.connection = folderList.getConnection();
                info._database = folderList.getDatabase();
            }
        }
        return info;
    }
}
