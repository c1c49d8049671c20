/*
 * Folder node that lists the constraints of one MySQL table by querying
 * information_schema.TABLE_CONSTRAINTS and turning each row into a MyConstraintNode. The database
 * name is matched against TABLE_SCHEMA, and both the database and table names are embedded as
 * escaped string literals. For the table view, createTableModel first reads the table's columns
 * and then asks ConstraintLoader for its keys. That view therefore comes from the loader, not from
 * the tree query.
 */
package com.torsalor.datastudio.schematree.mysql;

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
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.MyConstraintsModel;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public class MyConstraintsNode extends SchemaFolderList {
    private String _tableName = "";
    private String _schema;
    private String _database;

    public MyConstraintsNode(ConnectionProfile props, Connection conn, String database, String schema,
            String tableName) {
        super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);

        _tableName = tableName;
        _schema = schema;
        _database = database;

        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    @Override
    public String toString() {
        return SchemaStrings.constraints;
    }

    @Override
    public String getQuery() {
        // Example: table O'Neil in database shop yields where TABLE_SCHEMA = 'shop' and TABLE_NAME
        // = 'O''Neil'.
        return "select TABLE_SCHEMA, TABLE_NAME, CONSTRAINT_NAME, CONSTRAINT_TYPE " + "from information_schema.TABLE_CONSTRAINTS "
                + "where TABLE_SCHEMA = '" + escapeLiteral(_database) + "'"
                + " and TABLE_NAME = " + "'" + escapeLiteral(_tableName) + "'";

    }

    // doubles single quotes so the value stays inside a SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet r) {
        String name = "";
        String type = "";
        String table_name = "", table_schema = "";

        try {
            // Columns are read by position, so they must stay in the order of the select list:
            // schema, table, name, type.
            table_schema = r.getString(1);
            table_name = r.getString(2);
            name = r.getString(3);
            type = r.getString(4);
        } catch (Exception ex) {
            name = null;
        }

        if (name == null) {
            return null;
        }

        // Children take this folder's database, schema and table rather than the values read from
        // the row. Only the name and type come from the query.
        return new MyConstraintNode(connProps, sqlConnection, _database, _schema, name, _tableName, type);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList keys = null;
        TableInfo2 table_info = null;

        // The column read comes first because its table description is the input that
        // resolveWithDba works from.
        table_info = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false,
                true, true);
        keys = ConstraintLoader.resolveWithDba(connProps, sqlConnection, table_info).getKeys();

        return new MyConstraintsModel(keys);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaFolderMenus.buildDefaultFolderMenu(sg, DbaToolsDatabase.MYSQL);
    }
}
