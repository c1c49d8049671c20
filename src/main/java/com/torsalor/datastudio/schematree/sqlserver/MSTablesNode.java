/*
 * Lists the user tables of one SQL Server database as a folder, with a sorted table view and a
 * folder context menu. getQueries returns three statements run in order: switch to the database,
 * select id, owner, name and status of sysobjects rows of type U ordered by name, then switch back
 * to master. mapRow builds an MSTableNode for each admitted row. createTableModel lists the tables
 * with counts through SchemaTableLister before sorting them.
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
import java.util.Comparator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.TableInfo2;
import app.ui.MSTablesModel;

public final class MSTablesNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.userTables;
	private String _database;
	/**
	 * Shared buffer: each getQueries call overwrites all three slots and returns this same array.
	 */
	private String[] queries = new String[3];

	public MSTablesNode(ConnectionProfile context, Connection conn,
			String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context,
				conn, database);
		_database = database;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER); // dbatools
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String[] getQueries() {
		queries[0] = "USE " + connProps.quoteIdentifier(_database)+"";
		String ownerFunction;
		// The owner column uses schema_name(uid) when the profile passes the VERSION_9_0_C version
		// check, otherwise user_name(uid); mapRow reads it as column 2 either way.
		if (connProps
				.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
			ownerFunction = "schema_name";
		} else {
			ownerFunction = "user_name";
		}
		queries[1] = "SELECT id, OWNER = "
				+ ownerFunction
				+ "(uid), name, status FROM dbo.sysobjects WHERE type = N'U' ORDER BY name";
		// Makes master the current database again after the listing.
		queries[2] = "USE master";
		return queries;
	}

	@Override
	public String getQuery() {
		// Empty; the statements come from getQueries.
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		int id = 0;
		String owner = null;
		String name = null;
		try {
			// Column order must match the select: id, owner, name.
			id = rs.getInt(1);
			owner = rs.getString(2);
			name = rs.getString(3);
		} catch (Exception ex) {
			name = null;
			owner = null;
		}
		// The sysobjects id is handed to MSTableNode as its last argument; only -1 would omit that
		// table's dependencies folder.
		if (name == null)
			return null;
		else if (connProps.isFilteredIn(NAME, owner, name))
			return new MSTableNode(connProps, sqlConnection, _database, owner,
					name, id);
		else
			return null;
	}

	@Override
	public TableModel createTableModel() {
		MSTablesModel tableModel = null;

		// the rows
		SchemaGroup group = SchemaTableLister.listTablesOfKindWithCounts(
				connProps, sqlConnection, _database, null, true, true, 1,
				false);
		// Unlike the system-tables folder, this list comes from listTablesOfKindWithCounts and is
		// copied so it can be sorted.
		ArrayList<TableInfo2> rows = new ArrayList<TableInfo2>(group
				.getTables());

		// sort by schema (dbo first), then by name
		Collections.sort(rows, new Comparator<TableInfo2>() {
			@Override
			public int compare(final TableInfo2 tableInfo0,
					final TableInfo2 tableInfo1) {
				// dbo first
				if (tableInfo0._schema.equals("dbo")
						&& !tableInfo1._schema.equals("dbo")) {
					return -1;
				}

				if (tableInfo1._schema.equals("dbo")
						&& !tableInfo0._schema.equals("dbo")) {
					return 1;
				}

				// Two non-dbo schemas compare with case-sensitive String.compareTo and names break
				// ties, so sales.A, dbo.Z, audit.B, audit.A sorts to dbo.Z, audit.A, audit.B,
				// sales.A.
				int rc = tableInfo0._schema.compareTo(tableInfo1._schema);

				if (rc == 0) {
					rc = tableInfo0._name.compareTo(tableInfo1._name);
				}

				return rc;
			}
		});

		// create the model
		tableModel = new MSTablesModel(rows);
		return tableModel;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		// Same SQL Server table-folder menu as MSSystemTablesNode.
		return initPopupSchemaFolderMenus.buildTableFolderMenu(sg, DbaToolsDatabase.SQLSERVER);
	}

}
