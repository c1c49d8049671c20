/*
 * Represents one Derby column in the schema tree, carrying the profile, the connection, and the
 * database, schema, table and column names it was built with. Its label is a separate display
 * string, such as the name with its type or its sort order. Its table flag decides whether it can
 * be turned into a column object for actions.
 */
package com.torsalor.datastudio.schematree.derby;

import app.ui.DbObjectInfo2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

/**
 *  DerbyColumnNode supports PopupMenu for DBA Tools at the Column level in the Schema Tree.
 */
public class DerbyColumnNode extends BaseTreeNode
{
	public ConnectionProfile context;
	public Connection _conn;
	public String _database;
	public String _schema;
	public String _tableName;
	private String _name = "";
	private String _displayName = "";
	/**
	 * Set from the creating folder: the table columns folder passes its own flag, while index
	 * column nodes pass false.
	 */
	private boolean table = false;

	public DerbyColumnNode(ConnectionProfile context, Connection conn, String database, String schema, String tableName, String name, String displayName, boolean table)
	{
		super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
		this.context = context;
		_conn = conn;
		_database = database;
		_schema = schema;
		_tableName = tableName;
		_name = name;
		_displayName = displayName;
		this.table = table;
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

	public String getTableName()
	{		return _tableName;	}	

	public String getObjectName()
	{
		return _name;
	}	
	
	@Override
	public String toString()
	{
		// The display string, not the bare column name, is the label, so ID (INTEGER) shows while
		// getObjectName still returns ID.
		return _displayName;
	}

	public boolean isTable()
		{	return table;	}	


	@Override
	public Object getObject()
	{
		// Only table columns produce a TABLE_COLUMN object naming the column inside its table;
		// otherwise null is returned, so callers must allow for no object.
		if(table)
		{
			return app.ui.DbObjectInfo2.createColumn
				(true, "TABLE_COLUMN", new app.ui.TableInfo2(_database, _schema, _tableName), _name, context, _conn);
		}			
	
		return null;
	}	

	
	@Override
	public TableModel createTableModel()
	{
		return null;
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaMenus.buildColumnMenu(al, true, true, DbaToolsDatabase.DERBY);
	}
	
}
