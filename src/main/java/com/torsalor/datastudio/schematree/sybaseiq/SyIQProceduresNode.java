/*
 * Lists the stored procedures of a Sybase IQ database under a folder node. getQuery selects
 * proc_id, owner and name from sysprocedure joined to sysusers. mapRow builds a SyIQProcedureNode
 * for a row that the connection filter lets through. createTableModel fills the detail table
 * separately via ProcedureQueries.listProcedures.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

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
import app.ui.FrameActionListener;
import app.ui.SyAnyProceduresModel;
import app.ui.ProcedureQueries;
import app.ui.SqlStatementUtil;

/**
 * A node for the folder containing stored procedures.
 */
public final class SyIQProceduresNode extends SchemaFolderList
{
	public final static String NAME = SchemaStrings.storedProcedures;
	private String _database;
	private String _schema;
	public SyIQProceduresNode(ConnectionProfile connProps, Connection sqlConnection, String database, String schema)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",connProps, sqlConnection, database);
		_database = database;
		_schema = schema;
	}//SyIQProceduresNode

	@Override
	public String toString()
	{
		return NAME;
	}

    @Override
    public String getQuery()
    {
        // Returns every procedure whose owner is not SYS, in any letter case, sorted by name. The
        // query does not use _schema, so procedures of all owners appear in this folder.
        return "select proc_id, users.name, proc_name from sysprocedure procs, sysusers users where procs.creator = users.uid and (UPPER(users.name) !='SYS') order by proc_name ";
    }//getQuery

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        int objectType = 0;
        String schema = "";
        String name = "";

        try {
            // Column 1 is proc_id; it is passed on as the node's objectType.
            objectType = rs.getInt(1);
            schema =
                SqlStatementUtil.trimNullBytes(rs.getString(2));
            name =
                SqlStatementUtil.trimNullBytes(rs.getString(3));
        } catch (Exception e) {
            // A failed read nulls the name, so that row is skipped rather than ending the listing.
            schema = null;
            name = null;
        }
        if (name == null) return null;
        // Unlike SyIQIndexesNode, the filter is checked with the owner read from the row, not with
        // a folder schema.
        if (connProps.isFilteredIn(NAME, schema, name)) {
            return new SyIQProcedureNode(connProps, sqlConnection, _database, schema, name, objectType);
        }
        return null;
    }//mapRow()

    @Override
    public TableModel createTableModel()
    {
        SyAnyProceduresModel proceduresTableModel;
        ArrayList sprocs = null;
        proceduresTableModel = new SyAnyProceduresModel(
                ProcedureQueries.listProcedures(connProps, sqlConnection, _database, null));
        return proceduresTableModel;
    }//createTableModel()

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg)
    {
        return initPopupSchemaFolderMenus.buildProcedureFolderMenu(sg, true, true, true, DbaToolsDatabase.NONE);
    }//createPopupMenu
	
}//SyIQProceduresNode
