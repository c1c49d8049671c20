/*
 * Represents one segment of a Sybase database as a leaf tree node, recording the profile,
 * connection, database name and segment name it is created with; the segment name serves both as
 * the base label and as the text toString returns.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SybaseSegmentNode extends BaseTreeNode
{
	//--- Instance Variables ---------------------------------------------------
	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	public final ConnectionProfile context;


	//--- Constructors ---------------------------------------------------------

	public SybaseSegmentNode(ConnectionProfile ctx, Connection c, String db, String s)
	{
		super(s, "TREE_CONN_DEFAULTS", "TREE_CONN_DEFAULTS");

		this.context = ctx;

		_conn = c;
		_name = s;
		_database = db;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}
	//--- API ------------------------------------------------------------------
	public String toString()
	{return _name;}
	public javax.swing.table.TableModel createTableModel()
	{
		// A segment leaf has no table view, so callers get null rather than a model.
		return null;
	}
}
