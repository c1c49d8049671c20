package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sqlserver.MSAlertNode;

public final class NodeContextResolver {

    /**
     * Resolves the node context for operations based on the selected tree node.
     * Returns an ObjectIdentity2 containing profile, connection and database or object name
     * information, or null when the frame's document limit is not 0.
     */
    public static ObjectIdentity2 resolveContext(WorkspaceFrame frame) {
        ObjectIdentity2 context = null;

        // Any non-zero document limit yields null.
        if (frame.getDocumentLimit() == 0) {
            // Created for every selected node type. For nodes other than the two below, profile
            // and connection stay unset, so callers must check them.
            context = new ObjectIdentity2();
            // Assumes docked frame 0 is a TreeSelection.
            BaseTreeNode selectedNode = ((TreeSelection) frame.getDockedFrame(0)).getTable().getSelectedNode();

            // Alert nodes set the object name, and folder lists set the database. Only one of the
            // two is ever filled.
            if (selectedNode instanceof MSAlertNode) {
                MSAlertNode alertNode = (MSAlertNode) selectedNode;
                context.profile = alertNode.getContext();
                context.connection = alertNode.getConnection();
                context.objectName = alertNode.getObjectName();
            } else if (selectedNode instanceof SchemaFolderList) {
                SchemaFolderList folderList = (SchemaFolderList) selectedNode;
                context.profile = folderList.getConnectionInfo();
                context.connection = folderList.getConnection();
                context._database = folderList.getDatabase();
            }
        }

        return context;
    }
}
