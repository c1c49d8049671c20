/*
 * Tree folder listing SQL Server operators. Its tree rows come from msdb's sp_help_operator, and
 * each row becomes an MSOperatorNode keyed by the value in its second column. The grid view is
 * filled separately through OperatorQueries. Children are sorted because isSort returns true, and
 * the popup is the operator menu built for SQL Server.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.OperatorQueries;
import app.ui.OperatorsTableModel;

@SuppressWarnings({"serial"})
public class MSOperatorsNode extends SchemaFolderList {
	public MSOperatorsNode(ConnectionProfile connProps, Connection conn)
	{
		super(SchemaStrings.operators, "TREE_CONN_OPERATORSFOLDER", "TREE_CONN_OPERATORSFOLDER", connProps, conn, "");

		setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString()
	{
		return SchemaStrings.operators;
	}

	@Override
	public String getQuery()
	{
		// The procedure is named through msdb with the database..procedure form, so the list does
		// not depend on the connection's current database.
		return "exec msdb..sp_help_operator";
	}

	@Override
	public boolean isSort(){
		return true;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;

		try {
			// The name is read from the second result column. Any read error leaves name null, and
			// the method then returns null instead of a node.
			name = rs.getString(2);
		} catch (Exception ignored) {}

		if (name == null)
			return null;

		return new MSOperatorNode(connProps, _conn, name);
	}

	@Override
	public TableModel createTableModel() {
		ArrayList operators = OperatorQueries.queryAllOperators(connProps, sqlConnection);
		return new OperatorsTableModel(operators);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupManageFolderMenus.buildOperatorMenu(sg,DbaToolsDatabase.SQLSERVER);
	}
}
