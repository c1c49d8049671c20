/*
 * Turns the schema tree's selected node into an ObjectIdentity2 for buffer pool actions. The
 * result carries the profile and connection, plus either an object name or a database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2BufferPoolNode;

public final class BufferPoolNodeInfoFactory
{

	public static ObjectIdentity2 createNodeInfo(WorkspaceFrame frame)
	{
		ObjectIdentity2 nodeinfo = null;
		// Returns null unless the document limit is 0. Docked frame 0 must then be a
		// TreeSelection. Node types other than these two give an empty ObjectIdentity2.
		if(frame.getDocumentLimit()==0){
			nodeinfo = new ObjectIdentity2();
			// Reads the node that is selected in the tree shown by docked frame 0.
			BaseTreeNode array = ((TreeSelection)frame.getDockedFrame(0)).getTable().getSelectedNode();
			if(array instanceof DB2BufferPoolNode){
				DB2BufferPoolNode node = (DB2BufferPoolNode)array;
				// A buffer pool node supplies an object name. A folder list supplies a database
				// instead and leaves objectName unset.
				nodeinfo.profile = node.getContext();
				nodeinfo.connection = node.getConnection();
				nodeinfo.objectName = node.getObjectName();
			}else if(array instanceof SchemaFolderList){
				SchemaFolderList node = (SchemaFolderList)array;
				nodeinfo.profile = node.getConnectionInfo();
				nodeinfo.connection = node.getConnection();
				nodeinfo._database = node.getDatabase();
			}
		}
		return nodeinfo;
	}
}
