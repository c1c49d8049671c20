/*
 * Lists the system tables of one Informix database as a tree folder. getQueries supplies a
 * three-statement script: switch to the database, select table rows with TABID below 100, then
 * switch back to sysmaster. mapRow turns each returned row into an InfTableNode after trimming and
 * permission filtering. The tabular view is built separately in createTableModel through
 * SchemaTableLister with its system-table filter. InfTablesNode takes the complementary TABID
 * range, so a table with TABID 99 is listed here and one with 100 is listed there.
 */
package com.torsalor.datastudio.schematree.informix;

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
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.InfTablesModel;

/**
 * Lists the Informix system tables (TABID below 100).
 */
public final class InfSystemTablesNode extends SchemaFolderList {
	public static final String NAME = (SchemaStrings.systemTables);
	/**
	 * Each getQueries call overwrites all three slots of this same array and returns it.
	 */
	private String[] queries = new String[3];
  private String _database;

	/**
	 * SYSTEMTABLES
	 */
	public InfSystemTablesNode(ConnectionProfile context, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		this._database = database;
	}

	@Override
  public String toString() {
		return (NAME);
	}

	@Override
  public String[] getQueries() {
    // The DATABASE statement must come first so the SELECT reads informix.SYSTABLES of this
    // database, and the last statement switches the session back to sysmaster.
    queries[0] = "DATABASE " + _database;
		// TABTYPE 'T' keeps only tables, and TABID < 100 is the system range, so for example TABID
		// 99 is listed here while 100 is not.
		queries[1] = "SELECT TABNAME, OWNER, TABID FROM informix.SYSTABLES WHERE TABTYPE = 'T' AND TABID < 100 ORDER BY TABNAME";
    queries[2] = "DATABASE sysmaster";
    return queries;
  }

  @Override
  public String getQuery() {
    // Returns an empty string because this folder's SQL is built in getQueries.
    return "";
  }


  @Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String[] result = null;
		String schema = null;
		String name = null;
    Integer tabId = null;
		try {
			// Column positions follow the SELECT: 1 is TABNAME, 2 is OWNER and 3 is TABID; name
			// and owner are trimmed so padded CHAR values carry no trailing blanks into labels or
			// filter checks.
			name = (String)rs.getObject(1);
			schema = (String)rs.getObject(2);
      tabId = (Integer)rs.getObject(3);
			if (name != null) name = name.trim();
			if (schema != null) schema = schema.trim();
		}
		catch (Exception ex) {
        		// Any failure drops the row, because the null name returns null below; this
        		// includes a ClassCastException if TABID is not an Integer.
        		name = null;
		}
		if (name == null) return null;
		// do not include if object not permitted
		if (!connProps.isFilteredIn(NAME, schema, name)) return null;
		return new InfTableNode(connProps, sqlConnection, _database, schema, name);
	}


	@Override
	public TableModel createTableModel() {
		final ResultSet nullResultSet = null;
		// Built by SchemaTableLister with FILTER_SYSTEM, not from the SYSTABLES query, and the
		// group's tables are copied into a new list for the model.
		SchemaGroup group = SchemaTableLister.listTablesOfKind(
            connProps, sqlConnection, _database, null, true, true, SchemaTableLister.FILTER_SYSTEM);
		ArrayList sysTables = new ArrayList(group.getTables());
		return new InfTablesModel(sysTables);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaFolderMenus.buildTableFolderMenu(actionListener, DbaToolsDatabase.NONE);
	}
}
