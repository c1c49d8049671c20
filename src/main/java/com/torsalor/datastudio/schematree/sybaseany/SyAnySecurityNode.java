/*
 * Security folder with a fixed pair of children: a users folder and a groups folder. populate
 * hands both the same connection profile, connection and database this node was built with.
 * createTableModel returns a general model with no data passed in.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

final
public class SyAnySecurityNode extends CachedListNode
{
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _database = null;
	
	public SyAnySecurityNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase)
	{
		super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
		
		context = pConnProps;

		_database = pDatabase;
		_conn = pSqlConnection;
	}
	
	@Override
	public String toString()
	{
		return SchemaStrings.security;
	}	

	@Override
	public void populate(ArrayList childList)
	{
		// Users are added before groups, which sets their order under this folder.
		childList.add(new SyAnyUsersNode(context, _conn, _database));
		childList.add(new SyAnyGroupsNode(context, _conn, _database));		
	}
	
	@Override
	public TableModel createTableModel()
	{
		return new GeneralNodeModel(null);
	}
}
