/*
 * Builds an ObjectIdentity2 from the node selected in the schema tree of the workspace's first
 * docked frame. It reads the profile, connection and name from a profile node, or the connection
 * info, connection and database from a schema list.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraProfileNode;

public final class ProfileNodeInfoFactory {
	
	/**
	 * Returns null unless getDocumentLimit() is 0.
	 */
	public static ObjectIdentity2 createConnectionInfo(WorkspaceFrame frame) {
		ObjectIdentity2 connInfo = null;
		if(frame.getDocumentLimit()==0){
			connInfo = new ObjectIdentity2();
			// The docked frame at index 0 must be a TreeSelection, or the cast throws.
			TreeSelection selected = (TreeSelection) frame.getDockedFrame(0);
			// When no node is selected, null matches neither instanceof test, so an empty identity
			// comes back.
			SchemaTree2 objectTree = selected.getTable();
			// Any other node type gives an empty ObjectIdentity2 with no fields set.
			BaseTreeNode treeNode = objectTree.getSelectedNode();
			if(treeNode instanceof OraProfileNode){
				OraProfileNode profileNode = (OraProfileNode)treeNode;
				connInfo.profile = profileNode.getContext();
				connInfo.connection = profileNode.getConnection();
				connInfo.objectName = profileNode.getObjectName();	
			}else if(treeNode instanceof SchemaFolderList){
				SchemaFolderList schemaListNode = (SchemaFolderList)treeNode;
				connInfo.profile = schemaListNode.getConnectionInfo();
				connInfo.connection = schemaListNode.getConnection();
				// Schema lists fill _database instead of objectName.
				connInfo._database = schemaListNode.getDatabase();
			}
		}
		return connInfo;
	} 	
}
