/*
 * Folder that lists the defaults in one SQL Server database. getQuery builds a batch that switches
 * to the database and selects default objects from sysobjects, choosing by version how the owner
 * or schema name is produced. mapRow makes an MSDefaultNode for each name and schema the profile
 * filter admits. createTableModel loads the objects separately through SqlObjectLister and sorts
 * them with dbo first for the table view.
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
import app.ui.DatabaseObject2;
import app.ui.SqlObjectLister;
import app.ui.SqlServerDefaultsTableModel;

public class MSDefaultsNode extends SchemaFolderList {

	public final static String NAME = SchemaStrings.defaults;

	private String _database = null;

	public MSDefaultsNode(ConnectionProfile context, Connection conn, String _database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, _database);
		this._database = _database;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		String userFuncName;
		// Uses schema_name on the VERSION_9_0_C path and user_name otherwise. Either way, column 2
		// holds the value that mapRow reads as the schema.
		if (connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
			userFuncName = "schema_name";
		} else {
			userFuncName = "user_name";
		}
		// For a database named sales, the batch starts with use, the quoted sales and a semicolon.
		// The same quoted name also prefixes dbo.sysobjects, so the select names its database
		// explicitly.
		String s = "use " + connProps.quoteIdentifier(_database) + "; ";
		s += "select o.name, " + userFuncName + "(o.uid), o.crdate, o.id ";
		s += "from " + connProps.quoteIdentifier(_database) + ".dbo.sysobjects o ";
		// Keeps only objects flagged IsDefault and drops names starting with #, since the doubled
		// % acts as one wildcard. It also requires a category bit to be clear.
		s += "where OBJECTPROPERTY(o.id, N'IsDefault') = 1 and o.name not like N'#%%' and category & 0x0800 = 0 ";
		s += "order by o.name";

		return s;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = null;
		String schema = null;
		try {
			name = rs.getString(1);
			// Only name and schema are read; the crdate and id columns from the select are not
			// used here.
			schema = rs.getString(2);
		} catch (Exception e) {
			schema = null;
			name = null;
		}

		if (name == null) {
			return null;
		}

		// Filtering uses both schema and name, unlike the trigger and server folders, which pass
		// an empty schema.
		if (connProps.isFilteredIn(NAME, schema, name)) {
			BaseTreeNode fl = new MSDefaultNode(connProps, sqlConnection, _database, schema, name);
			return fl;
		} else {
			return null;
		}
	}

	@Override
	public TableModel createTableModel() {
		ArrayList objs = SqlObjectLister.listObjects(connProps, sqlConnection, _database, null);

		// sort by schema name, dbo first, then by object name
		Collections.sort(objs, new Comparator<DatabaseObject2>() {
			@Override
			public int compare(DatabaseObject2 o1, DatabaseObject2 o2) {
				if (o1._schema.equals("dbo") && !o2._schema.equals("dbo")) {
					return -1;
				} else if (o2._schema.equals("dbo") && !o1._schema.equals("dbo")) {
					return 1;
				}
				
				// Reached when neither side is dbo or both are, so rows order by schema and then
				// by name. Schemas app, dbo and sales sort as dbo, app, sales. Within one schema,
				// names use case-sensitive String.compareTo, so Zeta sorts before alpha.
				int t = o1._schema.compareTo(o2._schema);
				if (t == 0) {
					return o1.name.compareTo(o2.name);
				} else {
					return t;
				}
			}
		});
		
		return new SqlServerDefaultsTableModel(objs);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaFolderMenus.buildDefaultObjectFolderMenu(sg, DbaToolsDatabase.SQLSERVER);
	}

}
