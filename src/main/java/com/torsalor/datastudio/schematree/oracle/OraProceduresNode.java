/*
 * Lists the stored procedures of one Oracle schema as a tree folder. getQuery builds the listing
 * SQL, and mapRow turns one result row into an OraProcedureNode child when the name passes the
 * connection profile's filter; rows with no readable name or that are filtered out yield null.
 * createTableModel builds a separate grid from ProcedureQueries, and createPopupMenu supplies the
 * Oracle procedure folder menu.
 */
package com.torsalor.datastudio.schematree.oracle;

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
import app.ui.OraProceduresModel;

public final class OraProceduresNode extends SchemaFolderList {

    public static final String NAME = SchemaStrings.procedures;

    private String _schema;

    public OraProceduresNode(ConnectionProfile context, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        _schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // Only objects of type PROCEDURE owned by _schema are listed, sorted by name. Single
        // quotes in the schema are doubled so the literal stays well formed, e.g. O'HARA becomes
        // 'O''HARA'; a null schema becomes the text null through String.valueOf.
        return "SELECT OBJECT_NAME FROM " + getPrefix() + "_OBJECTS WHERE OBJECT_TYPE = 'PROCEDURE' AND owner = '" + String.valueOf(_schema).replace("'", "''") + "' ORDER BY OBJECT_NAME ";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String value = null;

        // Any failure reading column 1, including a ClassCastException when the value is not a
        // String, is treated as a missing name.
        try {
            value = (String) rs.getObject(1);
        } catch (Exception exc) {
            value = null;
        }

        if (value == null)
            return null;
        // The filter check gets the folder name, schema and procedure name; the child receives
        // null for the argument between schema and name.
        if (connProps.isFilteredIn(NAME, _schema, value))
            return new OraProcedureNode(connProps, sqlConnection, connProps.getDatabase(), _schema, null, value);
        return null;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList list = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, _schema);
        TableModel model = new OraProceduresModel(list);
        return model;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupSchemaFolderMenus.buildProcedureFolderMenu(parent, true, true, true, DbaToolsDatabase.ORACLE);
    }

}
