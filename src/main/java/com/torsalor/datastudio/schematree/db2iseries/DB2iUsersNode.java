/*
 * Lists user accounts as children of a folder node for the whole connection, not for one schema.
 * getQuery reads AUTHORIZATION_NAME from QSYS2.AUTHORIZATIONS for entries of type USER. mapRow
 * turns every non-null name into a DB2iUserNode. createTableModel builds the grid from a separate
 * UserListLoader listing.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.UserListLoader;
import app.ui.UsersTableModel;

/**
 * Tree node to hold users on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iUsersNode extends SchemaFolderList {

    public DB2iUsersNode(ConnectionProfile pMainApp, Connection conn)  {
    	super (SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pMainApp, conn, pMainApp.getDatabase());
    	
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }
    
    @Override
    public String toString() { return SchemaStrings.users; }
    
    @Override
    public String getQuery() {
		
		String sql = "";
		// The query has no ORDER BY, so rows come back in whatever order the server returns them.
		// No schema appears in it, and nothing is embedded that would need escaping.
		sql += "select AUTHORIZATION_NAME from QSYS2.AUTHORIZATIONS where AUTHORIZATION_TYPE = 'USER'";

		return sql;
    }


    @Override
    public BaseTreeNode mapRow(ResultSet rs){
        String user_name = "";

        try {
            // The name is used as returned, without trimming. A non-String value throws
            // ClassCastException, which the catch turns into a null name, so that row is skipped.
            user_name = (String)rs.getObject(1);
        }catch(Exception ex) {user_name = null;}

        // user name is key
        if (user_name == null)
            return null;

        // Unlike the other folders here, no profile filter is applied, so every returned user
        // becomes a node. The schema is always the empty string.
        return new DB2iUserNode(connProps, sqlConnection, "", user_name);
    }    

    @Override
    public TableModel createTableModel(){ 
        ArrayList users = null;
		// The grid listing takes only the profile and connection, matching the connection-wide
		// scope of the tree query.
		users = UserListLoader.listUsers(connProps, sqlConnection);
        TableModel tableModel = new UsersTableModel(users);
        return tableModel;
    }   
}
