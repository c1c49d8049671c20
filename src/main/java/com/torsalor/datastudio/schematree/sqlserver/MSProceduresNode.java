/*
 * Stored Procedures folder for one SQL Server database. The tree list is loaded through
 * getQueries, a three-step batch: switch to the database, read procedures from dbo.sysobjects,
 * then switch to master. getQuery returns an empty string. Each row becomes an MSProcedureNode if
 * the profile's filter admits its owner and name. The grid view is filled from ProcedureQueries
 * and sorted with ProcedureComparator.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ProcedureQueries;
import app.ui.StoredProcedure;
import app.ui.StoredProceduresTableModel;

@SuppressWarnings({"serial"})
public final class MSProceduresNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.storedProcedures;

	private String _database;

	// Reused on every getQueries call: all three slots are overwritten each time, and the same
	// array is returned.
	private String[] queries = new String[3];

	public MSProceduresNode(ConnectionProfile connProps, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);
		_database = database;

		setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String[] getQueries() {

		queries[0] = "USE " + connProps.quoteIdentifier(_database) + "";
		String procFunc = "";

		// The version check picks schema_name(uid) when it passes and user_name(uid) otherwise,
		// and the result fills the OWNER column read by mapRow.
		if (connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
			procFunc = "schema_name";

		} else {
			procFunc = "user_name";
		}
		queries[1] = "SELECT id, OWNER = " + procFunc + "(uid), name, status FROM dbo.sysobjects WHERE type = N'P' ORDER BY name";

		// Switches the connection to master after the listing, whatever database was current
		// before.
		queries[2] = "USE master";
		return queries;
	}

	@Override
	public String getQuery() {
	  return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String owner = null;

		String name = null;
		int ID = 0;
		try {
			ID = rs.getInt(1);
			owner = rs.getString(2);
			name = rs.getString(3);

		} catch (Exception exc) {
		}

		if (name == null)
			return null;

		// Rows the filter rejects yield null, as do rows with a null name. The id from column 1
		// goes to the node, where -1 hides the dependencies folder.
		if (connProps.isFilteredIn(NAME, owner, name)) {
  		return new MSProcedureNode(connProps, _conn, _database, owner, name, ID);
		}

		return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList<StoredProcedure> procs = null;
		procs = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, null);
		// The sort puts dbo procedures first, then other schemas and names in order, before the
		// table model is built.
		Collections.sort(procs, new ProcedureComparator(this));
		return new StoredProceduresTableModel(procs);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener g) {
		return initPopupSchemaFolderMenus.buildProcedureFolderMenu(g, true, true, true,DbaToolsDatabase.SQLSERVER);
	}
}
