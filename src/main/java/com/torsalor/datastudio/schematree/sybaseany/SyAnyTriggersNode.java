/*
 * Triggers folder with two modes, chosen by whether a table name was given: all triggers not owned
 * by SYS, or only those on one owner's table. getQuery and createTableModel both branch on
 * _tableName, the first for the tree rows and the second for the grid through TriggerLoader.
 * mapRow turns each row into a trigger node that carries this folder's label flag.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;
import app.ui.SyAnyTriggersTableModel;
import app.ui.TriggerLoader;

final
public class SyAnyTriggersNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.triggers;
	
	private String _database;
	private String owner;
	private String _tableName =null;
	/**
	 * Passed to every trigger node. When true, each label shows its table in brackets.
	 */
	private boolean ok = false;

	public SyAnyTriggersNode(boolean pOk, ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String pOwner, String pTableName)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pConnProps, pSqlConnection, pDatabase);
		_database = pDatabase;
		owner = pOwner;
		_tableName =pTableName;
		ok = pOk;
	}
	
	@Override
	public String toString()
	{
		return NAME;
	}
	
	@Override
	public String getQuery()
	{
		String sql = "";

		// A null table name lists every trigger whose owner is not SYS in any letter case.
		if (_tableName == null)
		{
			sql += "select trigname, owner, tname ";
			sql += "from systriggers ";
			sql += "where UPPER(owner) != 'SYS' ";
			sql += "order by trigname, tname";
		}
		else
		{
			sql += "select trigname, owner, tname ";
			sql += "from systriggers ";
			// Owner is compared in upper case on both sides, so dba and DBA match. Single quotes
			// in owner and table name are doubled, e.g. O'Brien becomes O''Brien. This branch
			// needs owner to be non-null.
			sql += "where UPPER(owner) = '" + owner.toUpperCase().replace("'", "''") + "' and tname = '" + _tableName.replace("'", "''") + "' ";
			sql += "order by trigname, tname";
		}	
			
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		String oType = "";
		String oSubType = "";
		String ownerName = "";
		String oName = "";
		String oschema = "";
		String otable = "";
		
		try
		{
			// The name is cast from getObject, so a value that is not a string throws and lands in
			// the catch below.
			oName = (String)row.getObject(1);
			ownerName = SqlStatementUtil.trimNullBytes(row.getString(2));
			otable = SqlStatementUtil.trimNullBytes(row.getString(3));
		}
		catch (Exception e)
		{
			// Only the name is reset, but that alone drops the row.
			oName = null;
		}
			
		if (oName == null)
			return null;
		else
		{
			if (connProps.isFilteredIn(NAME, ownerName, oName))
				return new SyAnyTriggerNode(ok, connProps, sqlConnection, _database, ownerName, oName, oschema, otable);
			else
				return null;	
		}
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList oTriggers;
				 
		// Mirrors the query's two modes, passing owner and table only when a table was given.
		if (_tableName == null)
			oTriggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, null, null);
		else
			oTriggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, owner, _tableName);
			
		return new SyAnyTriggersTableModel(oTriggers);
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupSchemaFolderMenus.buildTriggerFolderMenu(l, true, true, DbaToolsDatabase.NONE);
	}
}
