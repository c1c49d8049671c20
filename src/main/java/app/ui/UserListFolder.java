/*
 * Schema-tree folder of database users: getQuery selects user authorization names, mapRow turns
 * each returned row into a user node, and createTableModel loads the users separately into a table
 * model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.db2iseries.DB2iUserNode;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Node used to show database users.
 */
public final class UserListFolder
	extends SchemaFolderList
{
	// Constructor
	public UserListFolder(ConnectionProfile cp, Connection conn)
	{
		super(SchemaStrings.users,"TREE_CONN_CLOSEDFOLDER","TREE_CONN_OPENFOLDER",cp,conn,cp.getDatabase());

		// Tags the folder with the DB2 setting under the dbatools.database property.
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}

	@Override
	public String toString()
	{
		return SchemaStrings.users;
	}

	@Override
	public String getQuery()
	{
		return "select AUTHORIZATION_NAME from QSYS2.AUTHORIZATIONS where AUTHORIZATION_TYPE = 'USER'";
	}

	// mapRow controls what object gets added for each row processed.
	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String user = null;
		// A read failure, including a value that is not a String, is swallowed and leaves user
		// null, so such a row and a NULL name both return null instead of a node.
		try { user = (String)rs.getObject(1); }
		catch (Exception e)
		{}

		if (user == null)
			return null;
		
		return new DB2iUserNode(connProps, sqlConnection, "", user);
	}

	@Override
	public TableModel createTableModel()
	{
		TableModel theModel = null;
		ArrayList lUsers = UserListLoader.listUsers(connProps, sqlConnection);
		// return the model to the caller
		return new DB2zOSUsersTableModel(lUsers);
	}
}
