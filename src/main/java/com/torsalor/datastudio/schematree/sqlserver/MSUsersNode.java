/*
 * Lists the users of one SQL Server database under a tree folder. Unlike sibling folders, it uses
 * a single getQuery string that begins with a USE of the database and has no step back to master.
 * mapRow builds an MSUserNode from each row's name, login and uid after the profile filter.
 * createTableModel lists users through DbUserLister and sorts them by name.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbUserLister;
import app.ui.FrameActionListener;
import app.ui.UserObject;
import app.ui.UsersTableModel;

public class MSUsersNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.users;

	private String _database;

	public MSUsersNode(ConnectionProfile profile, Connection conn, String database)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, database);

		_database = database;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString()
	{
		return NAME;
	}

	@Override
	public String getQuery()
	{
		// Users whose sid is 0x00 get a NULL login, and the left join gives NULL when no login
		// matches. SQL roles and application roles are excluded unless their sid is 0x00, aliased
		// users are excluded, and DISTINCT drops duplicate rows from the join.
		StringBuffer query = new StringBuffer();
		query.append("USE ");
		query.append(connProps.quoteIdentifier(_database));
		query.append(" select DISTINCT o.name,");
		query.append("loginname = (case when (o.sid = 0x00) then NULL else l.loginname end), ");
		query.append("user_name(o.gid), ");
		query.append("o.uid, ");
		query.append("o.hasdbaccess ");
		query.append("from dbo.sysusers o left join ");
		query.append("(select sid, loginname, 1 as matched from master.dbo.syslogins) l on l.sid = o.sid ");
		query.append("where ((o.issqlrole != 1 and o.isapprole != 1) or ");
		query.append("(o.sid = 0x00)) and o.isaliased != 1 ");
		query.append("order by o.name");
		return query.toString();
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		String owner = null;
		int uid = 0;
		try
		{
			// The login name in column 2 becomes MSUserNode's bracketed label value, and uid is
			// read by column label. A failure on any read skips the row.
			name = rs.getString(1);
			owner = rs.getString(2);
			uid = rs.getInt("uid");
		}
		catch(Exception e)
		{
			owner = null;
			name = null;
		}
		if(name == null) return null;
		if(connProps.isFilteredIn(NAME, "", name))
		{
			return new MSUserNode(connProps, sqlConnection, _database, name, owner, uid);
		}
		return null;
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList users = null;
		users = DbUserLister.listUsers(connProps, sqlConnection, _database, schemaName);
		// String compareTo is case-sensitive, so "Zed" sorts before "alice".
		Collections.sort(users, new Comparator<UserObject>()
		  {
			  @Override
				public int compare(UserObject o1, UserObject o2)
			  {
				  return o1.name.compareTo(o2.name);
			  }
		  });
		return new UsersTableModel(users);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaFolderMenus.buildUserFolderMenu(listener, DbaToolsDatabase.SQLSERVER);
	}

}
