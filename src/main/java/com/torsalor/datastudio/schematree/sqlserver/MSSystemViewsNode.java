/*
 * Lists the system views of one SQL Server database as a schema-tree folder. getQuery builds one
 * batch that switches to the database and selects view names with their schema from
 * sys.system_views, ordered by schema then name. mapRow turns each row into an MSSystemViewNode if
 * the profile filter admits it. createTableModel lists the views again through SchemaTableLister
 * and sorts them for the table view.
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
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.TableInfo2;
import app.ui.MSViewsTableModel;

public final class MSSystemViewsNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.systemViews;
	private String _database;

	public MSSystemViewsNode(ConnectionProfile context, Connection conn,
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
		StringBuilder sb = new StringBuilder();
		sb.append("use ");
		sb.append(connProps.quoteIdentifier(_database));
		sb.append("; ");
		// schema_name(schema_id) is aliased schema_name, which makes it sortable here, and it is
		// read as column 2 in mapRow.
		sb.append("select name, schema_name(schema_id) schema_name from sys.system_views order by schema_name, name");
		return sb.toString();
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name= "";
		String schemaName = "";
		try {
			name = rs.getString(1);
			schemaName = rs.getString(2);
		} catch (Exception ex) {
			// Only name is reset on a read error; the null name alone makes the row yield no node.
			name = null;
		}
		// Dependency mode 0 keeps the dependencies folder under every view this folder creates.
		if (name == null)
			return null;
		else if (connProps.isFilteredIn(NAME, schemaName, name))
			return new MSSystemViewNode(connProps, sqlConnection, _database,
					schemaName, name, 0);
		else
			return null;
	}

	@Override
	public TableModel createTableModel() {
		MSViewsTableModel tableModel = null;

		// the rows
		SchemaGroup group = SchemaTableLister.listViewsOfKind(connProps,
				sqlConnection, _database, null, true, true, 2);
		// Copies the group's entries into a new list so they can be sorted before the model is
		// built.
		ArrayList<TableInfo2> rows = new ArrayList<TableInfo2>(group
				.getTables());

		// sort by schema (dbo first), then by name
		Collections.sort(rows, new Comparator<TableInfo2>() {
			@Override
			public int compare(final TableInfo2 tableInfo0,
					final TableInfo2 tableInfo1) {
				// dbo first
				if (tableInfo0._schema.equals("dbo")
						&& !tableInfo1._schema.equals("dbo")) {
					return -1;
				}

				if (tableInfo1._schema.equals("dbo")
						&& !tableInfo0._schema.equals("dbo")) {
					return 1;
				}

				// Two non-dbo schemas compare with case-sensitive String.compareTo and names break
				// ties, so sys.B, dbo.Z, INFORMATION_SCHEMA.A sorts to dbo.Z,
				// INFORMATION_SCHEMA.A, sys.B.
				int rc = tableInfo0._schema.compareTo(tableInfo1._schema);

				if (rc == 0) {
					rc = tableInfo0._name.compareTo(tableInfo1._name);
				}

				return rc;
			}
		});

		// create the model
		tableModel = new MSViewsTableModel(rows);
		
		return tableModel;

	}
}
