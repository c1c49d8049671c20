/*
 * Folder node listing the containers of one tablespace. getQuery selects from the
 * SNAPSHOT_CONTAINER table function, filtered to that tablespace, and mapRow makes a
 * DB2iContainerNode from each row's container name. createTableModel loads the same tablespace's
 * containers through TablespaceQuery to fill the grid. The tablespace name given to the
 * constructor is the only filter, and it is also what getObjectName reports.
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
import app.ui.ContainersTableModel;
import app.ui.TablespaceInfo;
import app.ui.TablespaceQuery;

public final class DB2iContainersNode extends SchemaFolderList {
	
	/**
	 * The field is public and mutable; changing it after construction changes the next query, the
	 * grid and the name passed to each child.
	 */
	public String tablespaceName = "";
	
	public DB2iContainersNode(ConnectionProfile connInfo, Connection sqlConnection, String tablespaceName) {
        super(SchemaStrings.containers, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connInfo, sqlConnection, 
                connInfo.getDatabase());
        this.tablespaceName = tablespaceName;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}
	
    @Override
    public String toString() {
        return SchemaStrings.containers;
    }
    
    @Override
    public String getObjectName() {
    	return tablespaceName;
    }
    
    // Doubles single quotes so a name can be embedded in a SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    @Override
    public String getQuery() {
    	// The arguments to the table function are fixed and only the tablespace filter varies. For
    	// tablespace USERSPACE1 the clause is WHERE TABLESPACE_NAME = 'USERSPACE1'.
    	String sql = "SELECT CONTAINER_NAME, CONTAINER_ID, TABLESPACE_NAME FROM ";
					   sql += "TABLE(SNAPSHOT_CONTAINER( ' ', -2 )) as SNAPSHOT_CONTAINER WHERE TABLESPACE_NAME = '" + escapeSql(tablespaceName) + "'";
		return sql;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        // If the first column can't be read or cast to String, containerName stays null and no
        // node is made for that row.
        Object colValue = null;
        String containerName = null;
        try {
        	colValue = rs.getObject(1);
        	containerName = (String) colValue;
        } catch (Exception e) { }
                
        if (containerName == null)
            return null;

        return new DB2iContainerNode(connProps, sqlConnection, containerName, tablespaceName);
    }
    
    @Override
    public TableModel createTableModel() {
        TablespaceInfo ti = null;
        ArrayList containers = null;
        
        // Only the name is set on the TablespaceInfo. The loader returns an object whose children
        // list becomes the rows of the grid.
        ti = new TablespaceInfo();
        ti.name = tablespaceName;
        
        containers = TablespaceQuery.loadContainers(connProps, sqlConnection, ti).children;
        
        return new ContainersTableModel(containers);
    }
}
