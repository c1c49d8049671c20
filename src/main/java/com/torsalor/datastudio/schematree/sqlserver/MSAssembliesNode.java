/*
 * Lists the assemblies of one database as a tree folder. getQuery switches to that database and
 * reads sys.assemblies, and mapRow turns each named row that the profile's filter accepts into an
 * MSAssemblyNode. createTableModel loads the list separately through AssemblyLister and sorts it
 * with MSAssembliesComparator, so the table view puts dbo entries first.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.TableModel;

import app.ui.AssemblyLister;
import app.ui.AssembliesTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSAssembliesNode extends SchemaFolderList {
	
	public static final String NAME = SchemaStrings.assemblies;

	/**
	 * Kept so the query, the children and the table view all target the database given at
	 * construction.
	 */
	private String _database = "";

	public MSAssembliesNode(ConnectionProfile ctx, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database);
		_database = database;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	public String toString()
	{
		return NAME;
	}

	public String getQuery()
	{
		// The USE prefix makes the unqualified catalog view resolve in this folder's database
		// rather than the connection's current one.
		return "use " + connProps.quoteIdentifier(_database) + "; "
		  + "select name from sys.assemblies";
	}

	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		try {
			name = rs.getString(1);
		} catch (Exception ignore) { }
		if (name == null)
		{
			return null;
		}
		// Names rejected by the profile's filter for this folder are dropped the same way as null
		// names.
		if (!connProps.isFilteredIn(NAME, "", name)) {
			return null;
		}
		// The assembly name is passed as both schema and name, so the child's base label and its
		// toString match.
		return new MSAssemblyNode(connProps, sqlConnection, _database, name, name);
	}

    public TableModel createTableModel() {
		ArrayList list = AssemblyLister.listAssemblies(connProps, sqlConnection, _database);
		Collections.sort(list, new MSAssembliesComparator(this));
        return new AssembliesTableModel(list);
    }
}
