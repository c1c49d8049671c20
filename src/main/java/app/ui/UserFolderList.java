/*
 * Schema-tree folder of users: its query reads user, role and profile names from DBC.Users ordered
 * by user name, mapRow turns each row into a UserTreeNode, and createTableModel shows the loaded
 * user list in a TDUsersModel.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class UserFolderList extends SchemaFolderList
{
	public UserFolderList(ConnectionProfile profile, Connection sqlConn)
	{
		super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, sqlConn, profile.getDatabase());
	}

	public String toString()
	{
		return SchemaStrings.users;
	}

	@Override
	public String getQuery()
	{
		return "SELECT UserName, RoleName, ProfileName FROM DBC.Users ORDER BY UserName";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rsData)
	{
		String strUserName = null;
		String strRoleName = null;
		String strProfileName = null;

		try
		{
			int i = 0;

			strUserName = rsData.getString(++i);
			strRoleName = rsData.getString(++i);
			strProfileName = rsData.getString(++i);

			// Values are trimmed of surrounding spaces; role and profile may be null and stay
			// null.
			strUserName = strUserName.trim();
			strRoleName = strRoleName == null ? null : strRoleName.trim();
			strProfileName = strProfileName == null ? null : strProfileName.trim();
		}
		catch (Exception e)
		{
			strUserName = null;
			strRoleName = null;
			strProfileName = null;
		}
		UserTreeNode tts = null;

		if (strUserName != null)
		{
			// The node gets the connection profile, the connection, an empty string and the
			// trimmed user name.
			tts = new UserTreeNode(connProps, sqlConnection, "", strUserName);
		}
		return tts;
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList objects = null;

		objects = UserListLoader.listUsers(connProps, sqlConnection);
		return new TDUsersModel(objects);
	}
}
