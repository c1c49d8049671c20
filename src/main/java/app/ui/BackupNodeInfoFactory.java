/*
 * Builds an ObjectIdentity2 from the node selected in the workspace's docked tree. A SQL Server
 * backup node gives its connection profile, connection and object name, and a schema folder list
 * gives its profile, connection and database. It takes the same steps as
 * ArchiveLogNodeInfoFactory, with MSBackupNode in place of the Oracle node, so callers must still
 * check for a null result.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sqlserver.MSBackupNode;

/**
 * This class attempts to extract context from a few tree nodes.
 */
public final class BackupNodeInfoFactory
{
    /**
     * Returns context information of the selected node.
     * 
     * @param client
     *            - the workspace frame holding the selected node.
     * @return - returns context information or null.
     */
    public static ObjectIdentity2 resolveTarget(WorkspaceFrame client)
    {
        ObjectIdentity2 context = null;
        // A context is built only when getDocumentLimit returns 0. In every other case the method
        // returns null.
        if(client.getDocumentLimit() == 0)
        {
            context = new ObjectIdentity2();
            // This assumes docked frame 0 is a TreeSelection. Any other type throws
            // ClassCastException.
            TreeSelection dockedFrame = (TreeSelection)client
                    .getDockedFrame(0);
            SchemaTree2 table = dockedFrame.getTable();
            // With nothing selected, this node is null and neither instanceof test matches, so the
            // empty context is returned.
            BaseTreeNode baseNode = table.getSelectedNode();
            // Any other node type returns an empty context whose fields are all null, rather than
            // returning null.
            if(baseNode instanceof MSBackupNode)
            {
                MSBackupNode mgnode = (MSBackupNode)baseNode;
                context.profile = mgnode.getConnectionInfo();
                context.connection = mgnode.getConnection();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof SchemaFolderList)
            {
                SchemaFolderList mgnode = (SchemaFolderList)baseNode;
                context.profile = mgnode.getConnectionInfo();
                context.connection = mgnode.getConnection();
                // A folder sets the database but leaves objectName null.
                context._database = mgnode.getDatabase();
            }
        }
        return context;
    }
}
