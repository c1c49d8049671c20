/*
 * Lists Sybase server roles as a server-level folder node, so the database passed to the folder
 * base is empty. getQuery reads role names from master's role catalog in name order, and mapRow
 * wraps each name in a role node. The table view and popup menu are built by shared principal and
 * role helpers.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbPrincipalQuery;
import app.ui.FrameActionListener;
import app.ui.SybaseServerRolesModel;

public class SybaseServerRolesNode extends SchemaFolderList
{
	//--- Instance Variables ---------------------------------------------------
	private String _database = null;

	//--- Constructors ---------------------------------------------------------
	public SybaseServerRolesNode(ConnectionProfile p, Connection c)
	{
		super(SchemaStrings.serverRoles
		    , "TREE_CONN_CLOSEDFOLDER"
		    , "TREE_CONN_OPENFOLDER"
		    , p, c, "");

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	//--- API ------------------------------------------------------------------
	public String toString()
	{return SchemaStrings.serverRoles;}
	public String getQuery()
	{
		// The master.dbo prefix lets this query run whichever database the connection is currently
		// using.
		return "select name from master.dbo.syssrvroles order by name";
	}
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		try
		{name = (String) rs.getObject(1);}
		catch (Exception sqle)
		{name = null;}

		// Unlike the other folders here, roles are not passed through the profile's name filter;
		// only a null or unreadable first column drops a row.
		if (name == null)
		{return null;}
		else
		{
			return new SybaseServerRoleNode(connProps, _conn, name);
		}
	}
	public javax.swing.table.TableModel createTableModel()
	{
		final ArrayList list = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
		return (new SybaseServerRolesModel(list));
	}
	public javax.swing.JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupManageFolderMenus.buildRoleMenu(sg, Menus.SERVER_ROLE, true, true, DbaToolsDatabase.SYBASE);
	}
}
