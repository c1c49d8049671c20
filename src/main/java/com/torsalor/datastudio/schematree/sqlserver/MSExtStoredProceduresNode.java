/*
 * Folder listing the extended stored procedures of one SQL Server database. getQuery builds a
 * single batch that switches to the database and selects matching sysobjects rows ordered by name;
 * mapRow turns each row into an MSExtStoredProcedureNode when the profile's name filter accepts
 * it. The table view uses MSExtStoredProceduresTableModel created with null data.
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
import app.ui.MSExtStoredProceduresTableModel;

public final class MSExtStoredProceduresNode extends SchemaFolderList {
	public final static String NAME = SchemaStrings.extendedStoredProcedures;
	private String _database;

	public MSExtStoredProceduresNode(ConnectionProfile context, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		this._database = database;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {

		// owner lookup function depends on the server version
		String ownSingx = "user_name";
		if (connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
			ownSingx = "schema_name";

		// The USE is part of the same string, so the select runs in the chosen database; unlike
		// the folders built on getQueries, no statement switches back to master afterwards.
		String q1 = "use " + connProps.quoteIdentifier(_database) + "; ";
		q1 +="select o.id, OWNER = " + ownSingx + "(uid), o.name, o.crdate, xtype=convert(nchar(2), o.xtype), ";
		q1 +="OBJECTPROPERTY(o.id, N'ExecIsStartup'), OBJECTPROPERTY(o.id, N'ExecIsQuotedIdentOn'), ";
		q1 +="OBJECTPROPERTY(o.id, N'ExecIsAnsiNullsOn'), OBJECTPROPERTY(o.id, N'IsMSShipped') ";
		q1 +="from dbo.sysobjects o ";
		// The OR of procedure kinds is narrowed by xtype = 'X', and names starting with '#' are
		// dropped; of the selected columns, mapRow reads only id, owner and name.
		q1 +="where (OBJECTPROPERTY(o.id, N'IsProcedure') = 1 ";
		q1 +="or OBJECTPROPERTY(o.id, N'IsExtendedProc') = 1 ";
		q1 +="or OBJECTPROPERTY(o.id, N'IsReplProc') = 1) ";
		q1 +="and o.name not like N'#%%' ";
		q1 += "and o.xtype = 'X' ";
		q1 += "order by o.name ";

		return q1;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String owner = "";
		String name = "";
		int id = 0;

		try {
			id = rs.getInt(1);
			owner = rs.getString(2);
			name = rs.getString(3);
		} catch (Exception e) {
			name = null;
		}

		if (name == null)
			return null;

		// The filter is asked with an empty owner, so only the folder name and object name take
		// part; the sysobjects id becomes the child's variant.
		if (connProps.isFilteredIn(NAME, "", name))
			return new MSExtStoredProcedureNode(this.connProps, this.sqlConnection, this._database, owner, name, id);

		return null;
	}

	@Override
	public TableModel createTableModel() {
		return new MSExtStoredProceduresTableModel(null);
	}
}
