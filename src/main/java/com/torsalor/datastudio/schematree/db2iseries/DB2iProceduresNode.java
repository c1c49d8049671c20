/*
 * Folder node listing the stored procedures of one schema from QSYS2.SYSPROCS. getQuery selects
 * routine and specific identifiers sorted by routine name. mapRow turns each row that passes the
 * profile's filter into a DB2iProcedureNode carrying all four values, so its children can target
 * the exact overloaded version. createTableModel fetches the list again through ProcedureQueries
 * for the folder's table, and createPopupMenu supplies the procedure folder menu.
 */
package com.torsalor.datastudio.schematree.db2iseries;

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
import app.ui.ProcedureQueries;
import app.ui.ProceduresTableModel;

public final class DB2iProceduresNode extends SchemaFolderList {
    public static final String NAME = SchemaStrings.procedures;

    private String _schema = "";

    public DB2iProceduresNode(ConnectionProfile context, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        this._schema = schema;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return NAME;
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // Only ROUTINE_SCHEMA is filtered, and it is escaped because it sits inside a quoted
        // literal. Overloads of one name come back as separate rows with different specific names.
        return "select ROUTINE_SCHEMA, ROUTINE_NAME, SPECIFIC_SCHEMA, SPECIFIC_NAME from QSYS2." + "SYSPROCS where ROUTINE_SCHEMA = '" + escapeLiteral(this._schema) + "' " + "ORDER BY ROUTINE_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet) {
        String schema = "";
        String name = "";
        String specific_schema = "";
        String specific_name = "";
        try {
            schema = resultSet.getString(1);
            name = resultSet.getString(2);
            specific_schema = resultSet.getString(3);
            specific_name = resultSet.getString(4);
        } catch (Exception e) {
            // A failed read clears the name and schema, so the null check below skips the row.
            name = null;
            schema = null;
        }
        if (name == null)
            return null;
        // The filter uses the schema read from the row, with the folder NAME as its category; rows
        // it rejects produce no node.
        if (this.connProps.isFilteredIn(NAME, schema, name))
            return new DB2iProcedureNode(this.connProps, this.sqlConnection, this.connProps.getDatabase(), schema, name, specific_schema, specific_name);
        else
            return null;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList procedures = ProcedureQueries.listProcedures(this.connProps, this.sqlConnection, this._database, this._schema);
        return new ProceduresTableModel(procedures);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener ActionListener) {
        return initPopupSchemaFolderMenus.buildProcedureFolderMenu(ActionListener, true, true, true, DbaToolsDatabase.DB2i);
    }
}
