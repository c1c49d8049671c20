/*
 * Lists databases as tree nodes and as a table. getQuery selects every row of nc_user_databases
 * sorted by name, and mapRow turns each row into a node, or into null when its name is missing or
 * excluded by the connection profile. createTableModel fetches its own list through
 * DatabaseInfoQuery rather than reusing the query rows, and the popup menu comes from the shared
 * schema-folder menu builder.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class DatabaseFolderList extends SchemaFolderList
{
	private Connection _conn = null;

	public DatabaseFolderList(ConnectionProfile conn, Connection c)
	{
		super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", conn, c, "");
		this._conn = c;
	}

	public String toString()
	{
		return SchemaStrings.databases;
	}

	@Override
	public String getQuery()
	{
		StringBuilder q = new StringBuilder();
		q.append("SELECT db.dbid, db.dbname, db.dbencoding, db.permissions ");
		q.append("FROM nc_user_databases db ");
		q.append("ORDER BY dbname ");
		return q.toString();
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		try
		{
			// Column 2 is dbname, the second item in the SELECT list; any read failure is
			// swallowed and leaves name null.
			name = rs.getString(2);
		}
		catch (Exception ex) {}

		// A missing name, or one the profile's schema filter rejects, yields null instead of a
		// node.
		if (name == null) return null;
		if (!this.connProps.isSchemaIncluded(name)) return null;
		
		// The profile's own database gets a DatabaseNode. Every other database gets a
		// DatabaseDisabledNode.
		if (this.connProps.getDatabase().equals(name))
			return new DatabaseNode(this.connProps, this.sqlConnection, name);
		else
			return new DatabaseDisabledNode(this.connProps, this.sqlConnection, name);
	}

	/* (non-Javadoc)
	 * @see com.torsalor.datastudio.schematree.SchemaFolderList#createTableModel()
	 */
	@Override
	public TableModel createTableModel()
	{
		ArrayList databaseNames = null;
		databaseNames = DatabaseInfoQuery.listDatabases(this.connProps, this.sqlConnection);
		// The profile's own database name goes to the table model along with the full list.
		return new NCDatabasesTableModel(databaseNames, this.connProps.getDatabase());
	}

	/**
	 * Constructs the context-sensitive popup menu for this item.
	 */
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener ctx)
	{
		return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(ctx, DbaToolsDatabase.NONE);
	}
}
