/*
 * Represents one user account as a leaf in the schema tree. It stores the profile, connection, a
 * schema string and the user name. The label is the bare user name, with no schema display
 * formatting. This class overrides neither getObject nor the popup menu, and it offers no table
 * model.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/**
 * Tree node for users on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iUserNode extends BaseTreeNode {
   
	public final ConnectionProfile context;
	private Connection _conn = null;
    private String _schema   = ""; 
    private String userName = "";    

    public DB2iUserNode (ConnectionProfile pMainApp, Connection conn, String schema, String user) {
    	super(user, "TREE_CONN_USERS", "TREE_CONN_USERS");
    	
    	context = pMainApp;
    	_schema = schema;
    	userName = user;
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
    	// The database is not stored here; every call reads it from the profile.
    	return context.getDatabase();
    }

    public String getSchema() {
    	return _schema;
    }

    public String getObjectName() {
    	return userName;
    }
  
	@Override
	public String toString() {
		// The label skips getSchemaDisplayName because users are not qualified by schema;
		// DB2iUsersNode builds these nodes with an empty schema.
		return userName;
	}
    
    @Override
    public TableModel createTableModel(){ return null; }    
}
