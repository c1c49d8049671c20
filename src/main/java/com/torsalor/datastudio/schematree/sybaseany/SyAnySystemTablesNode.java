/*
 * Folder of the SYS-owned base tables in the catalog. getQuery selects them from systable joined
 * to sysusers, and mapRow turns each row the connection filter allows into a table node carrying
 * the row's id, name and owner name. createTableModel lists tables separately through
 * SchemaTableLister for the grid. The popup is the table folder menu with no DBA tools.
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

import app.ui.AnyTablesModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.SqlStatementUtil;

final
public class SyAnySystemTablesNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.systemTables;
	
	private String _database;
	
	public SyAnySystemTablesNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pConnProps, pSqlConnection, pDatabase);
		
		_database = pDatabase;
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
		
		sql += "select table_id, table_name, table_type, creator, users.name ";
		sql += "from systable tab, sysusers users ";
		// Only tables whose creator is the SYS user and whose type is BASE; the user tables folder
		// applies the opposite owner test.
		sql += "where tab.creator = users.uid and users.name = 'SYS' and table_type = 'BASE' ";
		sql += "order by table_name";
		
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		int objectId = 0;
		String oName = "";
		String oType = "";
		String ownerName =null;
		String runQuery = "";
		
		try
		{
			// Columns are read by position: 1 is table_id, 2 is table_name and 5 is users.name,
			// which becomes the node's owner.
			objectId = row.getInt(1);
			oName = SqlStatementUtil.trimNullBytes(row.getString(2));
			ownerName = SqlStatementUtil.trimNullBytes(row.getString(5));
		}
		catch (Exception e)
		{
			// Any read failure clears both values, so the row gives null.
			oName = null;
			ownerName = null;
		}
			
		if (oName == null)
			return null;
		else if (connProps.isFilteredIn(NAME, ownerName, oName))
				return new SyAnyTableNode(connProps, sqlConnection, _database, ownerName, oName, objectId);	
		else
			return null;
	}

	@Override
	public TableModel createTableModel()
	{
		TableModel results;
		ArrayList tables = null;
	
		// 2 selects the system tables
		SchemaGroup group = SchemaTableLister.listTablesOfKind(connProps, sqlConnection, _database, schemaName, true, true, 2);
	
		// Copies the group's tables into a new list for the model.
		tables = new ArrayList(group.getTables());
		
		return new AnyTablesModel(tables);
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupSchemaFolderMenus.buildTableFolderMenu(l, DbaToolsDatabase.NONE);
	}
}
