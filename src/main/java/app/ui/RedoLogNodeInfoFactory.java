/*
 * Builds an ObjectIdentity2 from the node selected in the workspace's docked schema tree, copying
 * the connection details and the object or database name from that node.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraRedoLogNode;

/**
 * Obtains connection information for a given object
 */
public class RedoLogNodeInfoFactory {
    /**
     * Obtains action information from selected node
     * 
     * @return node info with connection info and/or selected object, or null
     */
    public static ObjectIdentity2 resolveNodeInfo(WorkspaceFrame window) {

        // Stays null when the window has a non-zero document limit; otherwise a node info is
        // always returned, with empty fields for other node types.
        ObjectIdentity2 ret = null;

        if( window.getDocumentLimit() == 0)
        {
            ret = new ObjectIdentity2();
    
            // The first docked frame must be a TreeSelection or the cast throws; a null selected
            // node fails both instanceof tests and yields the empty info.
            final BaseTreeNode node = ((TreeSelection)window.getDockedFrame( 0)).getTable().getSelectedNode();
            // Redo log nodes are checked before folders, so they take that branch if a node is
            // both.
            if (node instanceof OraRedoLogNode) {
                final OraRedoLogNode lognode = (OraRedoLogNode) node;
                ret.profile = lognode.getConnectionInfo();
                ret.connection = lognode.getConnection();
                // Only objectName is set for a redo log node; _database is not set on this path.
                ret.objectName = lognode.getObjectName();
            } else if (node instanceof SchemaFolderList) {
                final SchemaFolderList folder = (SchemaFolderList) node;
                
                // Folders set profile and connection the same way as redo log nodes, but
                // objectName is left unset.
                ret.profile = folder.getConnectionInfo();
                ret.connection = folder.getConnection();
                // Folders give a database but no object name.
                ret._database = folder.getDatabase();
            }
        }

        return ret;
    }
}
