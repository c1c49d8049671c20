/*
 * Lists the synonyms of one SQL Server database as a schema-tree folder. getQueries supplies three
 * statements in order: switch to the database, select synonym names with their schema from
 * sysobjects, then switch back to master. mapRow turns each row into an MSSynonymNode if the
 * profile's filter admits it. createTableModel gathers fuller rows through SynonymQueries for the
 * table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SchemaGroup;
import app.ui.SynonymQueries;
import app.ui.MSSynonymsTableModel;

public final class MSSynonymsNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.synonyms;
	private String _database;
	/**
	 * Shared buffer: each getQueries call overwrites all three slots and returns this same array.
	 */
	private String[] queries = new String[3];

	public MSSynonymsNode(ConnectionProfile context, Connection conn,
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
	public String getQuery() {
		// Empty; the listing statements come from getQueries instead.
		return "";
	}

	@Override
	public String[] getQueries() {
		queries[0] = "USE " + connProps.quoteIdentifier(_database)+"";
		queries[1] = "select name, schema_name(uid) from sysobjects where xtype = 'SN' order by name";
		// Makes master the current database again after the listing has run in the target
		// database.
		queries[2] = "USE master";
		return queries;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = "";
		String schemaName = "";
		try {
			name = rs.getString(1);
			// Column order must match the select: name first, then schema.
			schemaName = rs.getString(2);
		} catch (Exception ex) {
			// On a read error both values become null and the row yields no node.
			schemaName = null;
			name = null;
		}
		if (name == null)
			return null;
		else if (connProps.isFilteredIn(NAME, schemaName, name))
			return new MSSynonymNode(connProps, sqlConnection, _database,
					schemaName, name);
		else
			return null;
	}

	@Override
	public TableModel createTableModel() {
		MSSynonymsTableModel tableModel = null;

		// the rows
		SchemaGroup group = SynonymQueries.addSynonyms(null, connProps,
				sqlConnection, _database, null, true, false);
		// Copies the group's objects into a new list that the table model receives.
		ArrayList rows = new ArrayList<>(group.getObjects());

		// create the model
		tableModel = new MSSynonymsTableModel(rows);
		return tableModel;
	}
}
