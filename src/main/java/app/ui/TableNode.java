/*
 * Schema-tree node for one table, holding its connection, database, schema and name. Expanding it
 * yields column, index and constraint folders for the same table, and its object form wraps the
 * table identity for other actions. The label depends on a Postgres version check on the owning
 * profile.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class TableNode extends CachedListNode
{
	/**
	 * Passed unchanged to every child folder and to the object built in getObject.
	 */
	public final ConnectionProfile owner;
	private Connection _conn;
	private String _database;
	private String _schema;
	private String _name;
	
	public TableNode(ConnectionProfile owner, Connection conn, String database, String schema, String tableName)
	{
		// The initial label is always schema.tableName, even when toString later shows only the
		// name.
		super(schema + "." + tableName, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
		
		this.owner = owner;
		_database = database;
		_schema = schema;
		_name = tableName;
		_conn = conn;
	}

	public ConnectionProfile getOwner()
	{
		return owner;
	}

	public Connection getConnection()
	{
		return _conn;
	}

	public String getDatabase()
	{
		return _database;
	}
	
	public String getSchema()
	{
		return _schema;
	}
	
	public String getObjectName()
	{
		return _name;
	}
	
	@Override
	public String toString()
	{
		// Only when the profile passes this version check is the schema-qualified display name
		// used; otherwise the bare table name is shown.
		if (owner.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
		{
			String name = owner.formatDisplayName(_schema, _name, true);
			// If the profile cannot format a name, falls back to schema.name, e.g.
			// "public.orders".
			return name == null ? _schema + "." + _name : name;
		}
		else
		{
			return _name;
		}
	}
	
	@Override
	public void populate(ArrayList list)
	{
		// Children appear in this order: columns, indexes, constraints.
		list.add(new ColumnListFolder(owner, _conn, _database, _schema, _name, true));
		list.add(new IndexFolder(false, owner, _conn, _database, _schema, _name));
		list.add(new ConstraintFolderList(owner, _conn, _database, _schema, _name));
	}

	@Override
	public Object getObject()
	{
		// Packages the table identity with its profile and connection for actions that work on the
		// selected object.
		return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database, _schema, _name), owner, _conn);
	}

	@Override
	public TableModel createTableModel()
	{
		// Returns null; the node supplies no table model of its own.
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener)
	{
		return initPopupSchemaMenus.buildTableMenu(actionListener, true, DbaToolsDatabase.NONE, true);
	}
}
