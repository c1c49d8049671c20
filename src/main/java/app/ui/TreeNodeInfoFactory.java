package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraTableTypeNode;

/**
 * Produces identity objects describing the node selected in the schema tree.
 */
public final class TreeNodeInfoFactory
{
    /**
     * Builds the identity of the selected schema tree node, or returns null
     * when the frame's document limit is not zero.
     */
    public static ObjectIdentity2 create(WorkspaceFrame frame)
    {
        ObjectIdentity2 info = null;
        
        if (frame.getDocumentLimit() == 0)
        {
            info = new ObjectIdentity2();
            
            // Assumes docked frame 0 is a TreeSelection; any other frame type makes this cast
            // throw.
            BaseTreeNode selectedNode = ((TreeSelection) frame.getDockedFrame(0)).getTable().getSelectedNode();
            
            // A node under a folder list, such as a view or trigger offering Create, takes the
            // folder's fields. Any other selected node type, including none, returns an identity
            // whose fields are left unset.
            if (selectedNode instanceof OraTableTypeNode)
            {
                OraTableTypeNode node = (OraTableTypeNode) selectedNode;
                
                info.profile = node.getContext();
                info.connection = node.getConnection();
                info._database = node.getDatabase();
                info._schema = node.getSchema();
                info.objectName = node.getObjectName();
            }
            else if (selectedNode instanceof SchemaFolderList || (selectedNode != null && selectedNode.getParent() instanceof SchemaFolderList))
            {
                // A folder list sets only the profile, connection and database; the schema and
                // object name stay unset.
                SchemaFolderList node = (SchemaFolderList) (selectedNode instanceof SchemaFolderList ? selectedNode : selectedNode.getParent());
                
                info.profile = node.getConnectionInfo();
                info.connection = node.getConnection();
                info._database = node.getDatabase();
            }
        }
        
        return info;
    }
}
