/*
 * A tree node for one database user. Its only child, added by populate, is an MSRoleMembershipNode
 * for the user's name. The label shows the name with a bracketed extra value, which MSUsersNode
 * fills from its login-name column, or localized "(None)" text when that value is null. getObject
 * wraps database, that value and the name in a UserObject.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.DbObjectInfo2;
import app.ui.UserObject;

public class MSUserNode extends CachedListNode
{
	public final ConnectionProfile context;

	private Connection _conn = null;
	private String _name = null;
	private String schemaName = null;
	private String _database = null;
	private int uid;

	public MSUserNode(ConnectionProfile context, Connection conn, String database, String name, String schemaName, int uid)
	{
		super(name, "TREE_CONN_USERS", "TREE_CONN_USERS");
		this.context = context;

		_conn = conn;
		_name = name;
		this.schemaName = schemaName;
		_database = database;
		this.uid = uid;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	public ConnectionProfile getContext()
	{
		return context;
	}

	public Connection getConnection()
	{
		return _conn;
	}

	public String getDatabase()
	{
		return _database;
	}

	/**
	 * Returns an empty string whatever value the node holds in schemaName.
	 */
	public String getSchema()
	{
		return "";
	}

	public String getObjectName()
	{
		return _name;
	}

	@Override
	public String toString()
	{
		// A null value gives the name followed directly by the bracket, e.g. "guest[ (None)]" with
		// the default message text.
		if(schemaName == null)
			return _name + "[" + Messages.get("MSUserNode.stringNone", " (None)") + "]";

		return _name + " [" + schemaName + "]";
	}

	@Override
	public void populate(ArrayList list)
	{
		// The children are just the role memberships of this user, looked up by name.
		list.add(new MSRoleMembershipNode(context, _conn, _database, _name));
	}

	@Override
	public Object getObject()
	{
		return DbObjectInfo2.create(true, "DATABASE_USER",
		 new UserObject(_database, schemaName, _name), context, _conn);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaMenus.buildUserMenu(listener, DbaToolsDatabase.SQLSERVER);
	}

}
