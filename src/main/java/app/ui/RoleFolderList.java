/*
 * Supplies SchemaFolderList with an SQL query, a row-to-node mapping and a table model, and labels
 * itself with SchemaStrings.roles, the same caption given to the superclass.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * The roles folder of an nCluster connection: the roles that cannot log in, each shown as a role
 * node; those that can are users and sit in RolesFolder.
 */
public class RoleFolderList extends SchemaFolderList {

	public RoleFolderList(ConnectionProfile connProps, Connection sqlConnection) {
		super(SchemaStrings.roles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, "");
	}

	@Override
	public String toString() {
		return SchemaStrings.roles;
	}

	@Override
	public String getQuery() {
		// Column 2 of this query is rolename, which mapRow reads, so changing the column order
		// changes what mapRow gets.
		return "select roleid, rolename from nc_user_roles where canlogin = 'false' order by rolename";
	}

	/**
	 * The table lists the same roles, read by DbPrincipalQuery.
	 */
	@Override
	public TableModel createTableModel() {
		ArrayList list = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
		return new TDRolesTableModel(list);
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String roleName = null;
		try {
			roleName = rs.getString(2);
		} catch (Exception x) {
		}
		// If reading the name throws or gives null, no node is returned for that row.
		return roleName == null ? null : new RoleNode(connProps, sqlConnection, "", "", roleName);
	}
}
