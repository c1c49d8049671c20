/*
 * Lists the SQL Server views of one database as a tree folder. getQueries returns three
 * statements: switch to the database, select each view's id, owner and name from sysobjects, then
 * switch back to master. mapRow turns each selected row into an MSViewNode when the profile's
 * filter admits it. createTableModel builds a separate sorted listing through SchemaTableLister
 * for the table view.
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
import app.ui.MSViewsTableModel;

public final class MSViewsNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.views;
	private String _database;
	/**
	 * One array reused by every getQueries call: each call overwrites its three slots and returns
	 * this same instance, so a caller holding an earlier result sees the new statements.
	 */
	private String queries[] = new String[3];

	public MSViewsNode(ConnectionProfile context, Connection c, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, c, database);
		_database = database;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String[] getQueries() {
		queries[0] = new StringBuilder().append("USE ").append(connProps.quoteIdentifier(_database))
				.append("").toString();
		// The owner column applies schema_name to uid when the profile's check against
		// VERSION_9_0_C passes, and user_name otherwise.
		String u = connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)
				? "schema_name"
				: "user_name";
		// mapRow reads only id, owner and name (columns 1 to 3), so status and the schema-binding
		// flag are selected but not read there; rows come back ordered by view name.
		queries[1] = new StringBuilder().append(new StringBuilder()
				.append(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(new StringBuilder()
						.append("SELECT id, OWNER = ")
						.append(u).toString())
						.append("(uid), name, status, OBJECTPROPERTY(id, N'isschemabound') FROM ").toString())
						.append(connProps.quoteIdentifier(_database)).toString())
						.append(".dbo.sysobjects WHERE type = N'V' ").toString())
				.append("ORDER BY name").toString()).toString();
		queries[2] = "USE master";
		return queries;
	}

	@Override
	public String getQuery() {
		// Empty; the rows mapped by mapRow come from the second statement of getQueries, whose
		// columns match what mapRow reads.
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		int id = 0;
		String owner;
		String dp;

		// Any failure reading the row nulls the name and owner, so the row is skipped below
		// instead of producing a node.
		try {
			id = rs.getInt(1);
			owner = rs.getString(2);
			dp = rs.getString(3);
		} catch (Exception e) {
			dp = null;
			owner = null;
		}
		if (dp == null)
			return null;
		// A row the profile filters out on owner and name also yields null.
		return connProps.isFilteredIn(NAME, owner, dp)
				? new MSViewNode(connProps, sqlConnection, _database, owner, dp, id)
				: null;
	}

	@Override
	public TableModel createTableModel() {
		Object instance = null;
		SchemaGroup group = SchemaTableLister.listViewsOfKind(connProps, sqlConnection, _database, null, true, true, 1);
		// Sorting a copy leaves the collection returned by getTables in its own order.
		ArrayList viewList = new ArrayList(group.getTables());
		// dbo first, then by schema and name
		Collections.sort(viewList, new Comparator() {

			// String compareTo is case-sensitive, so for example schemas sales, dbo and Audit sort
			// as dbo, Audit, sales.
			public int compare(Object o1, Object o2) {
				TableInfo2 ti1 = (TableInfo2) o1;
				TableInfo2 ti2 = (TableInfo2) o2;
				if (ti1._schema.equals("dbo") && !ti2._schema.equals("dbo"))
					return -1;
				if (ti2._schema.equals("dbo") && !ti1._schema.equals("dbo"))
					return 1;
				int compareSchema = ti1._schema.compareTo(ti2._schema);
				if (compareSchema == 0) {
					return ti1._name.compareTo(ti2._name);
				} else {
					return compareSchema;
				}
			}

		});

		return new MSViewsTableModel(viewList);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		return initPopupSchemaFolderMenus.buildViewFolderMenu(frame, DbaToolsDatabase.SQLSERVER);
	}

}
