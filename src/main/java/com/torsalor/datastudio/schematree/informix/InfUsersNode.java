/*
 * Lists the users of one Informix database as a tree folder. getQueries places a SYSUSERS query
 * between switching to the database and switching back to sysmaster. mapRow turns each username
 * into an InfUserNode with an empty schema, after the permission filter. createTableModel builds
 * the tabular view separately through DbUserLister.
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
import app.ui.DbUserLister;
import app.ui.FrameActionListener;
import app.ui.InfUsersModel;

public class InfUsersNode extends SchemaFolderList {
	public static final String NAME = (SchemaStrings.users);
	/**
	 * Each getQueries call rewrites all three slots of this same array and returns it.
	 */
	private String[] queries = new String[3];
	private String _database;

	/**
	 * USERS
	 */
	public InfUsersNode(ConnectionProfile context, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		this._database = database;
	}

	@Override
	public String toString() {
		return (NAME);
	}

	@Override
	public String[] getQueries() {
		queries[0] = "DATABASE " + _database;
		// Rows with usertype 'G' are left out, and the result is ordered by user name.
		queries[1] = "select username from informix.sysusers " +
				"where usertype != 'G' order by username";
		queries[2] = "DATABASE sysmaster";
		return queries;
	}

	@Override
	public String getQuery() {
		return "";
	}


	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = null;
		try {
			name = (String)rs.getObject(1);
			// A null username makes trim throw, and the catch turns that into a skipped row.
			name = name.trim();
		}
		catch (Exception ex) {
			name = null;
		}
		// Both the filter check and the new node get an empty schema, since users are not grouped
		// by owner here.
		if (name == null)
			return null;
		// do not include if object not permitted
		if (!connProps.isFilteredIn(NAME, "", name))
			return null;
		return new InfUserNode(connProps, sqlConnection, _database, "",name);
	}


	@Override
	public TableModel createTableModel() {
		final ResultSet nullResultSet = null;
		// The table view comes from DbUserLister for this database with a null last argument, not
		// from the SYSUSERS query.
		ArrayList users = DbUserLister.listUsers(connProps, sqlConnection, _database, null);
		return new InfUsersModel(users);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaFolderMenus.buildUserFolderMenu(actionListener, DbaToolsDatabase.NONE);
	}
}
