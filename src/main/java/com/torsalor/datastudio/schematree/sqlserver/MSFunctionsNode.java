/*
 * Folder listing the user-defined functions of one SQL Server database. For the tree, getQueries
 * returns three statements: switch to the database, select table-valued, inline and scalar
 * functions from sysobjects by name, then switch back to master; mapRow turns each accepted row
 * into an MSFunctionNode. The table view instead loads FunctionDefinition objects through
 * RoutineFinder and sorts them itself.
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
import app.ui.FunctionDefinition;
import app.ui.FunctionsTableModel;
import app.ui.RoutineFinder;

public final class MSFunctionsNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.userDefinedFunctions;

	private String _database;
	/**
	 * Reused across calls; getQueries overwrites all three slots and returns this same array.
	 */
	private String[] queries = new String[3];

	public MSFunctionsNode(ConnectionProfile d, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",d ,conn ,database);
		this._database = database;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String[] getQueries() {

		// owner lookup function depends on the server version
		String ownSingx = "user_name";
		if (connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
			ownSingx = "schema_name";

		queries[0] = "USE " + connProps.quoteIdentifier(this._database) + "";
		// TF, IF and FN are the sysobjects type codes for table-valued, inline table-valued and
		// scalar functions.
		queries[1] = "SELECT id, OWNER = " + ownSingx + "(uid), name, type FROM dbo.sysobjects " +
					"WHERE type = N'TF' or type = N'IF' or type = N'FN' ORDER BY name";
		queries[2] = "USE master";
		return queries;
	}

	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String owner = "";
		String name = "";
		int id = 0;

		try {
			// Column 4, the type, is not read, since every selected row is already a function.
			id = rs.getInt(1);
			owner = rs.getString(2);
			name = rs.getString(3);
		} catch (Exception e) {
			name = null;
		}

		if (name == null)
			return null;

		// Rows the profile filter rejects for this owner and name return null and are left out;
		// the sysobjects id becomes the node's variant.
		if (connProps.isFilteredIn(NAME, owner, name))
			return new MSFunctionNode(this.connProps, this.sqlConnection, this._database, owner, name, id);

		return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList list = RoutineFinder.listFunctions(this.connProps, this.sqlConnection, this._database, null);
		// "dbo" first, then by schema and name
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object object, Object object1) {
				FunctionDefinition first = (FunctionDefinition) object;
				FunctionDefinition second = (FunctionDefinition) object1;
				if (first._schema.equals("dbo")
						&& !second._schema.equals("dbo"))
					return -1;
				if (second._schema.equals("dbo")
						&& !first._schema.equals("dbo"))
					return 1;
				// Neither or both are dbo: order by schema, then by name.
				int i = first._schema.compareTo(second._schema);
				if (i == 0)
					return first._name.compareTo(second._name);
				else
					return i;
			}

		});
		return new FunctionsTableModel(list);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		return initPopupSchemaFolderMenus.buildFunctionFolderMenu(listener, true, true, true, DbaToolsDatabase.SQLSERVER);
	}
}
