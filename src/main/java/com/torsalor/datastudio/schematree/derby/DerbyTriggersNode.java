/*
 * Folder listing Derby triggers: either every trigger owned by a schema or, when a table name is
 * given, only those on that table. getQuery joins triggers to their tables and to both schemas,
 * and mapRow builds a DerbyTriggerNode for each row that passes the profile filter, passing
 * showTable on for the labels. createTableModel loads the same triggers through TriggerLoader.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DerbyTriggersTableModel;
import app.ui.FrameActionListener;
import app.ui.TriggerLoader;

public class DerbyTriggersNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.triggers;
	private String _schema;
	private String _tableName = null;
	private boolean showTable;

	public DerbyTriggersNode(boolean showTable, ConnectionProfile profile, Connection conn, String schema, String tableName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, profile.getDatabase());
		_schema = schema;
		_tableName = tableName;
		this.showTable = showTable;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		String query = "";
		// The columns are trigger schema, trigger name, table schema and table name, and mapRow
		// reads them in this order.
		query = query + "SELECT  S.SCHEMANAME, TR.TRIGGERNAME, TS.SCHEMANAME, T.TABLENAME ";
		query += "from SYS.SYSTRIGGERS TR, SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ";
		query += "where TR.TABLEID = T.TABLEID AND TR.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ";
		// The filter is on the trigger's own schema, so with a table name the list holds this
		// schema's triggers on that table; quotes are doubled, so O'NEIL becomes 'O''NEIL'.
		query += "AND S.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' ";

		if (_tableName != null) {
			query += "and T.TABLENAME = '" + _tableName.replace("'", "''") + "' ";
		}
		query += "order by TR.TRIGGERNAME";

		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String schemaName = "";
		String triggerName = "";
		String tableName = "";
		String targetSchemaName = "";
		String targetTableName = "";
		try {
			schemaName = (String) rs.getObject(1);
			triggerName = (String) rs.getObject(2);
			targetSchemaName = (String) rs.getObject(3);
			targetTableName = (String) rs.getObject(4);
		} catch (Exception e) {
			// Any read failure clears only the trigger name, which is enough to skip the row.
			triggerName = null;
		}

		if (triggerName == null) {
			return null;
		}
		if (!connProps.isFilteredIn(NAME, schemaName, triggerName)) {
			return null;
		}
		// The target table and schema go into the constructor's tableName and targetSchema slots,
		// which is the reverse of the column order.
		return new DerbyTriggerNode(showTable, connProps, sqlConnection, connProps.getDatabase(), schemaName, triggerName, targetTableName, targetSchemaName);
	}//mapRow

	@Override
	public TableModel createTableModel() {
		ArrayList<Object> sortVector = null;
		// With no table, the schema goes in the fourth argument and both table arguments are null.
		// With a table, the fourth argument is null and the schema sits in the fifth, next to the
		// table name.
		if (_tableName == null) {
			sortVector = TriggerLoader.listTriggers(connProps, sqlConnection, _database, _schema, null, null);
		} else {
			sortVector = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, _schema, _tableName);
		}
		return new DerbyTriggersTableModel(sortVector);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaFolderMenus.buildTriggerFolderMenu(sg, true, true, DbaToolsDatabase.DERBY);
	}

}
