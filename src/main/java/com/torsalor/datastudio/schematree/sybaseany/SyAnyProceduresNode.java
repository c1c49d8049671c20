/*
 * Lists stored procedures as children of a folder node. getQuery reads every procedure with its
 * owner from sysprocedure and sysusers, leaving out SYS-owned ones. mapRow filters each row
 * through the connection profile before creating a SyAnyProcedureNode with its proc_id.
 * createTableModel loads the detail table separately through ProcedureQueries, with no schema
 * given.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ProcedureQueries;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;
import app.ui.SyAnyProceduresModel;

public final class SyAnyProceduresNode extends SchemaFolderList {
    public static final String NAME = SchemaStrings.storedProcedures;

    private String _database;

    private String _schema;

    public SyAnyProceduresNode(final ConnectionProfile connProps, final Connection conn, final String database, final String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);
        _database = database;
        _schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // The query has no _schema condition, so the folder lists procedures of every owner except
        // SYS, sorted by name.
        String sql = "select proc_id, users.name, proc_name from sysprocedure procs, sysusers users where procs.creator = users.uid and UPPER(users.name) != 'SYS' order by proc_name ";

        return sql;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String schemaName = "";
        String displayName = "";
        int id = 0;

        // Columns by position: proc_id, owner name, procedure name.
        try {
            id = rs.getInt(1);
            schemaName = SqlStatementUtil.trimNullBytes(rs.getString(2));
            displayName = SqlStatementUtil.trimNullBytes(rs.getString(3));
        }
        catch (Exception ex) {
            schemaName = null;
            displayName = null;
        }

        if (displayName == null) { return null; }

        // Unlike the index folder, the profile filter here gets the row's own owner.
        if (!connProps.isFilteredIn(NAME, schemaName, displayName)) {
            return null;
        }

        return new SyAnyProcedureNode(connProps, sqlConnection, _database, schemaName, displayName, id);
    }

    @Override
    public TableModel createTableModel() {
        Object temp = null;

        // Passes null in place of a schema, in line with the query's lack of a schema condition.
        ArrayList procs = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, null);

        return new SyAnyProceduresModel(procs);
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener fal) {
        return initPopupSchemaFolderMenus.buildProcedureFolderMenu(fal, true, true, true, DbaToolsDatabase.NONE);
    }

}
