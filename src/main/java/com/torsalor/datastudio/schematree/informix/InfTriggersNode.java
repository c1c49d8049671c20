/*
 * Lists Informix triggers as a tree folder, either for a whole database or for one table. When a
 * table name is given, getQueries adds table-name and owner conditions with quotes escaped, and
 * createTableModel passes the same owner and table to TriggerLoader. When the table name is null,
 * both list every trigger in the database. mapRow turns each joined SYSTRIGGERS and SYSTABLES row
 * into an InfTriggerNode and hands on showTableName, so labels can show the owning table.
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
import app.ui.TriggerLoader;
import app.ui.TriggersTableModel;

public final class InfTriggersNode extends SchemaFolderList {
	public static final String NAME = (SchemaStrings.triggers);
	private String[] queries = new String[3];
  private String _database = null;
	private String owner = null;
	/**
	 * Null means the folder covers the whole database; InfTableNode passes its own table name
	 * here.
	 */
	private String _tableName = null;
	/**
	 * Forwarded to every InfTriggerNode this folder creates; InfTableNode sets it to false.
	 */
	private boolean showTableName;

	public InfTriggersNode(boolean showTableName, ConnectionProfile context, Connection conn, String database,
			String owner, String tableName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		this._database = database;
		this._tableName = tableName;
		this.owner = owner;
		this.showTableName = showTableName;
	}

	@Override
  public String toString() {
		return (NAME);
	}

	/** Doubles single quotes so a value can be placed inside an SQL string literal. */
	private static String escapeLiteral(String value) {
		// For example, ab'c becomes ab''c, so the quote stays inside the literal instead of ending
		// it.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String[] getQueries() {
		// Same order as the other folders: select the database, run the listing, then switch back
		// to sysmaster.
		queries[0] = "DATABASE " + _database;
		if ( _tableName == null ) {
  		// Database-wide listing: every trigger is joined to its table by tabid and ordered by
  		// trigger name.
  		queries[1] = "select st.trigname, st.owner, st.trigid, stab.owner, stab.tabname  " +
  				 		 "from informix.systriggers st, informix.systables stab " +
  				 		 "WHERE st.tabid = stab.tabid ORDER BY st.trigname";
		} else {
  		queries[1] = "select st.trigname, st.owner, st.trigid, stab.owner, stab.tabname, st.tabid " +
  				 		 "from informix.systriggers st, informix.systables stab " +
  				 		 "WHERE st.tabid = stab.tabid ";
  		// Both values go through escapeLiteral before being wrapped in quotes, so table ab'c
  		// yields stab.tabname = 'ab''c'.
  		queries[1] = queries[1] + "AND stab.tabname = '" + escapeLiteral(_tableName) + "' AND stab.owner = '" +
  				escapeLiteral(owner) + "' ORDER BY st.trigname";
		}
		
		queries[2] = "DATABASE sysmaster";
    return queries;
  }

  @Override
  public String getQuery() {
    return "";
  }


  @Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = "";
		String schemaOwner = "";
		String tableName = "";
		String tableOwner = "";
		try {
			// Reads column 1 (trigger name), 2 (trigger owner), 4 (table owner) and 5 (table
			// name); column 3 and the table-scoped column 6 are not read here.
			name = (String)rs.getObject(1);
			schemaOwner = (String)rs.getObject(2);
			tableOwner = (String)rs.getObject(4);
			tableName = (String)rs.getObject(5);
			if (tableName != null) tableName = tableName.trim();
			if (schemaOwner != null) schemaOwner = schemaOwner.trim();
			if (name != null) name = name.trim();
		}
		catch (Exception ex) {
	        // Any read or cast failure sets name to null, and the row is skipped.
	        name = null;
		}
		if (name == null) return null;
		// do not include if object not permitted
		if (!connProps.isFilteredIn(NAME, schemaOwner.trim(), name.trim())) return null;
		// The trigger owner becomes the node's schema, and the table owner is passed separately
		// because the two may differ.
		return new InfTriggerNode(showTableName, connProps, sqlConnection, _database, schemaOwner.trim(), name.trim(), tableOwner.trim(), tableName.trim());
	}


	@Override
	public TableModel createTableModel() {
		final ArrayList triggers;
		// Owner and table are passed only when the folder is scoped to one table; otherwise both
		// are null.
		if ( _tableName == null )
			triggers = TriggerLoader.listTriggers(
									connProps, sqlConnection, _database, null, null, null);
		else
			triggers = TriggerLoader.listTriggers(
					connProps, sqlConnection, _database, null, owner, _tableName);
		return new TriggersTableModel(triggers);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaFolderMenus.buildTriggerFolderMenu(actionListener, true, true, DbaToolsDatabase.NONE);
	}
}
