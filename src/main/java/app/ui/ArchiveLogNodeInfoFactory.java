/*
 * Turns the selection in a workspace's docked tree into an ObjectIdentity2. The result holds the
 * connection profile and connection, plus the object name of an Oracle archive log node or the
 * database of a schema folder list.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraArchiveLogNode;

public final class ArchiveLogNodeInfoFactory {
    /**
     * Builds a ConnectionInfo object for the first docked frame of the given frame.
     *
     * @param frame frame where connection info is requested.
     * @return ConnectionInfo for the docked frame, null if it cannot be resolved
     */
    public static ObjectIdentity2 buildConnectionInfo(WorkspaceFrame frame) {
        ObjectIdentity2 coremetaConn = null;
        // Only a limit of 0 builds a result. Any other value returns null.
        if (frame.getDocumentLimit() == 0) {
            coremetaConn = new ObjectIdentity2();
            // Docked frame 0 must be a TreeSelection, or the cast throws ClassCastException.
            BaseTreeNode node = ((TreeSelection)frame.getDockedFrame(0)).getTable().getSelectedNode();
           
            // A null or other node matches neither branch, and the caller gets an object with no
            // fields set.
            if (node instanceof OraArchiveLogNode)
            	{
            		OraArchiveLogNode logNode = (OraArchiveLogNode) node;
            		coremetaConn.profile = logNode.getContext();
            		coremetaConn.connection = logNode.getConnection();
            		coremetaConn.objectName =  logNode.getObjectName();
            		
            	}
            else if (node instanceof SchemaFolderList){
                SchemaFolderList folder = (SchemaFolderList) node;
                coremetaConn.profile = folder.getConnectionInfo();
                coremetaConn.connection = folder.getConnection();
                coremetaConn._database = folder.getDatabase();
            }
        }
        return coremetaConn;
    }
}
