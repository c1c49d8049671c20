/*
 * Represents one table in the schema tree, with children supplied through the CachedListNode base.
 * populate appends five folder nodes to the list it receives: columns, indexes, constraints,
 * dependencies and triggers. Each folder gets the same profile, connection, schema and table name.
 * getObject describes the table with a TableInfo2 wrapped by DbObjectInfo2, and the popup menu is
 * built for DB2i. No table model is offered.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

/**
 * Tree node for tables on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iTableNode extends CachedListNode  {
	
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _database = ""; 
    private String _schema   = ""; 
    private String _name     = ""; 
    
    
    public DB2iTableNode (ConnectionProfile pMainApp, Connection conn, String schema, String table)  {
    	super (table, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
    	
    	context = pMainApp;
    	// The database is copied from the profile once, at construction, so a later change in the
    	// profile does not reach this node's _database.
    	_database = context.getDatabase();
    	_name = table;
    	_schema = schema;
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
    
	@Override
	public String toString() {
		return context.getSchemaDisplayName(_schema, _name);
	}
	
	
    
    // populate list
    @Override
    public void populate(ArrayList alLevel)  {
        // The children are appended in a fixed order, and no query runs here; this method only
        // creates the folder objects.
        alLevel.add(new DB2iColumnsNode(context, _conn, _schema, _name));

        // i5 indexes
        alLevel.add(new DB2iIndexesNode(context, _conn, _schema, _name));
        
        // Constraints
        alLevel.add(new DB2iConstraintsNode(context, _conn, _schema, _name));
               
        // dependencies folder
        alLevel.add(new DB2iDependanciesNode(context, _conn, _schema, _name, DB2iDependanciesNode.TABLE));
        
        // triggers
        alLevel.add(new DB2iTriggersNode(false, context, _conn, _schema, _name));
    }

    
    @Override
    public Object getObject() {
    	// The table is identified only by database, schema and name.
    	return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database, _schema, _name), context, _conn);
    }
    
    @Override
    public TableModel createTableModel(){ return null; }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){ 
        return initPopupSchemaMenus.buildTableMenu(sg, true, DbaToolsDatabase.DB2i, false);
    }
}
