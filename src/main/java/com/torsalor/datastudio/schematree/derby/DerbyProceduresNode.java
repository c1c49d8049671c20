/*
 * Folder node that lists the procedures of one Derby schema. getQuery selects each procedure alias
 * with its alias-info text, and mapRow turns each row into a DerbyProcedureNode when the profile's
 * filter admits it. createTableModel loads a separate procedure list through ProcedureQueries for
 * the grid view.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DerbyProceduresTableModel;
import app.ui.FrameActionListener;
import app.ui.ProcedureQueries;

public class DerbyProceduresNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.procedures;
	private String _schema = null;

	public DerbyProceduresNode(final ConnectionProfile profile, final Connection conn, final String schema)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, profile.getDatabase());
		this._schema = schema;
	}
	
    @Override
    public String toString()
    {
        return NAME;
    }

	// Doubles single quotes so the value can sit inside an SQL string literal
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
    
	@Override
	public String getQuery()
	{   // procedures ('P' aliases) of the schema with their alias info
		String query = "SELECT ALIAS, ALIASINFO FROM SYS.SYSALIASES A, SYS.SYSSCHEMAS S WHERE ALIASTYPE = 'P' AND A.SCHEMAID = S.SCHEMAID AND S.SCHEMANAME = '" + escapeLiteral(_schema) + "' "
				+ "ORDER BY ALIAS ";
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		String args = null;
		BaseTreeNode node = null;
		try
		{
			name = (String) rs.getObject(1);
			// ALIASINFO's text quotes the parameter names, which the parse reads unquoted
			args = rs.getString(2).replace("\"", "");
		}
		catch (Exception e)
		{
			// Reaching here also covers a null ALIASINFO, since replace on null throws; such rows
			// are dropped.
			name = null;
		}
		if (name == null)
		{
			return null;
		}
		// A name the profile filters out leaves node null, so the row adds nothing; the database
		// comes from the profile.
		if (this.connProps.isFilteredIn(DerbyProceduresNode.NAME, _schema, name))
			node = new DerbyProcedureNode(this.connProps, this.sqlConnection, this.connProps.getDatabase(), this._schema, name, args);
		return node;
	}

	@Override
	public TableModel createTableModel()
	{
		// The grid view uses a separate listing from ProcedureQueries, not the rows from getQuery.
		ArrayList list = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, _schema);
		DerbyProceduresTableModel model = new DerbyProceduresTableModel(list);
		return model;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener parent)
	{
		return initPopupSchemaFolderMenus.buildProcedureFolderMenu(parent, true, true, false, DbaToolsDatabase.DERBY);
	}
}
