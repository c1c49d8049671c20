/*
 * Lists the segments of one Sybase database as a folder node. getQueries builds a three-step batch
 * that switches to the database, reads its segment catalog and switches back to master. mapRow
 * turns each returned row into a segment node when the name passes the profile's filter.
 * createTableModel fetches the segment list separately through the segment query helper.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SegmentQueries;
import app.ui.SybaseSegmentsTableModel;

public final class SybaseSegmentsNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.segments;
	private String _database = null;
	/**
	 * Holds one statement per step of the batch; getQueries refills and returns this same array on
	 * every call.
	 */
	private String [] commands = new String[3];
	//--- Constructors ---------------------------------------------------------
	public SybaseSegmentsNode(ConnectionProfile p, Connection c, String db)
	{
		super(SybaseSegmentsNode.NAME
		    , "TREE_CONN_CLOSEDFOLDER"
		    , "TREE_CONN_OPENFOLDER"
		    , p, c, db);
		this._database = db;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}


	public String toString()
	{return SybaseSegmentsNode.NAME ;}

	public String[] getQueries()
	{
		// The segment catalog is read through a database-relative dbo prefix, so the database must
		// be selected first; the profile quotes its name.
		commands[0] = "USE " + connProps.quoteIdentifier(_database) + "";
        commands[1] = "select segment, name, status from dbo.syssegments";
		commands[2] = "USE master";

		return commands;
	}
	/**
	 * Returns an empty query because the listing SQL lives in getQueries.
	 */
	public String getQuery()
	{
		return "";
	}
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		try
		{
			// name filter
			name = (String) rs.getObject(2);
		} catch (Exception sqle)
		{
			name = null;
		}

		// A null or unreadable second column (the name, after the segment number) yields no node.
		if (name == null)
		{
			return null;
		}
		if (connProps.isFilteredIn(SybaseSegmentsNode.NAME, "", name))
		{
		    return new SybaseSegmentNode(connProps, sqlConnection, _database, name);
		}
		else
		{
		    return null;
		}

	}
	public javax.swing.table.TableModel createTableModel()
	{
		final ArrayList list = SegmentQueries.listSegments(connProps, sqlConnection, _database);
		return new SybaseSegmentsTableModel(list);
	}


}
