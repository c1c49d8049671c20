/*
 * Leaf tree node for one event, holding the connection, database, owner schema and event name it
 * was created with. Its label is the profile's schema-qualified display name. getObject wraps it
 * as an "EVENT" object for actions on it, the popup is the event menu, and it has no table model.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseObjectInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;

public class SyIQEventNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;

    public SyIQEventNode(final ConnectionProfile connectionProfile, final Connection connection,
                         final String database, final String schema, final String name) {
        super(name, "TREE_CONN_EVENT", "TREE_CONN_EVENT");
        this._conn = null;
        this._name = null;
        this._database = null;
        this._schema = null;
        this.context = connectionProfile;
        this._conn = connection;
        this._name = name;
        this._database = database;
        this._schema = schema;
    }

    public ConnectionProfile getContext() {
        return this.context;
    }

    public Connection getConnection() {
        return this._conn;
    }

    public String getDatabase() {
        return this._database;
    }

    public String getSchema() {
        return this._schema;
    }

    public String getObjectName() {
        return this._name;
    }

    @Override
    public String toString() {
        return this.context.getSchemaDisplayName(this._schema, this._name);
    }

    /**
     * The DatabaseObjectInfo carries the database, schema and name, with empty strings and a true
     * flag in its remaining slots. The outer true flag, the profile and the connection go to
     * DbObjectInfo2.create.
     */
    @Override
    public Object getObject() {
        return DbObjectInfo2.create(true, "EVENT",
                new DatabaseObjectInfo(this._database, this._schema, this._name, "", "", "", true, ""),
                this.context, this._conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    /**
     * The event menu is built with DbaToolsDatabase.NONE.
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener frameActionListener) {
        return initPopupSchemaMenus.buildEventMenu(frameActionListener,
                DbaToolsDatabase.NONE);
    }
}
