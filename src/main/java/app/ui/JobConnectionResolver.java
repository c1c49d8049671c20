/*
 * Builds an ObjectIdentity2 from the node selected in the first docked tree frame, and only when
 * getDocumentLimit() is 0; in any other case it returns null. An MSJobNode supplies profile,
 * connection and object name, and a SchemaFolderList supplies profile, connection and database.
 * Any other node gives an empty identity.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sqlserver.MSJobNode;

public final class JobConnectionResolver {
	public static ObjectIdentity2 resolveJobConnection(WorkspaceFrame docPanel) {
		ObjectIdentity2 context = null;

		if (docPanel.getDocumentLimit() == 0) {
			context = new ObjectIdentity2();

			BaseTreeNode node = ((TreeSelection) docPanel.getDockedFrame(0)).getTable().getSelectedNode();
			if (node instanceof MSJobNode) {
				MSJobNode jn = (MSJobNode) node;
				context.profile = jn.getContext();
				context.connection = jn.getConnection();
				context.objectName = jn.getObjectName();
			} else if (node instanceof SchemaFolderList) {
				SchemaFolderList folder = (SchemaFolderList) node;
				context.profile = folder.getConnectionInfo();
				context.connection = folder.getConnection();
				context._database = folder.getDatabase();
			}
		}

		return context;
	}
}
