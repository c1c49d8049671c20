/*
 * Represents one Sybase view in the schema tree and supplies its child folders when it is
 * expanded. populate builds a columns folder and an indexes folder for the view, and adds a
 * dependencies folder unless dependencyMode is -1. SybaseViewsNode passes the view's sysobjects id
 * as that mode. getObject and the view popup menu expose the view to the rest of the tool.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.ViewEntry;

public final class SybaseViewNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;
    /**
     * Set from the constructor's mode argument; only the value -1 changes behaviour, by
     * suppressing the dependencies folder.
     */
    private int dependencyMode;

    public SybaseViewNode(ConnectionProfile ctx, Connection conn, String database, String schema, String name, int mode) {
        // The base node name is always owner.name, independent of the display label that toString
        // returns.
        super(schema + "." + name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
        _conn = null;
        _name = null;
        _database = null;
        _schema = null;
        dependencyMode = 0;
        context = ctx;
        _conn = conn;
        _name = name;
        _database = database;
        _schema = schema;
        dependencyMode = mode;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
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

    @Override
    public String toString() {
        // The profile's formatter decides how the owner and name are shown; if it returns null,
        // the label falls back to owner.name.
        String s = context.formatDisplayName(_schema, _name, true);
        return s != null ? s : _schema + "." + _name;
    }

    @Override
    public void populate(ArrayList subNodes) {
        // The children are added in a fixed order: columns, indexes, then dependencies when
        // present.
        SybaseColumnsNode fld = new SybaseColumnsNode(context, _conn, _database, _schema, _name, false);
        subNodes.add(fld);
        SybaseIndexesNode ifld = new SybaseIndexesNode(false, context, _conn, _database, _schema, _name);
        subNodes.add(ifld);
        if (dependencyMode != -1) {
            SybaseDependanciesNode dfld = new SybaseDependanciesNode(context, _conn, _database, _schema, _name);
            subNodes.add(dfld);
        }
    }

    @Override
    public Object getObject() {
        return DbObjectInfo2.create(true, "VIEW", new ViewEntry(_database, _schema, _name), context, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener cmdProc) {
        return initPopupSchemaMenus.buildViewMenu(cmdProc, true, false, false,
                DbaToolsDatabase.SYBASE, true);
    }
}
