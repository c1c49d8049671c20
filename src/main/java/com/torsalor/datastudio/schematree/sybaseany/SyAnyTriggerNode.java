/*
 * Leaf tree node for one trigger, holding its database, schema and name and the table it fires on.
 * toString builds the visible label from the profile's schema display name and, when the flag is
 * set, appends the table name in brackets. getObject wraps the same fields in a TRIGGER
 * description with empty strings for its last three arguments. The popup is the trigger menu with
 * no DBA tools.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TriggerDef;

final
public class SyAnyTriggerNode extends BaseTreeNode
{
	private ConnectionProfile context;
	private Connection _conn = null;
	private String _database = null;
	private String _schema = null;
	private String _name = null;
	/**
	 * Schema of the triggering table; SyAnyTriggersNode passes an empty string here.
	 */
	private String tableSchema =null;
	private String _tableName =null;
	// when set, the table name is shown after the trigger name
	private boolean ok = false; 
	
	public SyAnyTriggerNode(boolean pOk, ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String pSchema, String pName, String pTableSchema, String pTableName)
	{
		// The base label joins schema, name and table with dots, e.g. DBA.trg_audit.orders.
		super(pSchema + "." + pName + "." + pTableName, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
	
		context = pConnProps;
		_conn = pSqlConnection;
		_database = pDatabase;
		_schema = pSchema;
		_name = pName;
		ok = pOk;
		tableSchema = pTableSchema;
		_tableName = pTableName;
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
	
	@Override
	public String toString()
	{
	    String s = context.getSchemaDisplayName(_schema, _name);
	    
	    // Example: with ok true, trigger trg_audit on table orders shows as the profile's display
	    // name for trg_audit followed by [orders].
	    if (ok)
	    	s+= " [" + _tableName + "]";
	    	    
		return s;
	}
		
	@Override
	public Object getObject()
	{
		// The last three TriggerDef arguments are always empty strings.
		return DbObjectInfo2.create(true, "TRIGGER", 
				new TriggerDef(_database, _schema, _name, tableSchema, _tableName, "", "", ""), context, _conn);
	}
	
	@Override
	public TableModel createTableModel()
	{
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupSchemaMenus.buildTriggerMenu(l, true, true, false, false, false, DbaToolsDatabase.NONE);
	}
}
