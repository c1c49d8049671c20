/*
 * Folder that lists the database-level triggers of one database. getQueries returns a
 * three-statement batch: switch into the database, select the names of triggers with no parent
 * object, then switch back to master. mapRow turns each name that passes the profile filter into
 * an MSDatabaseTriggerNode.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSDatabaseTriggersNode extends SchemaFolderList {

	public final static String NAME = SchemaStrings.databaseTriggers;

	private String _database = null;
	private String[] commands = new String[3];

	public MSDatabaseTriggersNode(ConnectionProfile context, Connection conn, String _database, String connName, String connType) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, _database);
		// Keeps in this class's own field the same value given to super; the query and the child
		// nodes read this field.
		this._database = _database;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}
	
	@Override
	public String[] getQueries() {
		// The commands array is reused, so each call overwrites the previous batch and returns the
		// same array instance. The closing USE master switches the connection's current database
		// back after the select.
		commands[0] = "USE " + connProps.quoteIdentifier(_database);
		String s = "select name from sys.triggers where parent_id = 0 ";
		s += "order by name ";
		commands[1] = s;
		commands[2] = "USE master";
		return commands;
	}

	@Override
	public String getQuery() {
		return "";
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = "";
		try {
			name = rs.getString(1);
		} catch (Exception e) {
			name = null;
		}
		
		if (name == null) {
			return null;
		}

		// Trigger filtering is by name only; the schema argument is always empty.
		if (connProps.isFilteredIn(NAME, "", name)) {
			BaseTreeNode fl = new MSDatabaseTriggerNode(connProps, sqlConnection, _database, name);
			return fl;
		} else {
			return null;
		}
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

}
