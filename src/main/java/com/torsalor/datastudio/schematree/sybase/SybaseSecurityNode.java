/*
 * Groups the Sybase security folders under one cached tree node, holding the connection profile
 * and JDBC connection it is built with and handing both to each child it creates in populate. Its
 * label comes from the shared security string, and its table view is a general model built with no
 * data.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SybaseSecurityNode extends CachedListNode
{
	private Connection _conn = null;
	public final ConnectionProfile context;

	public SybaseSecurityNode(ConnectionProfile ctx, Connection conn)
	{
		super(SchemaStrings.security
		    , "TREE_CONN_SECURITY"
		    , "TREE_CONN_SECURITY");

		this.context = ctx;
		_conn = conn;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}
	public String toString()
	{return SchemaStrings.security ;}
	public void populate(ArrayList target)
	{
		// Children are added in a fixed order (logins, then server roles, then database links),
		// and all of them share this node's profile and connection.
		target.add(new SybaseLoginsNode(context, _conn)			);
		target.add(new SybaseServerRolesNode(context, _conn)	);
		target.add(new SybaseDatabaseLinksNode(context, _conn)	);
	}
	public javax.swing.table.TableModel createTableModel()
	{return new GeneralNodeModel(null);}
}
