/*
 * Builds the identity of the tablespace or schema folder list selected in a frame's tree, for use
 * as the target of a later operation. It reads the selected node of the first docked frame only
 * when the frame's document limit is 0. For the four tablespace node types it copies the context,
 * connection and object name. A schema folder list supplies its connection info, connection and
 * database instead.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2Tablespace81Node;
import com.torsalor.datastudio.schematree.informix.InfSpaceNode;
import com.torsalor.datastudio.schematree.oracle.OraTablespaceNode;
import com.torsalor.datastudio.schematree.postgresql.PGTablespaceNode;

public final class TablespaceTargetFactory {
    public static ObjectIdentity2 createTarget(WorkspaceFrame inputFrame) {
        ObjectIdentity2 objectIdentity = null;
        // For any other limit the method returns null, so callers must handle a null result.
        if (inputFrame.getDocumentLimit() == 0) {
            // Created before the node type is checked, so a null or unmatched node yields an
            // identity with no fields filled in.
            objectIdentity = new ObjectIdentity2();
            // The first docked frame must be a TreeSelection, or this cast throws.
            final BaseTreeNode treeNode = ((TreeSelection) inputFrame.getDockedFrame(0)).getTable().getSelectedNode();
            if (treeNode instanceof OraTablespaceNode) {
                final OraTablespaceNode node = (OraTablespaceNode) treeNode;
                objectIdentity.profile = node.getContext();
                objectIdentity.connection = node.getConnection();
                objectIdentity.objectName = node.getObjectName();
            } else if (treeNode instanceof DB2Tablespace81Node) {
                final DB2Tablespace81Node node2 = (DB2Tablespace81Node) treeNode;
                objectIdentity.profile = node2.getContext();
                objectIdentity.connection = node2.getConnection();
                objectIdentity.objectName = node2.getObjectName();
            } else if (treeNode instanceof InfSpaceNode) {
                final InfSpaceNode node3 = (InfSpaceNode) treeNode;
                objectIdentity.profile = node3.getContext();
                objectIdentity.connection = node3.getConnection();
                objectIdentity.objectName = node3.getObjectName();
            } else if (treeNode instanceof PGTablespaceNode) {
                final PGTablespaceNode node4 = (PGTablespaceNode) treeNode;
                objectIdentity.profile = node4.getContext();
                objectIdentity.connection = node4.getConnection();
                objectIdentity.objectName = node4.getObjectName();
            } else if (treeNode instanceof SchemaFolderList) {
                final SchemaFolderList folderList = (SchemaFolderList) treeNode;
                // Folder lists take the profile from getConnectionInfo and fill _database rather
                // than objectName.
                objectIdentity.profile = folderList.getConnectionInfo();
                objectIdentity.connection = folderList.getConnection();
                objectIdentity._database = folderList.getDatabase();
            }
        }
        return objectIdentity;
    }
}
