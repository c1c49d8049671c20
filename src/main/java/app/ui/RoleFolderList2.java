package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Lists Roles
 */
public class RoleFolderList2 extends SchemaFolderList {

	/**
	 * Passes the roles label with the closed and open folder icon keys, and scopes the folder to
	 * the profile's database.
	 */
	public RoleFolderList2(ConnectionProfile connProps, Connection sqlConnection){
		super(SchemaStrings.roles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER" ,connProps, sqlConnection, connProps.getDatabase());
	}
	
	/**
	 * Returns the roles folder label.
	 */
	@Override
	public String toString(){
		return SchemaStrings.roles;
	}
	
	/**
	 * Returns the query that lists the role names.
	 */
	@Override
	public String getQuery(){
		return "SELECT RoleName FROM DBC.RoleInfo ORDER BY RoleName";
	}

    /**
     * The table is built from every principal that DbPrincipalQuery returns, not from the rows of
     * getQuery.
     */
    @Override
    public TableModel createTableModel() {
        TableModel myRetVal = null;
        ArrayList list = DbPrincipalQuery.listAllPrincipals(connProps,sqlConnection);
        myRetVal = new TDRolesTableModel(list);
        return myRetVal;
    }

    /**
	 * Create a BaseTreeNode from ResultSet row
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs){
		String roleName = null;
		try{
			roleName = rs.getString(1);
		}catch(Exception x){}
		
		RoleNode retVal = null;
		if(roleName != null){ 
			retVal = new RoleNode(connProps, sqlConnection, "", "", roleName);
		}

		return retVal;
	}
}
