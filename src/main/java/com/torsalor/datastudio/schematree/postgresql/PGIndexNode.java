/*
 * Represents one PostgreSQL index in the schema tree. Expanding it adds a single
 * PGIndexColumnsNode for the index's columns. getObject packs database, schema, name, table and
 * displayName into an IndexDefinition wrapped by DbObjectInfo2, and createPopupMenu builds the
 * index context menu.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

/**
 * PostgreSQL index node in the Schema tree.
 *
 */
public class PGIndexNode extends CachedListNode {
    public final ConnectionProfile session;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private String _tableName;
		/**
		 * Returned by getTableSchema and shown before the table name in the label; PGIndexesNode
		 * passes the row's schema here.
		 */
		private String displayName;
    /**
     * When true, toString appends the owning table to the index name.
     */
    private boolean showTable;

    public PGIndexNode(boolean showTable, ConnectionProfile session, Connection conn, String database,
                String schema, String name, String displayName, String tableName) {
        // The base node's name joins index name and schema with a dot, for example "idx_a.public",
        // while toString shows a different text.
        super(name + "." + schema, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
				this.showTable = showTable;
        this.session = session;
        this._conn = conn;
        this._database = database;
        this._schema = schema;
        this._name = name;
        this._tableName = tableName;
				this.displayName = displayName;
    }

    public ConnectionProfile getSession() {
        return session;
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
    /** Returns table name. */
    public String getTableName() {
        return _tableName;
    }
    /** Returns table schema name. */
    public String getTableSchema() {
        return displayName;
    }

    @Override
    public String toString() {
        if (showTable) {
            if (session.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                // For example, name "idx_a", displayName "public" and table "orders" give "idx_a
                // [public.orders]"; the branch below gives "idx_a [orders]".
                return _name + " [" + displayName + "." + _tableName + "]";
            }
            return _name + " [" + _tableName + "]";
        }
        return _name;
    }

    @Override
    public void populate(ArrayList child) {
        child.add(new PGIndexColumnsNode(session, _conn, _database, _schema, _tableName, _name));
    }

    @Override
    public Object getObject() {
        // Builds a new definition on each call; the table name and displayName are set on its
        // fields after construction.
        IndexDefinition indexDef = new IndexDefinition(_database, _schema, _name, false, 0, 0);
        indexDef.displayName = displayName;
        indexDef._tableName = _tableName;
        return DbObjectInfo2.create(true, "INDEX", indexDef, session, _conn);
    }

    @Override
    public TableModel createTableModel() {
        // A single index has no table view of its own; its columns appear through the child
        // folder.
        return null;
    }

		@Override
		public JPopupMenu createPopupMenu(FrameActionListener fa) {
        return initPopupSchemaMenus.buildIndexMenu(fa, true, false, DbaToolsDatabase.NONE, false);
    }
}
