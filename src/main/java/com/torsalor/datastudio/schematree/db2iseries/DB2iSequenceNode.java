/*
 * Represents one sequence as a leaf in the schema tree. It stores the connection profile, the JDBC
 * connection and the database, schema and name it was built with, and the getters hand these back
 * unchanged. The label comes from the profile's schema display name. getObject packs the names
 * into a SequenceObject wrapped by DbObjectInfo2, and the popup menu is built for the DB2i
 * variant. No table model is offered.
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
import app.ui.SequenceObject;

/**
 * Tree node for a sequence on IBM DB2 for iSeries (AS/400). 
 */
public class DB2iSequenceNode extends BaseTreeNode {
	
	public ConnectionProfile context;
	private Connection _conn = null;
    private String _database = ""; 
    private String _schema   = ""; 
    private String _name     = ""; 
    
    public DB2iSequenceNode (ConnectionProfile pMainApp, Connection conn, String database, String schema, String table)  {
    	// The sequence name becomes the node's base name, and one icon key is passed twice, while
    	// the folder nodes pass separate closed and open keys.
    	super (table, "TREE_CONN_SEQUENCES", "TREE_CONN_SEQUENCES");
    	
    	context = pMainApp;
    	_database = database;
    	_schema = schema;
    	_name = table;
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
   
    @Override
    public Object getObject() {
    	// Only database, schema and name carry data here; every other SequenceObject field is an
    	// empty string or false.
    	return DbObjectInfo2.create(true, "SEQUENCE", new SequenceObject(_database, _schema, _name, "", "", "", "", false, "", false), context, _conn);
    }
    
    @Override
    public TableModel createTableModel(){ return null; }    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){
        return initPopupSchemaMenus.buildSequenceMenu(sg, false, true, DbaToolsDatabase.DB2i, false);

    }

}
