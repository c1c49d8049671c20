/*
 * A tree node for one SQL Server view. populate adds child folders for columns, indexes,
 * dependencies and triggers, in that order, each bound to the same database, schema and view name.
 * The base label is schema.name, while toString prefers the profile's formatted name. getObject
 * wraps the identifiers in a ViewEntry.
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
import app.ui.DbObjectInfo2;
import app.ui.ViewEntry;

public final class MSViewNode extends CachedListNode
{
	public final ConnectionProfile context;

	private Connection _conn = null;
	private String _database = null;
	private String schemaName = null;
	private String _name = null;
	/**
	 * A value of -1 leaves out the dependencies folder; any other value includes it.
	 */
	private int dependencyMode = 0;

	public MSViewNode(ConnectionProfile context, Connection conn,
	 String database, String schemaName, String name, int dependencyMode)
	{
		super(schemaName + "." + name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
		this.context = context;

		_conn = conn;
		_database = database;
		this.schemaName = schemaName;
		_name = name;
		this.dependencyMode = dependencyMode;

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
		return schemaName;
	}

	public String getObjectName()
	{
		return _name;
	}

	@Override
	public String toString()
	{
		// The profile may return null, in which case the plain schema.name is shown.
		String strName = context.formatDisplayName(schemaName, _name, true);
		if(strName == null)
			strName = schemaName + "." + _name;
		return strName;
	}

	@Override
	public void populate(ArrayList list)
	{
		list.add(new MSColumnsNode(context, _conn, _database, schemaName, _name, false));
		list.add(new MSIndexesNode(false, context, _conn, _database, schemaName, _name));
		if(dependencyMode != -1)
		list.add(new MSDependanciesNode(context, _conn, _database, schemaName, _name));
		// Passing the view name as the table name makes the trigger query filter on this view and
		// schema.
		list.add(new MSTriggersNode(false, context, _conn, _database, schemaName,_name));
	}

	@Override
	public Object getObject()
	{
		return DbObjectInfo2.create(true, "VIEW",
		 new ViewEntry(_database, schemaName, _name), context, _conn);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaMenus.buildViewMenu(listener, true, true,
		 false, DbaToolsDatabase.SQLSERVER, true);
	}

}
