/*
 * Builds an ObjectIdentity2 describing the trigger selected in the schema tree, so callers get its
 * profile, connection, database, schema, trigger name and table. It returns null unless the
 * workspace's document limit is 0. Otherwise it reads the selected node from docked frame 0 and
 * copies fields from whichever of eleven trigger node types matches, or from a SchemaFolderList.
 * The first matching branch wins. Any other selection, including none, yields an identity with
 * every field at its default.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTree;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2TriggerNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iTriggerNode;
import com.torsalor.datastudio.schematree.derby.DerbyTriggerNode;
import com.torsalor.datastudio.schematree.informix.InfTriggerNode;
import com.torsalor.datastudio.schematree.mysql.MyTriggerNode;
import com.torsalor.datastudio.schematree.oracle.OraTriggerNode;
import com.torsalor.datastudio.schematree.postgresql.PGTriggerNode;
import com.torsalor.datastudio.schematree.sqlserver.MSTriggerNode;
import com.torsalor.datastudio.schematree.sybase.SybaseTriggerNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyTriggerNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQTriggerNode;

public final class TriggerInfoFactory {

	/**
	 * The result is null only when the document limit is not 0. Otherwise a new, possibly empty,
	 * identity is returned.
	 */
	public static ObjectIdentity2 createTriggerInfo(WorkspaceFrame _frame) {
		ObjectIdentity2 triggerInfo = null;
		if (_frame.getDocumentLimit() == 0) {
			triggerInfo = new ObjectIdentity2();
			// Docked frame 0 must be a TreeSelection, or this cast throws ClassCastException.
			TreeSelection componentframe = (TreeSelection) _frame.getDockedFrame(0);
			SchemaTree2 schemaTree = componentframe.getTable();
			// A null selection matches no instanceof test below, so the identity stays empty.
			BaseTreeNode selected = schemaTree.getSelectedNode();
			if (selected instanceof DB2TriggerNode) {
				DB2TriggerNode node = (DB2TriggerNode) selected;
				// Most branches take the profile from getContext; Derby uses getProfile instead.
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				// _tableName holds the table the trigger is defined on.
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof DB2iTriggerNode) {
				DB2iTriggerNode node = (DB2iTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof InfTriggerNode) {
				InfTriggerNode node = (InfTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof OraTriggerNode) {
				OraTriggerNode node = (OraTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof PGTriggerNode) {
				// The PostgreSQL branch is one of two that also records tableSchema.
				PGTriggerNode node = (PGTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
				// Only this branch and the Derby branch fill tableSchema. Every other branch
				// leaves it at its default.
				triggerInfo.tableSchema = node.getTableSchema();
			} else if (selected instanceof MSTriggerNode) {
				MSTriggerNode node = (MSTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof SybaseTriggerNode) {
				SybaseTriggerNode node = (SybaseTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof SyAnyTriggerNode) {
				SyAnyTriggerNode node = (SyAnyTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof SyIQTriggerNode) {
				SyIQTriggerNode node = (SyIQTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof MyTriggerNode) {
				MyTriggerNode node = (MyTriggerNode) selected;
				triggerInfo.profile = node.getContext();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
			} else if (selected instanceof DerbyTriggerNode) {
				// Derby copies the same six fields as most branches, plus tableSchema, but reads
				// the profile through getProfile.
				DerbyTriggerNode node = (DerbyTriggerNode) selected;
				triggerInfo.profile = node.getProfile();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
				triggerInfo._schema = node.getSchema();
				triggerInfo.objectName = node.getObjectName();
				triggerInfo._tableName = node.getTableName();
				triggerInfo.tableSchema = node.getTableSchema();
			} else if (selected instanceof SchemaFolderList) {
				// A folder list supplies only the profile, connection and database. Schema, object
				// name and table stay unset.
				SchemaFolderList node = (SchemaFolderList) selected;
				triggerInfo.profile = node.getConnectionInfo();
				triggerInfo.connection = node.getConnection();
				triggerInfo._database = node.getDatabase();
			}
		}
		// The identity may be empty here when the selection matched no listed type.
		return triggerInfo;
	}
}
