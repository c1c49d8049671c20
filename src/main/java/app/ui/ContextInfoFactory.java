/*
 * Builds an ObjectIdentity2 from the node selected in the tree of docked frame 0, but only when
 * the frame's document limit is 0; otherwise it returns null. Oracle object-type nodes fill
 * profile, connection, database, schema and object name. Schema folder lists fill only profile,
 * connection and database. Any other node yields an empty object.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraObjectTypeNode;

public final class ContextInfoFactory {

	public static ObjectIdentity2 createFromContext(WorkspaceFrame parent) {
		ObjectIdentity2 res = null;
		if (parent.getDocumentLimit() == 0) {
			res = new ObjectIdentity2();
			TreeSelection f = (TreeSelection)parent.getDockedFrame(0);
			BaseTreeNode node = f.getTable().getSelectedNode();
			if (node instanceof OraObjectTypeNode) {
				OraObjectTypeNode typeNode = (OraObjectTypeNode)node;
				res.profile = typeNode.getContext();
				res.connection = typeNode.getConnection();
				res._database = typeNode.getDatabase();
				res._schema = typeNode.getSchema();
				res.objectName = typeNode.getObjectName();
			}else if (node instanceof SchemaFolderList) {
				SchemaFolderList dbNode = (SchemaFolderList)node;
				res.profile = dbNode.getConnectionInfo();
				res.connection = dbNode.getConnection();
				res._database = dbNode.getDatabase();
			}
		}
		return res;
	}
}
