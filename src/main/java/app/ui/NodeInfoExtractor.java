/*
 * Tests the selected node against each known type in turn and copies that type's profile,
 * connection and names into the matching identity fields. Any other selection gives an identity
 * whose fields all keep their defaults.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2ContainerNode;
import com.torsalor.datastudio.schematree.db2.DB2ContainersNode;
import com.torsalor.datastudio.schematree.oracle.OraDatafileNode;
import com.torsalor.datastudio.schematree.oracle.OraDatafilesNode;

/**
 * Identity of the datafile or container node selected in the frame's tree: the tablespace name
 * in _tableName and the file (an Oracle datafile, a DB2 container path) in objectName. Returns
 * null unless the frame's document limit is 0.
 */
public final class NodeInfoExtractor {

	public static ObjectIdentity2 createNodeInfo(WorkspaceFrame frame) {
		ObjectIdentity2 nodeInfo = null;
		// With any other document limit, the tree is never read and the method returns null.
		if (frame.getDocumentLimit() == 0) {
			nodeInfo = new ObjectIdentity2();
			// Docked frame 0 must be a TreeSelection.
			BaseTreeNode selected = ((TreeSelection) frame.getDockedFrame(0)).getTable().getSelectedNode();
			// The datafile and container folder branch must stay before the plain SchemaFolderList
			// branch. Those folders are also cast to SchemaFolderList, so they would otherwise
			// take the later branch and lose their tablespace name.
			if (selected instanceof OraDatafileNode) {
				OraDatafileNode node = (OraDatafileNode) selected;
				nodeInfo.profile = node.getSession();
				nodeInfo.connection = node.getConnection();
				nodeInfo._tableName = node.getTablespaceName();
				nodeInfo.objectName = node.getObjectName();
			} else if (selected instanceof DB2ContainerNode) {
				DB2ContainerNode node = (DB2ContainerNode) selected;
				nodeInfo.profile = node.getContext();
				nodeInfo.connection = node.getConnection();
				// For a DB2 container, the tablespace comes from getObjectName and the container
				// path from getFilePath.
				nodeInfo._tableName = node.getObjectName();
				nodeInfo.objectName = node.getFilePath();
			} else if (selected instanceof OraDatafilesNode || selected instanceof DB2ContainersNode) {
				// A folder of one tablespace's files.
				SchemaFolderList list = (SchemaFolderList) selected;
				nodeInfo.profile = list.getConnectionInfo();
				nodeInfo.connection = list.getConnection();
				nodeInfo._database = list.getDatabase();
				nodeInfo._tableName = list.getObjectName();
			} else if (selected instanceof SchemaFolderList) {
				// Any other folder list sets only the profile, connection and database, and no
				// names.
				SchemaFolderList list = (SchemaFolderList) selected;
				nodeInfo.profile = list.getConnectionInfo();
				nodeInfo.connection = list.getConnection();
				nodeInfo._database = list.getDatabase();
			}
		}
		return nodeInfo;
	}
}
