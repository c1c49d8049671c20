/*
 * A leaf node for one column. It carries the database, schema, owning object name, column name and
 * a separate display label. toString shows the label, and getObject builds a column descriptor
 * only when tableFlag marks the owner as a table. The popup menu is the shared SQL Server column
 * menu, and there is no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public final class MSColumnNode extends BaseTreeNode {

    public final ConnectionProfile context;
    public Connection _conn;
    public String _database;
    public String _schema;
    public String _tableName;
    private boolean tableFlag = false;
    private String _name = "";
    private String _displayName = "";

    public MSColumnNode(
            ConnectionProfile ctx,
            Connection conn,
            String database,
            String schema,
            String tableName,
            String name,
            String displayName,
            boolean tableFlag
    ) {
        // The base node gets the column name while toString returns displayName, so the shown text
        // can differ from the real column name.
        super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
        context = ctx;
        _conn = conn;
        _database = database;
        _schema = schema;
        _tableName = tableName;
        _name = name;
        _displayName = displayName;
        // This flag alone decides whether getObject returns a descriptor or null.
        this.tableFlag = tableFlag;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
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

    public String toString() {
        return _displayName;
    }

    public boolean isTable() {
        return tableFlag;
    }

    public Object getObject() {
        // For a table column the descriptor is typed "TABLE_COLUMN" and built from database,
        // schema and table name plus the column name; for any other owner the result is null, so
        // callers asking for details get nothing.
        return tableFlag ?
                DbObjectInfo2.createColumn(
                        true, "TABLE_COLUMN",
                        new TableInfo2(_database, _schema, _tableName),
                        _name,
                        context,
                        _conn
                ) :
                null;
    }

    // Null means a single column has no table view.
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
        // The same column menu is built whatever tableFlag holds.
        return initPopupSchemaMenus.buildColumnMenu(actionListener, true, true, DbaToolsDatabase.SQLSERVER);
    }
}
