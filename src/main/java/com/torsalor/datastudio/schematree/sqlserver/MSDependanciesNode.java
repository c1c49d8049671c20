/*
 * Lists the objects linked to one SQL Server table or routine through the sysdepends catalog, as
 * children of a Dependencies folder. getQueries yields three statements: switch to the node's
 * database, select the dependency rows, then switch back to master. Each result row goes through
 * mapRow, which picks a node class from the object's type code, and createTableModel fetches the
 * same rows for the table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSDependanciesNode extends SchemaFolderList {
	private String ownerName;
	private String _tableName;
	private String _database;
	/**
	 * Reused on every getQueries call; all three slots are overwritten each time and this same
	 * array instance is returned.
	 */
	private String[] queries = new String[3];

	public MSDependanciesNode(ConnectionProfile context, Connection conn,
			String database, String ownerName, String tableName) {
		super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER",
				"TREE_CONN_OPENFOLDER", context, conn, database);
		this._tableName = tableName;
		this.ownerName = ownerName;
		this._database = database;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return SchemaStrings.dependencies;
	}

	@Override
	public String[] getQueries() {
		queries[0] = "USE " + connProps.quoteIdentifier(this._database) + "";

		// owner lookup function depends on the server version
		String ownSingx = "user_name";
		if (connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
			ownSingx = "schema_name";

		String tableLiteral = escapeLiteral(_tableName);
		String ownerLiteral = escapeLiteral(ownerName);

		// The first half of the union finds objects o that reference the named object co (d.depid
		// is co); the second finds objects o that co references (d.id is co). Both keep co's owner
		// equal to ownerName, and column 4 is o's id in each half, so the columns line up for the
		// union, which also removes duplicate rows.
		String query = "select distinct owner = " + ownSingx + "(o.uid), o.name, o.type, d.id, co.name objName, " + ownSingx + "(co.uid) objOwner ";
		query = query + "from dbo.sysdepends d, dbo.sysobjects o, dbo.sysobjects co ";
		query = query + "where d.id = o.id and d.depid = co.id and object_name(d.depid) = N'" + tableLiteral + "' and " + ownSingx + "(co.uid) = N'" + ownerLiteral + "' ";
		query = query + "union ";
		query = query + "select distinct owner = " + ownSingx + "(o.uid), o.name, o.type, o.id, co.name objName, " + ownSingx + "(co.uid) objOwner ";
		query = query + "from dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ";
		query = query + "where o.id = d.depid and d.id = co.id and object_name(d.id) = N'" + tableLiteral + "' and " + ownSingx + "(co.uid) = N'" + ownerLiteral + "' ";
		queries[1] = query;

		queries[2] = "USE master";

		return queries;
	}

	// doubles single quotes so the value can sit inside an N'...' literal
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String owner = "";
		String name = "";
		String type = "";
		String parent_obj = "";

		try {
			owner = rs.getString(1);
			name = rs.getString(2);
			// sysobjects.type is a two-character code padded with a space, so trim turns 'P ' into
			// 'P' for the comparisons below; a null type throws here and the row is skipped like
			// any other read failure.
			type = rs.getString(3).trim();
			// Column 5 is co.name, the object this dependency was found through, passed to
			// constraint nodes as their parent.
			parent_obj = rs.getString(5);
		} catch (Exception e) {
			name = null;
		}

		// Returning null skips the row. Procedure, function and view children get variant -1,
		// which for MSFunctionNode suppresses a nested Dependencies folder; unrecognised type
		// codes become plain MSDependancyNode leaves.
		if (name == null)
			return null;
		else if (type.equals("P"))
			return new MSProcedureNode(this.connProps, this._conn, this._database, owner, name, -1);
		else if (type.equals("FN"))
			return new MSFunctionNode(this.connProps, this._conn, this._database, owner, name, -1);
		else if (type.equals("TR"))
			return new MSTriggerNode(false, this.connProps, this._conn, this._database, owner, name, ownerName, _tableName);
		else if (type.equals("V"))
			return new MSViewNode(this.connProps, this._conn, this._database, owner, name, -1);
		else if (type.equals("C"))
			return new MSConstraintNode(this.connProps, this._conn, this._database, owner, name, parent_obj);
		else if (type.equals("U") || type.equals("S"))
			return new MSTableNode(this.connProps, this._conn, this._database, owner, name, -1);
		else
			return new MSDependancyNode(this.connProps, name);
	}

	@Override
	public TableModel createTableModel() {
		// If fetching fails the stack trace is printed and the model is built with a null list.
		ArrayList list = null;
		try {
			list = this.fetchRows();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new GeneralNodeModel(list);
	}
}
