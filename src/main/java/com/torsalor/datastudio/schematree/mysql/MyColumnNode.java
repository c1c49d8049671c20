/*
 * Leaf tree node for one MySQL column that holds the connection, database, schema, owning table
 * and column name it was built with. The tree shows the display text given at construction, while
 * getObjectName returns the raw column name. The table flag decides whether getObject describes
 * the column as a table column or returns nothing. The popup menu is always the MySQL column menu.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class MyColumnNode extends BaseTreeNode {
    public final ConnectionProfile context;
    public Connection _conn;
    public String _database;
    public String _schema;
    public String _tableName;
    private String _name;
    private String _displayName;
    /**
     * Set by the constructor. MyColumnsNode passes its own flag here, while MyIndexColumnsNode
     * always passes false.
     */
    private boolean table = false;

    public MyColumnNode(ConnectionProfile props, Connection conn, String database, String schema, String tableName,
            String col_name, String tree_display, boolean _table) {
        // The column name becomes the base node's name, but toString returns the separate display
        // text, such as "id (ASC)" for an index column.
        super(col_name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");

        this.context = props;
        _conn = conn;
        _database = database;
        _schema = schema;
        _tableName = tableName;
        _name = col_name;
        _displayName = tree_display;
        table = _table;

        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema() {
        return _schema;
    }

    public String getTableName() {
        return _tableName;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return _displayName;
    }

    public boolean isTable() {
        return table;
    }

    @Override
    public Object getObject() {
        // Only table columns yield a column descriptor, built from the stored database, schema and
        // table. Other nodes, such as index columns or function columns, return null.
        if (table) {
            return DbObjectInfo2.createColumn(true, "TABLE_COLUMN", new TableInfo2(_database, _schema, _tableName),
                    _name, context, _conn);
        } else {
            return null;
        }
    }

    @Override
    public javax.swing.table.TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildColumnMenu(sg, true, true, DbaToolsDatabase.MYSQL);
    }
}
