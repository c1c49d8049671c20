/*
 * Builds an ObjectIdentity2 for the node selected in the frame's first docked panel. It copies the
 * profile, connection, database, schema and object name from whichever of the listed node types is
 * selected. When the frame's document limit is nonzero it returns null. For any other node type it
 * returns an identity whose fields are left unset.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sqlserver.MSDefaultNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDefaultNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyEventNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQEventNode;

/**
 * Used to gather common information of the given schema node. */
public final class SchemaNodeInfoFactory
{
	/**
	 * Build the common schema source information for the given node. */
	public static ObjectIdentity2 buildNodeInfo(WorkspaceFrame frame)
	{
		ObjectIdentity2 node = null;

		if (frame.getDocumentLimit() == 0)
		{
			/**
			 * Initialize result set. */
			node = new ObjectIdentity2();
			// Assumes docked frame 0 is a TreeSelection; any other type makes this cast throw
			// ClassCastException.
			BaseTreeNode selection = ((TreeSelection)frame.getDockedFrame(0)).getTable().getSelectedNode();
			if (selection instanceof MSDefaultNode)
			{
				MSDefaultNode n = (MSDefaultNode)selection;
				// Each node type exposes its profile through a different getter: getContext,
				// getSession or getAc.
				node.profile = n.getContext();
				node.connection = n.getConnection();
				node._database = n.getDatabase();
				node._schema = n.getSchema();
				node.objectName = n.getObjectName();				
			}
			else if (selection instanceof SybaseDefaultNode)
			{
				SybaseDefaultNode n = (SybaseDefaultNode)selection;
				node.profile = n.getSession();
				node.connection = n.getConnection();
				node._database = n.getDatabase();
				node._schema = n.getSchema();
				node.objectName = n.getObjectName();				
			}
			else if (selection instanceof SyAnyEventNode)
			{
				SyAnyEventNode n = (SyAnyEventNode)selection;
				node.profile = n.getAc();
				node.connection = n.getConnection();
				node._database = n.getDatabase();
				node._schema = n.getSchema();
				node.objectName = n.getObjectName();				
			}
			else if (selection instanceof SyIQEventNode)
			{
				SyIQEventNode n = (SyIQEventNode)selection;
				node.profile = n.getContext();
				node.connection = n.getConnection();
				node._database = n.getDatabase();
				node._schema = n.getSchema();
				node.objectName = n.getObjectName();				
			}
			else if (selection instanceof SchemaFolderList)
			{
				// A folder list supplies no schema or object name, so those fields stay unset.
				SchemaFolderList n = (SchemaFolderList)selection;
				node.profile = n.getConnectionInfo();
				node.connection = n.getConnection();
				node._database = n.getDatabase();				
			}
		}
		
		return node;
	}
}
