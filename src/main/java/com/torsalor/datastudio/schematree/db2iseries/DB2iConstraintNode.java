/*
 * Represents one constraint as a leaf in the schema tree, keeping the connection and naming
 * context it was found under. The constructor stores the schema and database twice each, once in
 * the underscore fields and once in schemaName and databaseName. getObject builds a constraint
 * descriptor linked to its owning table and wraps it with the connection profile and live
 * connection. The node has no grid of its own.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class DB2iConstraintNode extends BaseTreeNode {

    public ConnectionProfile connInfo;

    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private String _type;
    private String _tableName;
    private String schemaName, databaseName;

    public DB2iConstraintNode(ConnectionProfile connInfo, Connection conn, String database, String schema,
            String name, String tableName, String type) {
        super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
        this.connInfo = connInfo;
        _conn = conn;
        _database = database;
        _schema = schema;
        _name = name;
        _type = type;
        _tableName = tableName;
        schemaName = schema;
        databaseName = database;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getConnInfo() {
        return connInfo;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return _name;
    }

    /**
     * This reads the database from the connection profile, not from the database passed to the
     * constructor, so the two can differ.
     */
    public String getDatabase() {
        return connInfo.getDatabase();
    }

    public String getSchema() {
        return _schema;
    }

    public String getTableName() {
        return _tableName;
    }

    public String getTableSchema() {
        return schemaName;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public Object getObject() {
        // Only the constraint name and its owning table come from this node; the other constructor
        // arguments are fixed values.
        ConstraintInfo ci = new ConstraintInfo(_name, 0, "");
        ci.table = new TableInfo2(_database, schemaName, _tableName);
        // The descriptor travels with the profile and the open connection under the kind
        // CONSTRAINT, so whoever receives it can act on the constraint without looking anything up
        // again.
        return DbObjectInfo2.create(true, "CONSTRAINT", ci, connInfo, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaMenus.buildConstraintMenu(listener, DbaToolsDatabase.DB2i);
    }
}
