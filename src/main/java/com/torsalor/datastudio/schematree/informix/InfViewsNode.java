/*
 * Lists the views of one Informix database as a tree folder. getQueries returns a script that
 * selects the database, reads SYSTABLES rows of type 'V' with TABID above 99, and switches back to
 * sysmaster. mapRow turns each row into an InfViewNode and passes its TABID along.
 * createTableModel builds the tabular view through SchemaTableLister.listViews rather than from
 * that query.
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
import app.ui.InfViewsTableModel;

/**
 * Produce ViewNode collection.
 */
public final class InfViewsNode extends SchemaFolderList {
	public static final String NAME = (SchemaStrings.views);
	/**
	 * Every getQueries call rewrites all three slots of this same array and returns it.
	 */
	private String[] queries = new String[3];
  private String _database;

	/**
	 * VIEWS
	 */
	public InfViewsNode(ConnectionProfile context, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		this._database = database;
	}

	@Override
  public String toString() {
		return (NAME);
	}

	@Override
	public String[] getQueries() {
    // The DATABASE statement must precede the SELECT so that this database's catalog is read, and
    // the last statement switches back to sysmaster.
    queries[0] = "DATABASE " + _database;
    // TABTYPE 'V' selects views, and TABID > 99 leaves out entries in the system range, as
    // InfTablesNode does for tables.
    queries[1] = "SELECT TABNAME, OWNER, TABID FROM informix.SYSTABLES WHERE TABTYPE = 'V' AND TABID > 99 ORDER BY TABNAME";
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
        Integer objectId = null;
		try {
			// Positions follow the SELECT: TABNAME, OWNER, TABID; a ClassCastException on the
			// TABID cast also drops the row through the catch.
			name = (String)rs.getObject(1);
			schema = (String)rs.getObject(2);
            objectId = (Integer)rs.getObject(3);
			// Name and owner are trimmed so padded values carry no trailing blanks into labels and
			// filter checks.
			if (name != null) name = name.trim();
			if (schema != null) schema = schema.trim();
		}
		catch (Exception ex) {
            name = null;
		}
		if (name == null) return null;
		// do not include if object not permitted
		if (!connProps.isFilteredIn(NAME, schema, name)) return null;
		return new InfViewNode(connProps, sqlConnection, _database, schema, name, objectId);
	}


	@Override
	public TableModel createTableModel() {
		final ResultSet nullResultSet = null;
		SchemaGroup group = SchemaTableLister.listViews(
            connProps, sqlConnection, _database, null, true, true);
		// The group's views are copied into a new list for InfViewsTableModel.
		ArrayList views = new ArrayList(group.getTables());
		return new InfViewsTableModel(views);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaFolderMenus.buildViewFolderMenu(actionListener, DbaToolsDatabase.NONE);
	}
}
