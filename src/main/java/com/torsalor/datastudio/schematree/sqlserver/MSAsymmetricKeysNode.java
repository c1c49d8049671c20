/*
 * Lists the asymmetric keys of one database as a tree folder. getQuery switches to that database
 * and reads sys.asymmetric_keys, and mapRow turns each named row that the profile's filter accepts
 * into an MSAsymmetricKeyNode. createTableModel loads the keys separately through KeyLister and
 * sorts them with MSAsymmetricKeysComparator for the table view.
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

import app.ui.AsymmetricKeysTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.KeyLister;

public final class MSAsymmetricKeysNode extends SchemaFolderList {

	public static final String NAME = SchemaStrings.asymmetricKeys;

	/**
	 * The database used by the query, by each child and by the table loader.
	 */
	private String _database = "";

	public MSAsymmetricKeysNode(ConnectionProfile ctx, Connection conn, String database) {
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
		// The USE prefix makes the catalog view resolve in this folder's database, whatever the
		// connection's current database is.
		return "use " + connProps.quoteIdentifier(_database) + "; "
		  + "select name from sys.asymmetric_keys";
	}

	public BaseTreeNode mapRow(ResultSet rs) {
		String name = null;
		try {
			name = rs.getString(1);
		} catch (Exception ignore) { }
		if (name == null)
		{
			return null;
		}
		// Keys that the profile's filter rejects for this folder are dropped, just like rows with
		// no name.
		if (!connProps.isFilteredIn(NAME, "", name)) {
			return null;
		}
		// The key name fills both the schema and name arguments of the child.
		return new MSAsymmetricKeyNode(connProps, sqlConnection, _database, name, name);
	}

    public TableModel createTableModel() {
		ArrayList list = KeyLister.listAsymmetricKeys(connProps, sqlConnection, _database);

		Collections.sort(list, new MSAsymmetricKeysComparator(this));

        return new AsymmetricKeysTableModel(list);
    }
}
