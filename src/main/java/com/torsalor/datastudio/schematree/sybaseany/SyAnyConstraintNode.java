/*
 * Represents one constraint of a table in the schema tree. It holds the connection, the owning
 * database and schema, the table name, and the constraint name, which is also its tree label.
 * getObject wraps the constraint in a ConstraintInfo tied to its table and returns a CONSTRAINT
 * descriptor. The context menu is the shared constraint menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

/**
 * Tree node for an individual table constraint
 * (check, unique, primary key or foreign key)
 */
public final class SyAnyConstraintNode extends BaseTreeNode {

    public ConnectionProfile product;
    private Connection _conn;

    private String _database = "";
    private String _schema = "";

    private String _name = "";
    private String _type = "";
    private String _tableName;
    /**
     * The table's schema is taken from the same schema argument as _schema, and database likewise
     * mirrors _database.
     */
    private String tableSchema;
    private String database;

    public SyAnyConstraintNode(ConnectionProfile product,
                               Connection conn, String database, String schema, String name, String tableName, String type) {
        // The constraint name is passed both to the base node and to _name, so the node's identity
        // and its toString label match.
        super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
        this.product = product;
        this._conn = conn;
        this._database = database;
        this._schema = schema;
        this._name = name;
        this._type = type;
        this._tableName = tableName;
        this.tableSchema = schema;
        this.database = database;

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
        // The table link is set on the ConstraintInfo after construction, using the database,
        // schema and table name this node was given.
        ConstraintInfo ci = new ConstraintInfo(_name, 0, "");
        ci.table = new TableInfo2(database,tableSchema, _tableName);
        return DbObjectInfo2.create(true, "CONSTRAINT", ci, product, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener frameAL) {
        return initPopupSchemaMenus.buildConstraintMenu(frameAL, DbaToolsDatabase.NONE);
    }
}
