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
import app.ui.DB2iGroupsTableModel;
import app.ui.DbPrincipalQuery;

/*
********************************************************************************
*
* G E N E R A L    D E S C R I P T I O N
*
********************************************************************************
*
* This folder displays the groups defined on this DB2 server.
*
********************************************************************************
*
* M E M B E R    F U N C T I O N S
*
********************************************************************************
*
* DB2iGroupsNode() - Constructor for the class. Sets the folders name and
* icons. Also sets the "dbatools.database" property for the node.
* 
* getQuery() - Returns the SQL query to use to get the data for this folder.
* The returned resultset will contain one row for each group.
*
* mapRow() - Returns an instance of a DB2iGroupNode for the currently selected
* row in the resultset.
*/
public final class DB2iGroupsNode extends SchemaFolderList {

	/**
	 * Groups belong to the server, so no schema is taken. The database comes from the profile.
	 */
	public DB2iGroupsNode(ConnectionProfile context, Connection conn) {
		super(SchemaStrings.groups, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());

		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString() {
		return SchemaStrings.groups;
	}

	@Override
	public String getQuery() {
		// createNode reads the group name from column 1 of this query. Only grantees of type 'G'
		// are returned.
		String strQuery = "select GRANTEE from syscat.dbauth where granteetype = 'G'";
		
		return strQuery;
	}

	// construct tree node for the current resultset row
	//
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		// get column values
		String roleName = null;
		try {
			// The value is cast to String. If the cast fails, the ClassCastException is caught,
			// the name becomes null and no node is made.
			roleName = (String)rs.getObject(1);
		} catch (Exception e) {
			roleName = null;
		}
		if (roleName == null) {
			return null;
		}

		// Groups are not tied to a schema, so the node gets an empty schema.
		return new DB2iGroupNode(connProps, sqlConnection, "", roleName);
	}

	@Override
	public TableModel createTableModel() {
		// The table view lists principals from DbPrincipalQuery, so its rows do not come from
		// getQuery.
		ArrayList a = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
		return new DB2iGroupsTableModel(a);
	}
	
}
