/*
 * Lists DB2 groups as a folder in the schema tree. getQuery supplies SQL that reads group grantees
 * from the catalog. mapRow turns the first column of a result row into a DB2GroupNode, or into
 * null when the value cannot be read. The folder's table view takes a different source: it is
 * filled from DbPrincipalQuery.listAllPrincipals rather than from this query.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.Db2GroupsTableModel;
import app.ui.DbPrincipalQuery;
import app.ui.FrameActionListener;

public class DB2GroupsNode extends SchemaFolderList {
	/**
	 * Class constructor
	 *
	 * @param	connProps	The connection profile.
	 * @param	conn		The active connection.
	 */
	public DB2GroupsNode(ConnectionProfile connProps, Connection conn) {
        // The folder gets its label from SchemaStrings.groups, closed and open folder icons, and
        // the database name taken from the profile.
        super(SchemaStrings.groups, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, connProps.getDatabase());
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}
	
	@Override
	public String toString() {
		return SchemaStrings.groups;
	}
	
	@Override
	public String getQuery() {
		String s = "";
		// Grantee type 'G' keeps only groups, so a group shows up only if it has a row in
		// syscat.dbauth.
		s += "select GRANTEE from syscat.dbauth where granteetype = 'G'";
		return s;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = null;
		
		// Any failure while reading the column leaves name null. The row then maps to null instead
		// of a node.
		try {
			name = (String)rs.getObject(1);
		}catch(Exception e) {}
		
		if(name == null)
			return null;
		
		// Children are created with an empty schema and share this folder's profile and
		// connection.
		return new DB2GroupNode(connProps, sqlConnection, "", name);
	}

	@Override
	public TableModel createTableModel() {
        ArrayList roles;
        // The table model is built from the full principal list loaded here, not from the rows of
        // getQuery.
        roles = DbPrincipalQuery.listAllPrincipals(this.connProps, this.sqlConnection);
		return new Db2GroupsTableModel(roles);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		  return initPopupManageFolderMenus.buildRoleMenu(listener, SchemaStrings.group, false, true, DbaToolsDatabase.DB2);
	}
}
