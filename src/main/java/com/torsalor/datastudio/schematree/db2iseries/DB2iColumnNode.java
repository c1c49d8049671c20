package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

/**
 * Column node.
 */
public final class DB2iColumnNode extends BaseTreeNode {
    // <editor-fold desc="Fields">

    public ConnectionProfile context;

    /**
     * These fields are public and non-final, so outside code can change what the getters and
     * getObject see.
     */
    public Connection _conn;
    public String _database;
    public String _schema;
    public String _tableName;
    private String _name = "";
    private String _displayName = "";

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the conn object
     */
    public DB2iColumnNode(ConnectionProfile ctxt, Connection conn, String database,
            String schema, String tableName,
            String name, String display) {

        // The raw column name is the node's identity. The display text is used only as the label.
        super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
        context = ctxt;
        _conn = conn;
        _database = database;
        _schema = schema;
        _tableName = tableName;
        _name = name;
        // The parent builds the label, for example "ID (INTEGER)" or "ID (ASC)". Only toString
        // reads it, and getObject locates the column by _name.
        _displayName = display;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    // <editor-fold desc="Public Methods">

    public ConnectionProfile getContext() {
        return context;
    }


    public Connection getConnection() {
        return (_conn);
    }


    public String getDatabase() {
        return (_database);
    }


    public String getSchema() {
        return (_schema);
    }


    public String getTableName() {
        return (_tableName);
    }


    public String getObjectName() {
        return (_name);
    }


    /**
     * Get the node's display name.
     *
     * @return the node's name
     */
    @Override
    public String toString() {
        return (_displayName);
    }

    /**
     * Get the object this node represents.
     */
    @Override
    public Object getObject() {
        // The column is addressed through its owning table plus _name. The "TABLE_COLUMN" kind and
        // the true flag go to createColumn.
        TableInfo2 table = new TableInfo2(_database, _schema, _tableName);
        return (DbObjectInfo2.createColumn(true, "TABLE_COLUMN", table, _name,
                context, _conn));
    }

    /**
     * Create the table for table columns list if available.
     *
     * @return the table (null if not applicable)
     */
    @Override
    public TableModel createTableModel() {
        // A column has no table of its own.
        return (null);
    }

    // </editor-fold>
}
