/*
 * Leaf tree node for one constraint of a MySQL table, keeping the connection, database, schema,
 * owning table, constraint name and type it was built with. toString shows the constraint name,
 * and getObject describes the constraint together with its owning table. The popup menu is always
 * the MySQL constraint menu, and the node offers no table model.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;

import app.ui.ConstraintInfo;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;
import app.ui.BaseTreeNode;

public final class MyConstraintNode extends BaseTreeNode {
    public ConnectionProfile context;
    private Connection _conn;
    private String _database = "";
    private String _schema = "";
    private String _name = "";
    private String _type = "";
    private String _tableName;
    /**
     * Copies of the schema and database taken at construction. getObject uses these copies, not
     * the plain fields, to build the owning table.
     */
    private String tableSchema;
    private String tableDatabase;

    public MyConstraintNode(ConnectionProfile props, Connection conn, String database, String schema, String name,
            String tableName, String type) {
        super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");

        this.context = props;
        _conn = conn;
        _schema = schema;
        _database = database;
        _name = name;
        _type = type;
        _tableName = tableName;
        tableSchema = schema;
        tableDatabase = database;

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

    public String getObjectName() {
        return _name;
    }

    public String getTableName() {
        return _tableName;
    }

    public String getTableSchema() {
        return tableSchema;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public Object getObject() {
        // The descriptor carries only the constraint name, with 0 and an empty string for the
        // other constructor arguments. The owning table, built from the stored database, schema
        // and table name, is attached before the descriptor is wrapped as a CONSTRAINT object.
        ConstraintInfo ci = new ConstraintInfo(_name, 0, "");
        ci.table = new TableInfo2(tableDatabase, tableSchema, _tableName);
        return DbObjectInfo2.create(true, "CONSTRAINT", ci, context, _conn);
    }

    @Override
    public javax.swing.table.TableModel createTableModel() {
        return null;

    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildConstraintMenu(sg, DbaToolsDatabase.MYSQL);
    }
}
