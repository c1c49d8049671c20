/*
 * Folder of the SYS-owned views in the catalog. getQuery selects them from systable joined to
 * sysusers, and mapRow turns each row the connection filter allows into a view node with the row's
 * id, name and owner. createTableModel lists views separately through SchemaTableLister for the
 * grid. The popup is the view folder menu with no DBA tools.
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

import app.ui.AnyViewsTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.SqlStatementUtil;

final
public class SyAnySystemViewsNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.systemViews;
	
	private String _database;
		
	public SyAnySystemViewsNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase)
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
		
		// Unlike the system tables query, the owner name is column 4 and the creator is column 5,
		// and mapRow reads them by these positions.
		sql += "select table_id, table_name, table_type, users.name, creator ";
		sql += "from systable tab, sysusers users ";
		sql += "where tab.creator = users.uid and users.name = 'SYS' and table_type = 'VIEW' ";
		sql += "order by table_name";
		
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		int objectId = 0;
		String owner =null;
		String oName =null;
				
		try
		{
			objectId = row.getInt(1);
			// Column 4 is users.name. Reading column 5 here would give the creator number instead
			// of the owner name.
			owner = SqlStatementUtil.trimNullBytes(row.getString(4));
			oName = SqlStatementUtil.trimNullBytes(row.getString(2));
		}
		catch (Exception e)
		{
			// The failure is printed to standard error before both values are cleared and the row
			// is dropped.
			e.printStackTrace();
			owner = null;
			oName = null;
		}
		
		if (oName == null)
			return null;
		else if (connProps.isFilteredIn(NAME, owner, oName))
				return new SyAnyViewNode(connProps, sqlConnection, _database, owner, oName, objectId);	
		else
			return null;
	}

	@Override
	public TableModel createTableModel()
	{
		TableModel results;
		ArrayList tables = null;
	
		// 2 selects the system views
		SchemaGroup group = SchemaTableLister.listViewsOfKind(connProps, sqlConnection, _database, null, true, true, 2);
	
		// Copies the group's views into a new list for the model.
		tables = new ArrayList(group.getTables());
		
		return new AnyViewsTableModel(tables);
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupSchemaFolderMenus.buildViewFolderMenu(l, DbaToolsDatabase.NONE);
	}
}
