/*
 * Represents one SQL Server index as a tree node, holding the connection, database, index schema,
 * table schema, table and index name it was built with. Its label is either the bare index name or
 * the name followed by the owning table, depending on showQualified. Expanding it adds a single
 * child that lists the index columns. getObject packs the same identity into an IndexDefinition
 * that DbObjectInfo2 wraps.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

public class MSIndexNode extends CachedListNode
{
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _database = "";
	private String _schema = "";
	private String _name = "";
	private String _tableName = "";
	private String tableSchema = "";
	private boolean showQualified	= false;

	public MSIndexNode(boolean showQualified, ConnectionProfile context, Connection conn, String database, String schema,
			String name, String tableSchema, String tableName)
	{
		// The node key joins schema, table and index. For example, dbo, Orders and IX_Date give
		// dbo.Orders.IX_Date, so same-named indexes on different tables get different keys.
		super(schema + "." + tableName + "." + name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
		this.showQualified = showQualified;
		this.context = context;
		_conn = conn;
		_database = database;
		_schema = schema;
		_name = name;
		_tableName = tableName;
		this.tableSchema = tableSchema;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	public ConnectionProfile getContext()
	{
		return context;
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
	
	public String getTableName()
	{
		return _tableName;
	}
	
	public String getTableSchema()
	{
		return tableSchema;
	}

	@Override
	public String toString()
	{
		// With showQualified set, IX_Date on dbo.Orders shows as IX_Date [dbo.Orders].
		if (showQualified) {
			return _name + " [" + tableSchema + "." + _tableName + "]";
		}
		else {
			return _name;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void populate(ArrayList list)
	{
		// Add index columns
		list.add(new MSIndexColumnsNode(context, _conn, _database, _schema, _tableName, _name));
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
	
	@Override
	public Object getObject()
	{
		// After construction, the table schema is stored in displayName and the table name in
		// _tableName.
		IndexDefinition idef = new IndexDefinition(_database, _schema, _name, false, 0, 0);
		idef.displayName = tableSchema;
		idef._tableName = _tableName;
		return DbObjectInfo2.create(true, "INDEX", idef, context, _conn);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupSchemaMenus.buildIndexMenu(sg, true, false, DbaToolsDatabase.SQLSERVER, false);
	}
}
