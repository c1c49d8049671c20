/*
 * Builds an ObjectIdentity2 from the node selected in the frame's schema tree. It reads docked
 * frame 0 as a TreeSelection, takes the selected node of its SchemaTree2, and copies connection
 * details from an Oracle materialized-view node or a schema folder list.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraMatViewNode;

/**
 * Returns an ObjectIdentity2 for the node selected in the frame's tree,
 * or null when the frame's document limit is not 0.
 */

public class MatViewNodeInfoFactory {

	public static ObjectIdentity2 createNodeInfo(WorkspaceFrame frame) {

		ObjectIdentity2 nodeInfo = null;

		if (frame.getDocumentLimit() == 0) {

			nodeInfo = new ObjectIdentity2();

			// Docked frame 0 is cast to TreeSelection, and any other type there throws
			// ClassCastException.
			TreeSelection treeSelect = (TreeSelection) frame.getDockedFrame(0);

			SchemaTree2 table = treeSelect.getTable();

			// If this is null, both instanceof tests below fail and the empty identity is
			// returned.
			BaseTreeNode selected = table.getSelectedNode();

			// Other node types return an empty ObjectIdentity2 rather than null.
			if (selected instanceof OraMatViewNode) {

				OraMatViewNode oraMatViewNode = (OraMatViewNode) selected;

				// All five fields are filled here, including the schema and object name that the
				// folder case leaves unset.
				nodeInfo.profile = oraMatViewNode.getContext();
				nodeInfo.connection = oraMatViewNode.getConnection();
				nodeInfo._database = oraMatViewNode.getDatabase();
				nodeInfo._schema = oraMatViewNode.getSchema();

				nodeInfo.objectName = oraMatViewNode.getObjectName();

			} else if (selected instanceof SchemaFolderList) {

				SchemaFolderList list = (SchemaFolderList) selected;

				// A folder list fills only profile, connection and database, leaving schema and
				// object name unset.
				nodeInfo.profile = list.getConnectionInfo();
				nodeInfo.connection = list.getConnection();
				nodeInfo._database = list.getDatabase();

			}
		}

		return nodeInfo;
	}

}
