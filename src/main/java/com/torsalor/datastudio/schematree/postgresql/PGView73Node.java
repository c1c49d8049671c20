package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;
import app.ui.ViewEntry;

/**
 * Postgres 7.3 + view node.
 *
 */
public final class PGView73Node extends CachedListNode {

    /** Model of the connection associated with this node */
    public final ConnectionProfile context;

    /** Current connection */
    private Connection _conn;

    /** Database name */
    private String _database;

    /** Schema name */
    private String _schema;

    /** Base name of the view */
    private String _name;

    /**
     * Constructs a generic view tree node.
     * @param context the database connection model
     * @param conn the current JDBC connection
     * @param name the base view name
     * @param schema the schema owning the view
     */
    public PGView73Node(final ConnectionProfile context,
                      final Connection conn,
                      final String database,
                      final String schema,
                      final String name) {
        // The base label is view name, then schema, e.g. "v1.public". The text shown in the tree
        // comes from toString.
        super(name + "." + schema, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");

        this.context = context;
        _database = database;
        _schema = schema;
        _name = name;
        _conn = conn;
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
        // On the newer branch the profile formats the name. If it returns null, the fallback is
        // schema.name, e.g. "public.v1". The older branch shows the bare view name.
        if (context.isPostgresVersion(
                4, ConnectionProfile.VERSION_7_3)) {
            String name = context.formatDisplayName(_schema, _name, true);
            if (name == null) {
                return _schema + "." + _name;
            } else {
                return name;
            }
        } else {
            return _name;
        }
    }

    /**
     * Provides the object behind this node.
     * @return DbObjectInfo2 representing the view
     */
    @Override
    public Object getObject() {
    	String type = "VIEW";
    	
        // Each call builds a new ViewEntry. Nothing is cached between calls.
        ViewEntry object =
            new ViewEntry(_database, _schema, _name);
        return DbObjectInfo2.create(true, type, object, context, _conn);
    }

    /**
     * Creates the folder columns node.
     * @param result the node list
     */
    @Override
    public void populate(final ArrayList result) {
        // The only child is a columns folder for this view.
        result.add(new PGColumnsNode(context, _conn, _database, _schema, _name, false));
    }

    /**
     * Returns the table model, could be null if there is no table representation.
     * @return the table model
     */
    @Override
    public TableModel createTableModel() {
        // Null means the node has no table view.
        return null;
    }

    /**
     * Creates a popup menu.
     * @param listener the menu action listener
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener listener) {
        // Same call as in PGViewNode except the fourth flag, which is false here.
        return initPopupSchemaMenus.buildViewMenu(
                            listener, true, false, false,
                            DbaToolsDatabase.NONE,
                            true);
    }

}
