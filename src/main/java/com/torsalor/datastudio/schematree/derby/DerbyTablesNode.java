/*
 * Folder listing the user tables of one Derby schema. getQuery selects the tables of type 'T' in
 * that schema, and mapRow builds a DerbyTableNode for each row that passes the profile filter.
 * createTableModel loads the same tables through SchemaTableLister with the user filter for the
 * table view.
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
import app.ui.DerbyTablesModel;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;

public class DerbyTablesNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.tables;
	private String _schema = "";

	public DerbyTablesNode(ConnectionProfile profile, Connection conn, String schema) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, profile.getDatabase());
		_schema = schema;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		// Single quotes in the schema are doubled so the name stays one literal, for example
		// O'NEIL becomes 'O''NEIL', and the rows come back sorted by table name.
		return "select T.TABLENAME, S.SCHEMANAME, T.TABLETYPE from SYS.SYSTABLES T, SYS.SYSSCHEMAS S WHERE T.TABLETYPE = 'T' and T.SCHEMAID = S.SCHEMAID and S.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' ORDER BY TABLENAME";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String tableName = null;
		String schemaName = "";
		try {
			// Calling trim on a null column throws. The catch clears the name, so that row is
			// dropped rather than ending the listing.
			tableName = rs.getString(1).trim();
			schemaName = rs.getString(2).trim();
		} catch (Exception e) {
			tableName = null;
			schemaName = null;
		}
		if (tableName == null) {
			return null;
		}
		// exclude it?
		if (!connProps.isFilteredIn(NAME, schemaName, tableName)) {
			// The filter is checked with this folder's NAME together with the row's schema and
			// table name.
			return null;
		}
		// The schema handed to the child is the trimmed catalog value from the row, not the
		// folder's field.
		return new DerbyTableNode(connProps, sqlConnection, _database, schemaName, tableName);
	} //mapRow

	@Override
	public TableModel createTableModel() {
		SchemaGroup schemaGroup = null;
		ArrayList<Object> sortVector = null;
		schemaGroup = SchemaTableLister.listTablesOfKind(connProps, sqlConnection, _database, _schema, true, false, SchemaTableLister.FILTER_USER);
		sortVector = new ArrayList<Object>(schemaGroup.getTables());
		return new DerbyTablesModel(sortVector);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaFolderMenus.buildTableFolderMenu(sg, DbaToolsDatabase.DERBY);
	}
}
