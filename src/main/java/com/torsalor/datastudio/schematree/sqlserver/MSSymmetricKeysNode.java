/*
 * Lists the symmetric keys of one SQL Server database as a folder in the schema tree. getQuery
 * builds a single batch that switches to the database and selects key names. mapRow turns each
 * returned name into a child MSSymmetricKeyNode when the profile's filter admits it.
 * createTableModel fetches key details separately through KeyLister and sorts them for the
 * folder's table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.KeyLister;
import app.ui.SymmetricKeyInfo;
import app.ui.SymmetricKeyTableModel;

public final class MSSymmetricKeysNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.symmetricKeys;
	/**
	 * Database whose keys are listed; getQuery, mapRow and createTableModel all read it.
	 */
	private String _database;

	public MSSymmetricKeysNode(ConnectionProfile context, Connection conn,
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
		// For database Sales this yields "use " plus the profile's quoted form of Sales plus ";
		// select name from sys.symmetric_keys", so the select runs in that database's context.
		StringBuilder sb = new StringBuilder();
		sb.append("use ");
		sb.append(connProps.quoteIdentifier(_database));
		sb.append("; ");
		sb.append("select name from sys.symmetric_keys");
		return sb.toString();
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = "";
		// A read failure is treated like a null name, so the row produces no node.
		try {
			name = rs.getString(1);
		} catch (Exception ex) {
			name = null;
		}
		// The filter gets an empty schema because the query returns key names only, and the name
		// is passed to the node twice.
		if (name == null)
			return null;
		else if (connProps.isFilteredIn(NAME, "", name))
			return new MSSymmetricKeyNode(connProps, sqlConnection, _database,
					name, name);
		else
			return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList certs = KeyLister.listSymmetricKeys(connProps, sqlConnection,
				_database);
		// Keys whose schema is exactly dbo come before all others, then keys are ordered by name
		// alone, so x.B, dbo.C, y.A sorts to dbo.C, y.A, x.B.
		Collections.sort(certs, new Comparator<SymmetricKeyInfo>() {
			@Override
			public int compare(SymmetricKeyInfo co1, SymmetricKeyInfo co2) {
				if (co1._schema.equals("dbo") && !co2._schema.equals("dbo"))
					return -1;
				if (co2._schema.equals("dbo") && !co1._schema.equals("dbo"))
					return +1;
				int cmp = co1._name.compareTo(co2._name);
				if (cmp == 0)
					cmp = co1._name.compareTo(co2._name);
				return cmp;
			}
		});
		TableModel tableModel = new SymmetricKeyTableModel(certs);
		return tableModel;
	}
}
