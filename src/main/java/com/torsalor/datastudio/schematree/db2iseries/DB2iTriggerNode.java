/*
 * Represents one trigger as a leaf in the schema tree. It keeps the profile, connection, database,
 * schema, trigger name and the table the trigger belongs to. toString appends that table name in
 * brackets when the parent folder asks for it. getObject describes the trigger with a TriggerDef
 * wrapped by DbObjectInfo2, and the popup menu is built for DB2i. No table model is offered.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TriggerDef;

/**
 * Tree node for triggers on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iTriggerNode extends BaseTreeNode {
	
	public ConnectionProfile context;
	private Connection _conn = null;
    private String _database = ""; 
    private String _schema   = ""; 
    private String _name     = ""; 
    private String triggerOwner = ""; 
    /**
     * Set by the creating folder: a schema-wide triggers folder can show which table each trigger
     * belongs to, while a folder under one table turns this off.
     */
    private boolean showTableName;
    private String _tableName = "";
    
    public DB2iTriggerNode (boolean pShowTableName, ConnectionProfile pMainApp, Connection conn, String database, String schema, String trigger, String owner, String table)  {
    	super(trigger, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
    	
    	context = pMainApp;
    	_database = database;
    	_schema = schema;
    	_name = trigger;
    	_tableName = table;
    	showTableName = pShowTableName;
    	_conn = conn;
    	
    	setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }
    
    public ConnectionProfile getContext() {
    	return context;
    }
    
    public Connection getConnection() {
    	return _conn;
    }

    public String getDatabase() {
    	return _database;
    }

    public String getSchema() {
    	return _schema;
    }

    public String getObjectName() {
    	return _name;
    }

    public String getTableName() {
    	return _tableName;
    }

	@Override
	public String toString() {
		// For example, with showTableName true, a display name X and the table ORDERS, the label
		// becomes "X [ORDERS]"; with showTableName false it stays "X".
		String res = context.getSchemaDisplayName(_schema, _name);
		if ( showTableName )
			res = res + " [" + _tableName + "]";	
		return res;
	}
   
    @Override
    public Object getObject() {
    	// triggerOwner keeps its initial empty string in this class, and the last three TriggerDef
    	// fields are empty strings.
    	return DbObjectInfo2.create(true, "TRIGGER", new TriggerDef(_database, _schema, _name, triggerOwner, _tableName,"", "", ""), context, _conn);
    }
    
    @Override
    public TableModel createTableModel(){ return null; }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){ 
        return initPopupSchemaMenus.buildTriggerMenu(sg, true, false, false, false, true, DbaToolsDatabase.DB2i);
    }
}
