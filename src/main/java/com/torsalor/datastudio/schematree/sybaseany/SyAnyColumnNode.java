/*
 * Represents one column of a table in the schema tree. It carries the connection profile, the JDBC
 * connection, and the database, schema and table that own the column. The tree label comes from
 * the display name, while the base node gets the raw column name. getObject turns the node into a
 * column descriptor only for table columns, and the context menu is the shared column menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

/**
 * Tree node for a single table column
 */
public final class SyAnyColumnNode extends BaseTreeNode {

    private String _schema;
    private String _database;
    private String _tableName;

    /**
     * True when the column belongs to a table; getObject returns null when it is false.
     */
    private boolean onTable = false;

    public final ConnectionProfile product;
    public Connection _conn;


    private String _name = "";

    /**
     * Label shown in the tree, for example the column name followed by its formatted type in
     * parentheses, as built by the columns folder node.
     */
    private String _displayName = "";

    public SyAnyColumnNode(ConnectionProfile product, Connection conn,
                           String database, String schema, String tableName, String name, String displayName, boolean onTable) {
        super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
        this.product = product;
        this._conn = conn;
        this._database = database;
        this._schema = schema;
        this._tableName = tableName;
        this._name = name;
        this._displayName = displayName;
        this.onTable = onTable;
    }

    public ConnectionProfile getProduct() {
        return product;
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
        return onTable;
    }

    @Override
    public Object getObject() {
        // Only table columns get a descriptor, built from a TableInfo2 naming the owning database,
        // schema and table together with this column's name.
        if (onTable) {
            return DbObjectInfo2.createColumn(true, "TABLE_COLUMN", new TableInfo2(_database,_schema, _tableName), _name, product, _conn);
        }
        return null;
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener frameAL) {
        return initPopupSchemaMenus.buildColumnMenu(frameAL, true, true, DbaToolsDatabase.NONE);
    }
}
