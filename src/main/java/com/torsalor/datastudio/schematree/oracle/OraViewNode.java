/*
 * Represents one Oracle view in the schema tree and fans out into per-view folders. populate adds
 * the columns, indexes, OraMatViewLogsNode, OraPartitionsNode and triggers folders, each scoped to
 * this view's schema and name. getObject wraps the view as a ViewEntry for actions started from
 * it, and toString asks the session to build the label.
 */
package com.torsalor.datastudio.schematree.oracle;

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

public final class OraViewNode
    extends CachedListNode
{
    public final ConnectionProfile session;

    public OraViewNode(ConnectionProfile session, Connection connection, String database, String schema, String name)
    {
        super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
        this.session = session;
        this._conn = connection;
        this._name = name;
        this._schema = schema;
        this._database = database;
    }

    public ConnectionProfile getSession() {
        return this.session;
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
        // The label is not just the view name; the session builds it from the schema and the name.
        return this.session.getSchemaDisplayName(this._schema, this._name);
    }

    @Override
    public void populate(ArrayList list)
    {
        // Columns and indexes are told the object type is VIEW, so they describe this view rather
        // than a table of the same name.
        list.add(new OraColumnsNode(this.session, this._conn, this._schema, this._name, "VIEW", false));

        list.add(new OraIndexesNode(false, this.session, this._conn, this._schema, this._name, "VIEW"));

        list.add(new OraMatViewLogsNode(this.session, this._conn, this._schema, this._name));

        list.add(new OraPartitionsNode(this.session, this._conn, this._schema, this._name));

        // Passing the view name puts OraTriggersNode into its table-level mode, so it lists
        // triggers whose TABLE_OWNER and TABLE_NAME match this view.
        list.add(new OraTriggersNode(false, this.session, this._conn, this._schema, this._name));
    }

    @Override
    public Object getObject()
    {
      // Uses the database given at construction, which OraViewsNode.mapRow fills from
      // connProps.getDatabase().
      return DbObjectInfo2.create(true, "VIEW", new ViewEntry(this._database, this._schema, this._name), this.session, this._conn);
    } 

    @Override
    public TableModel createTableModel() {
      return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupSchemaMenus.buildViewMenu(listener, true, false, true, DbaToolsDatabase.ORACLE, true);
    }

    /**
     * All four start null and are set by the constructor; the getters return them unchanged.
     */
    private Connection _conn = null;
    private String _name = null;
    private String _schema = null;
    private String _database = null;
}
