/*
 * Folder of the user tables in the catalog. getQuery selects base and global temporary tables not
 * owned by SYS, and mapRow turns each row the connection filter allows into a table node with the
 * row's id, name and owner name. createTableModel lists tables separately through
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
public class SyAnyTablesNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.tables;

	private String _database;
	/**
	 * Kept from the constructor. createTableModel passes null as the schema rather than this
	 * value.
	 */
	private String _schema;
	
	public SyAnyTablesNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String pSchema)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pConnProps, pSqlConnection, pDatabase);
		
		_database = pDatabase;
		_schema = pSchema;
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
		// Base and global temporary tables whose creator is any user other than SYS, which is the
		// set the system tables folder leaves out.
		sql += "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'GBL TEMP') and users.name <> 'SYS' ";
		sql += "order by table_name";
		
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		int objectId = 0;
		String oType = "";
		String oSubType = "";
		String ownerName = null;
		String oName = null;
		
		try
		{
			// Columns are read by position: 1 is table_id, 2 is table_name and 5 is users.name,
			// the owner passed to the node.
			objectId = row.getInt(1);
			oName = SqlStatementUtil.trimNullBytes(row.getString(2));
			ownerName = SqlStatementUtil.trimNullBytes(row.getString(5));
		}
		catch (Exception e)
		{
			// Any read failure clears name and owner, so the row gives null.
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
				
		// 1 selects the user tables
		SchemaGroup group = SchemaTableLister.listTablesOfKind(connProps, sqlConnection, _database, null, true, true, 1);
	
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
