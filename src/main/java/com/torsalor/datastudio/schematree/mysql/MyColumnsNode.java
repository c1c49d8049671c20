/*
 * Folder node that lists the columns of one table by running SHOW COLUMNS and turning each result
 * row into a MyColumnNode. mapRow splits each reported type text into base type, length, precision
 * and scale through ColumnReader, and builds the label from those parts. The constructor's
 * col_name argument is used as the table name, both in the query and in every child node.
 * createTableModel reads the same table's columns through ColumnReader rather than through the
 * tree query.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

public final class MyColumnsNode extends SchemaFolderList {
    private String _name;
    private String _database;
    private String _schema;
    /**
     * Passed unchanged to every child column node, where it decides whether getObject returns a
     * descriptor.
     */
    private boolean table = false;

    public MyColumnsNode(ConnectionProfile props, Connection conn, String database, String schema, String col_name,
            boolean _table) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);

        _database = database;
        _schema = schema;
        _name = col_name;
        table = _table;

        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery() {
        // Both identifiers are backtick-quoted. For example, table a`b in database shop becomes
        // SHOW COLUMNS FROM `a``b` FROM `shop`.
        return "SHOW COLUMNS FROM `" + quoteName(_name) + "` FROM `" + quoteName(_database) + "`";
    }

    // doubles backticks so the name stays inside a quoted identifier
    private static String quoteName(String name) {
        return name == null ? null : name.replace("`", "``");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet r) {

        String name = null;
        String type = "";
        String description = "";

        String base_type = "";
        String length_str = "";
        String prec_str = "";
        String scale_str = "";

        try {
            name = r.getString("Field");
            type = r.getString("Type");

            base_type = ColumnReader.baseTypeName(type);
            length_str = ColumnReader.typeLength(type);
            prec_str = ColumnReader.typePrecision(type);
            scale_str = ColumnReader.typeScale(type);

        } catch (Exception ex) {
            name = null;
        }

        if (name == null) {
            return null;
        }

        String format = TableColumn2.buildTypeSuffix(connProps, base_type, length_str, prec_str, scale_str, null, null);
        // The label joins the field name with the base type and whatever suffix buildTypeSuffix
        // derives from length, precision and scale, all inside parentheses.
        description = name + " (" + base_type + format + ")";

        // The folder's col_name is passed as the child's table name, and the field name read from
        // the row becomes the column name.
        return new MyColumnNode(connProps, sqlConnection, _database, _schema, _name, name, description, table);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList items = null;
        TableInfo2 table_info = null;

        table_info = ColumnReader.readColumnsChecked(connProps, _conn, _database, _schema, _name, false, true, true);
        items = table_info.getColumns();

        return new ColumnsTableModel(items);
    }

}
