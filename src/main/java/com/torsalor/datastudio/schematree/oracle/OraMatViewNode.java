/*
 * Leaf tree node for one materialized view, made by OraMatViewsNode.mapRow. It keeps the profile,
 * connection, schema and name given at construction and exposes them through getters. It labels
 * itself with the profile's schema display name, offers no table model, and builds its popup from
 * the shared materialized view menu builder with fixed Oracle arguments.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraMatViewNode extends BaseTreeNode
{
    private Connection _conn = null;
    private String _name = null;
    private String _schema = null;
    public final ConnectionProfile context;

    public OraMatViewNode(ConnectionProfile _context, Connection conn, String schema, String name)
    {
        super(name, "TREE_CONN_MATERIALIZEDVIEW", "TREE_CONN_MATERIALIZEDVIEW");
        this.context = _context;
        this._conn = conn;
        this._name = name;
        this._schema = schema;
    }

    public ConnectionProfile getContext()
    {
        return context;
    }

    public Connection getConnection()
    {
        return _conn;
    }

    /**
     * The database is read from the profile on each call rather than kept in a field.
     */
    public String getDatabase()
    {
        return context.getDatabase();
    }

    public String getSchema()
    {
        return _schema;
    }

    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        return context.getSchemaDisplayName(_schema, _name);
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        // Every flag is passed as true together with DbaToolsDatabase.ORACLE, so the menu is built
        // the same way for every materialized view node and depends on no node state.
        return initPopupSchemaMenus.buildMaterializedViewMenu(actionListener,
                                                              true,
                                                              true,
                                                              true,
                                                              true,
                                                              true,
                                                              true,
                                                              true,
                                                              DbaToolsDatabase.ORACLE,
                                                              true);
    }
}
