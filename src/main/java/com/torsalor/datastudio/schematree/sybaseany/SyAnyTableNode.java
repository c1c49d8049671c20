/*
 * Tree node for one table, identified by database, owner, name and catalog id. Its children are
 * the table's columns, indexes, constraints and triggers folders. The accessors expose the
 * connection details that popup actions need. getObject wraps the table in a TABLE description
 * built from database, owner and name, and the visible label comes from the profile's schema
 * display name.
 */
package com.torsalor.datastudio.schematree.sybaseany;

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
import app.ui.TableInfo2;

final
public class SyAnyTableNode extends CachedListNode
{
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = null;
	private String owner = null;
	private String _database = null;
	private int objectId = 0;
	
	public SyAnyTableNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String pOwner, String pName, int pObjectId)
	{
		// The base label is owner and name joined by a dot, e.g. DBA.orders. toString returns the
		// profile's display name instead.
		super(pOwner + "." + pName, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
	
		context = pConnProps;
		_conn = pSqlConnection;
		_name = pName;
		owner = pOwner;
		_database = pDatabase;
		objectId = pObjectId;
	}
		
	/**
	 * Accessors return the values given at construction, with getSchema returning the owner.
	 */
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
		return owner;
	}
	
	public String getObjectName()
	{
		return _name;
	}	
	
	@Override
	public String toString()
	{
		return context.getSchemaDisplayName(owner, _name);
	}
		
	@Override
	public void populate(ArrayList childList)
	{
		// Children are added in this order: columns, indexes, constraints, triggers. The false
		// passed to the triggers folder keeps the table name out of each trigger's label.
		childList.add(new SyAnyColumnsNode(context, _conn, _database, owner, _name, true));
		childList.add(new SyAnyIndexesNode(false, context, _conn, _database, owner, _name));
		childList.add(new SyAnyConstraintsNode(context, _conn, _database, owner, _name));
		childList.add(new SyAnyTriggersNode(false, context, _conn, _database, owner, _name));
	}
	
	@Override
	public Object getObject()
	{
		// The catalog id is not part of this description; only database, owner and name are.
		return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database, owner, _name), context, _conn);
	}
	
	@Override
	public TableModel createTableModel()
	{
		// Returns null, so this node supplies no table model.
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupSchemaMenus.buildTableMenu(l, true, DbaToolsDatabase.NONE, true);
	}
}
