/*
 * Turns the schema tree selection into an ObjectIdentity2 for named cache actions. It reads the
 * selected node from the tree in docked frame 0 and copies the connection profile and connection
 * from it, plus either the object name or the database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sybase.SybaseCacheNode;

/**
 * This is a helper class to abstract how you obtain a connection and connection information
 * from the current selection in a GUI component.  The client should not need to know how to 
 * obtain the Connection and ConnectionProfile.
 */
public final class CacheNodeInfoFactory {

	/**
	 * Resolve the current selection from a WorkspaceFrame.  This associates a ConnectionProfile
	 * and Connection with the current selection.  If the frame has documents open, returns null.
	 * @param frame
	 * @return ObjectIdentity2 or null if it can't be resolved
	 */
	public static ObjectIdentity2 resolveSelection(WorkspaceFrame frame) {
		
		// The result is null only when the document limit is not zero. Otherwise an object is
		// always returned, with its fields unset if the selection is neither node type.
		ObjectIdentity2 objectId = null;
		if (frame.getDocumentLimit() == 0) {
			objectId = new ObjectIdentity2();
			// Assumes docked frame 0 is a TreeSelection; the cast fails otherwise.
			TreeSelection r = (TreeSelection)frame.getDockedFrame(0);
			
			// The selected node may be of any type, so the instanceof checks below decide which
			// fields are filled.
			BaseTreeNode currNode = r.getTable().getSelectedNode();
			// A Sybase cache node supplies an object name. A folder list supplies a database
			// instead.
			if (currNode instanceof SybaseCacheNode) {

				SybaseCacheNode sybNode = (SybaseCacheNode)currNode;
				// A cache node provides its profile through getContext, while a folder list
				// provides it through getConnectionInfo.
				objectId.profile = sybNode.getContext();
				objectId.connection = sybNode.getConnection();
				objectId.objectName = sybNode.getObjectName();
			} else if (currNode instanceof SchemaFolderList) {
				SchemaFolderList scf = (SchemaFolderList)currNode;
				objectId.profile = scf.getConnectionInfo();
				objectId.connection = scf.getConnection();
				objectId._database = scf.getDatabase();
			}
		}

		// Callers must handle null, and even a non-null result may have no connection or profile
		// set.
		return objectId;
	}

}
