/*
 * Represents one DB2 for i view in the schema tree. It holds the profile, the connection, and the
 * database, schema and view names it was built with. When expanded it supplies Columns and Indexes
 * child folders for that view. It wraps the view as a VIEW object for actions and builds a popup
 * menu of view actions.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import app.ui.ViewEntry;

import app.ui.DbObjectInfo2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

/**
 *  DB2iViewNode supports PopupMenu for DBA Tools at the View level in the Schema Tree.
 */
public final class DB2iViewNode extends CachedListNode
{
	private Connection _conn = null;
	public final ConnectionProfile context;
	private String _database = "";
	private String _schema = "";
	private String _name = "";

	public DB2iViewNode(ConnectionProfile context, Connection conn, String database, String schema, String name)
	{
		super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
		this.context = context;
		_name = name;
		_database = database;
		_schema = schema;
		_conn = conn;
		
		// Tags the node as a DB2 object under the dbatools.database property, while the popup menu
		// below is built for the DB2i variant.
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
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
	
	@Override
	public String toString()
	{ 
		return context.getSchemaDisplayName(_schema, _name);
	}	

	@Override
	public void populate(ArrayList al)
	{
		// Both children share this node's connection and profile but are keyed by schema and view
		// name only, without the database.
		al.add(new DB2iColumnsNode(context, _conn, _schema, _name));
		al.add(new DB2iIndexesNode(context, _conn, _schema, _name));
	}

	@Override
	public Object getObject()
	{
		// The ViewEntry carries the database, schema and view name, and the object is created with
		// the VIEW kind and this node's profile and connection.
		return app.ui.DbObjectInfo2.create
			(true, "VIEW", new app.ui.ViewEntry(_database, _schema, _name), context, _conn);
	}	

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaMenus.buildViewMenu(al, true, false, false, DbaToolsDatabase.DB2i, false);
	}
	
	
}
