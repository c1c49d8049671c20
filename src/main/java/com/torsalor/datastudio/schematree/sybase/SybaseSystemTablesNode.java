/*
 * Lists the system tables of one Sybase database as a folder node. getQueries produces a batch
 * that selects the database, reads sysobjects rows of type S with their owner names, and returns
 * to master. mapRow turns each row into a table node once the profile's filter accepts its owner
 * and name. The table view is filled separately by the tablespace query helper for system-table
 * objects, and the popup comes from the shared table-folder menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectKind;
import app.ui.FrameActionListener;
import app.ui.SybaseTablesModel;
import app.ui.TablespaceQueries;

public final class SybaseSystemTablesNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.systemTables;
    private String _database = null;
    private String [] commands = new String[3];

    public SybaseSystemTablesNode(ConnectionProfile p, Connection c, String db)
    {
        super(SybaseSystemTablesNode.NAME
                , "TREE_CONN_CLOSEDFOLDER"
                , "TREE_CONN_OPENFOLDER"
                , p, c, db);

        _database = db;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString()
	{return SybaseSystemTablesNode.NAME ;}
	public String[] getQueries()
	{
		commands[0] = "USE " + connProps.quoteIdentifier(_database) + "";
		// mapRow reads these columns by position: 1 is the object id, 2 the owner from
		// USER_NAME(uid) and 3 the table name, so reordering them here breaks that mapping.
		commands[1] = "SELECT id, OWNER = USER_NAME(uid), name FROM dbo.sysobjects WHERE type = N'S' ORDER BY name";
		commands[2] = "USE master";

		return commands;
	}

	public String getQuery()
	{
		return "";
	}

	public BaseTreeNode mapRow(ResultSet rs)
	{
		String schemaName = null;
		String tableName = null;
		int tableId = 0;

		try
		{
			tableId = rs.getInt(1);
			schemaName = (String) rs.getObject(2);
			tableName = (String) rs.getObject(3);
		} catch (Exception sqle)
		{
			schemaName = null;
			tableName = null;
		}
		// A read failure clears both names, so the row is dropped even if the id had already been
		// read.
		if (tableName == null)
		{
			return null;
		}
		if (connProps.isFilteredIn(SybaseSystemTablesNode.NAME, schemaName, tableName))
		{
		    return new SybaseTableNode(connProps, sqlConnection, _database, schemaName, tableName, tableId);
		}
		else
		{
		    return null;
		}
	}

	@Override
	public javax.swing.table.TableModel createTableModel()
	{
		final ArrayList list = TablespaceQueries.queryByKind(connProps, _conn, _database, null, DbObjectKind.TABLE_SYSTEM);
		return (new SybaseTablesModel(list));
	}

	@Override
	public javax.swing.JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupSchemaFolderMenus.buildTableFolderMenu(sg, DbaToolsDatabase.SYBASE);
	}

}
