/*
 * Turns the process node selected in a workspace's tree into an ObjectIdentity2 carrying its
 * profile, connection and object name. create reads the workspace's document limit, takes the tree
 * selection from docked frame 0, asks its table for the selected node and copies fields from it
 * according to the node's concrete class. There is one branch per process node class, plus one for
 * a schema folder list. The class keeps no state between calls, so each call returns a fresh
 * identity or null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2ProcessNode;
import com.torsalor.datastudio.schematree.informix.InfProcessNode;
import com.torsalor.datastudio.schematree.mysql.MyProcessNode;
import com.torsalor.datastudio.schematree.oracle.OraProcessNode;
import com.torsalor.datastudio.schematree.postgresql.PGProcessNode;
import com.torsalor.datastudio.schematree.sqlserver.MSProcessNode;
import com.torsalor.datastudio.schematree.sybase.SybaseProcessNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyProcessNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQProcessNode;

/**
 * Builds an ObjectIdentity2 from the tree node behind the first docked editor frame.
 */
public final class ServerSessionNodeInfoFactory {
	/**
	 * Static and stateless: the result depends only on the frame's document limit and on the node
	 * selected at the moment of the call. A null selected node fails every instanceof test, so it
	 * gives an identity with no fields set rather than an exception.
	 */
	public static ObjectIdentity2 create(WorkspaceFrame parent) {
		ObjectIdentity2 createdInfo = null;
		// Only a document limit of 0 produces an identity. Any other value returns null, so
		// callers must check for null.
		if (parent.getDocumentLimit() == 0) {
			// The identity is created before the cast and the lookup, so if either of them throws,
			// this partly built object is dropped and never returned.
			createdInfo = new ObjectIdentity2();
			// The cast assumes docked frame 0 is a TreeSelection. Anything else throws
			// ClassCastException.
			TreeSelection editorFrame = (TreeSelection) parent.getDockedFrame(0);
			// The node is read once, and every branch below works on this single reference. If
			// getTable returned null, this line would throw NullPointerException.
			BaseTreeNode nodeRef = editorFrame.getTable().getSelectedNode();
			// The first matching instanceof wins. Reordering the chain matters only if one of
			// these node types extends another.
			if (nodeRef instanceof DB2ProcessNode) {
				DB2ProcessNode db2NodeRef = (DB2ProcessNode) nodeRef;
				// getContext is the profile source for most process node classes, and its value is
				// stored in profile as it comes.
				createdInfo.profile = db2NodeRef.getContext();
				createdInfo.connection = db2NodeRef.getConnection();
				// Every process branch fills objectName, and none of them touches _database.
				createdInfo.objectName = db2NodeRef.getObjectName();
			} else if (nodeRef instanceof InfProcessNode) {
				InfProcessNode infNodeRef = (InfProcessNode) nodeRef;
				createdInfo.profile = infNodeRef.getContext();
				createdInfo.connection = infNodeRef.getConnection();
				createdInfo.objectName = infNodeRef.getObjectName();
			} else if (nodeRef instanceof MSProcessNode) {
				MSProcessNode msNodeRef = (MSProcessNode) nodeRef;
				createdInfo.profile = msNodeRef.getContext();
				createdInfo.connection = msNodeRef.getConnection();
				createdInfo.objectName = msNodeRef.getObjectName();
			} else if (nodeRef instanceof MyProcessNode) {
				MyProcessNode myNodeRef = (MyProcessNode) nodeRef;
				createdInfo.profile = myNodeRef.getContext();
				createdInfo.connection = myNodeRef.getConnection();
				createdInfo.objectName = myNodeRef.getObjectName();
			} else if (nodeRef instanceof PGProcessNode) {
				PGProcessNode pgNodeRef = (PGProcessNode) nodeRef;
				createdInfo.profile = pgNodeRef.getContext();
				createdInfo.connection = pgNodeRef.getConnection();
				createdInfo.objectName = pgNodeRef.getObjectName();
			} else if (nodeRef instanceof OraProcessNode) {
				OraProcessNode oraNodeRef = (OraProcessNode) nodeRef;
				createdInfo.profile = oraNodeRef.getContext();
				createdInfo.connection = oraNodeRef.getConnection();
				createdInfo.objectName = oraNodeRef.getObjectName();
			} else if (nodeRef instanceof SybaseProcessNode) {
				SybaseProcessNode sybaseNodeRef = (SybaseProcessNode) nodeRef;
				createdInfo.profile = sybaseNodeRef.getContext();
				createdInfo.connection = sybaseNodeRef.getConnection();
				createdInfo.objectName = sybaseNodeRef.getObjectName();
			} else if (nodeRef instanceof SyAnyProcessNode) {
				SyAnyProcessNode syAnyNodeRef = (SyAnyProcessNode) nodeRef;
				// This type supplies its profile through getExplorer, and the next one through
				// getTreeContext, rather than getContext.
				createdInfo.profile = syAnyNodeRef.getExplorer();
				createdInfo.connection = syAnyNodeRef.getConnection();
				createdInfo.objectName = syAnyNodeRef.getObjectName();
			} else if (nodeRef instanceof SyIQProcessNode) {
				SyIQProcessNode syIQNodeRef = (SyIQProcessNode) nodeRef;
				createdInfo.profile = syIQNodeRef.getTreeContext();
				createdInfo.connection = syIQNodeRef.getConnection();
				createdInfo.objectName = syIQNodeRef.getObjectName();
			} else if (nodeRef instanceof SchemaFolderList) {
				SchemaFolderList folderListRef = (SchemaFolderList) nodeRef;
				// A folder list has no object name, so objectName stays unset and _database is
				// filled instead. Its profile comes from getConnectionInfo rather than a context
				// getter.
				createdInfo.profile = folderListRef.getConnectionInfo();
				createdInfo.connection = folderListRef.getConnection();
				createdInfo._database = folderListRef.getDatabase();
			}
		}

		// For any other node type the identity comes back with profile, connection and name all
		// unset.
		return createdInfo;
	}
}
