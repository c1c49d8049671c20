/*
 * Lists Sybase triggers as a folder node, either for every user table in a database or, when a
 * table name is given, for that one table. getQueries builds a batch that switches to the
 * database, runs one union query over the update, insert and delete trigger columns of sysobjects,
 * and switches back to master. mapRow turns each row into a filtered trigger node that carries its
 * table and owner. createTableModel loads the same scope through the trigger loader.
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
import app.ui.FrameActionListener;
import app.ui.SybaseTriggersModel;
import app.ui.TriggerLoader;

public final class SybaseTriggersNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.triggers;
	//--- Instance Variables ---------------------------------------------------
	private String _database = null;
	/**
	 * A null table name widens every query and list in this class to all user tables of the
	 * database.
	 */
	private String _tableName = null;
	private boolean ok = false;

	private String schemaName6;

	private String [] commands = new String[3];


	//--- Constructors ---------------------------------------------------------
	public SybaseTriggersNode(boolean okToIndex, ConnectionProfile p, Connection c, String db, String schemaName
	    , String tn)
	{
		super(SybaseTriggersNode.NAME
		    , "TREE_CONN_CLOSEDFOLDER"
		    , "TREE_CONN_OPENFOLDER"
		    , p, c, db);

		this._database = db;
		this.schemaName6 = schemaName;
		this._tableName = tn;
		this.ok = okToIndex;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	//--- API ------------------------------------------------------------------
	public String toString()
	{return SybaseTriggersNode.NAME ;}


	public String[] getQueries()
	{
		commands[0] = "USE " + connProps.quoteIdentifier(_database) + "";

		// the names go into SQL string literals, so single quotes are doubled
		String schemaLiteral = schemaName6 == null ? null : schemaName6.replace("'", "''");
		String tableLiteral = _tableName == null ? null : _tableName.replace("'", "''");

		// Each branch reads one trigger slot (update, insert or delete) and keeps a table only
		// when that slot resolves to an object name, so a table with three distinct triggers gives
		// three rows. The union also collapses identical rows, for example one trigger attached to
		// both update and insert.
		String sql = "(select id, tabschema = user_name(uid), 'table name' = name, 'triggername' = isnull(object_name(updtrig), NULL) ";
		sql += "from dbo.sysobjects ";
		if( _tableName == null ) {
			sql += "where   (type = 'U') and (object_name(updtrig) IS NOT NULL)) ";
		}
		else {
			// For a single table, a row must match both the id from object_id on owner.table and
			// the owner. For example, owner dbo and table orders give object_id('dbo.orders') and
			// user_name(uid) = 'dbo'.
			sql += "where   (type = 'U' and id = object_id('" + schemaLiteral + "." + tableLiteral + "') and user_name(uid) = '" + schemaLiteral + "') and (object_name(updtrig) IS NOT NULL)) ";
		}
		sql += "union ";

		sql += "(select id, tabschema = user_name(uid), 'table name' = name, 'triggername' = isnull(object_name(instrig), NULL) ";
		sql += "from dbo.sysobjects ";
		if( _tableName == null ) {
			sql += "where   (type = 'U') and (object_name(instrig) IS NOT NULL)) ";
		}
		else {
			sql += "where   (type = 'U' and id = object_id('" + schemaLiteral + "." + tableLiteral + "') and user_name(uid) = '" + schemaLiteral + "') and (object_name(instrig) IS NOT NULL)) ";
		}
		sql += "union ";

		sql += "(select id, tabschema = user_name(uid), 'table name' = name, 'triggername' = isnull(object_name(deltrig), NULL ) ";
		sql += "from dbo.sysobjects ";
		if( _tableName == null ) {
			sql += "where   (type = 'U') and (object_name(deltrig) IS NOT NULL)) ";
		}
		else {
			sql += "where   (type = 'U' and id = object_id('" + schemaLiteral + "." + tableLiteral + "') and user_name(uid) = '" + schemaLiteral + "') and (object_name(deltrig) IS NOT NULL)) ";
		}


		sql += " order by triggername";
		commands[1] = sql;
		commands[2] = "USE master";

		return commands;
	}

	public String getQuery()
	{
		return "";
	}

	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = "";
		String schemaName = "";
		String tableName = "";
		String tableOwner = "";

		try
		{
			// skip int/id
			schemaName = (String) rs.getObject(2);
			// Column 3 is the table name and column 4 the trigger name, matching the aliases in
			// the union query.
			tableName = (String) rs.getObject(3);
			name = (String) rs.getObject(4);
			// The owner from column 2 serves as both the trigger's schema and its table owner.
			tableOwner = schemaName;

		} catch (Exception sqle)
		{
			name = null;
		}

		if (name == null)
		{
			return null;
		}
		else
		{
		    // The filter checks the trigger name alone, with an empty schema.
		    if (connProps.isFilteredIn(SybaseTriggersNode.NAME, "", name))
		    {
				return new SybaseTriggerNode(ok, connProps, sqlConnection, _database, schemaName, name, tableOwner, tableName);
			}
			else
			{
			    return null;
			}
		}
	}

	public javax.swing.table.TableModel createTableModel()
	{
		final ArrayList list;
		// Mirrors the query scope: with no table name it lists the whole database's triggers,
		// otherwise only those of the given owner and table.
		if( _tableName == null ) {
			list = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, null, null);
		}
		else {
			list = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, schemaName6, _tableName);
		}
		return (new SybaseTriggersModel(list));
	}

	public javax.swing.JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupSchemaFolderMenus.buildTriggerFolderMenu(sg, true, true, DbaToolsDatabase.SYBASE);
	}

}
