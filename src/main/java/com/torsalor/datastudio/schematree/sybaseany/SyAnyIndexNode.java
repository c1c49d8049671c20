/*
 * Represents a single index in the schema tree and exposes its identity through getters. Expanding
 * it adds one child, a SyAnyIndexColumnsNode for the same connection, schema, table and index,
 * which runs the column query. getObject packages the index as an IndexDefinition wrapped by
 * DbObjectInfo2, and createPopupMenu supplies the index menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;

public class SyAnyIndexNode extends CachedListNode {
    private Connection _conn = null;

    private String _database = "";

    /**
     * Schema of the index itself. SyAnyIndexesNode fills it from the index creator, which may
     * differ from tableSchema, the owner of the table.
     */
    private String _schema = "";

    private String _name = "";

    private String _tableName = "";

    private String tableSchema = "";

    /**
     * When true, toString appends the owning table after the display name; for example, table T1
     * owned by DBA adds " [DBA.T1]".
     */
    private boolean showTableName = false;

    public ConnectionProfile explorer;

    public SyAnyIndexNode(final boolean showTableName, final ConnectionProfile explorer, final Connection conn, final String database, final String schema, final String name,
            final String tableSchema, final String tableName) {
        super(name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
        this.showTableName = showTableName;
        this.explorer = explorer;
        _conn = conn;
        _database = database;
        _schema = schema;
        _name = name;
        _tableName = tableName;
        this.tableSchema = tableSchema;
    }

    public ConnectionProfile getExplorer() {
        return explorer;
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
        String str = explorer.getSchemaDisplayName(_schema, _name);
        if (showTableName) {
            str += " [" + tableSchema + "." + _tableName + "]";
        }
        return str;
    }

    @Override
    public void populate(final ArrayList list) {
        // The child receives _schema, the index owner, which is the value SyAnyIndexColumnsNode
        // matches against the index creator.
        list.add(new SyAnyIndexColumnsNode(explorer, _conn, _database, _schema, _tableName, _name));
    }

    @Override
    public Object getObject() {
        // The table owner travels in displayName and the table name in _tableName, since the
        // constructor takes only database, schema and index name plus the flag and counts given
        // here.
        IndexDefinition index = new IndexDefinition(_database, _schema, _name, false, 0, 0);
        index.displayName = tableSchema;
        index._tableName = _tableName;
        return DbObjectInfo2.create(true, "INDEX", index, explorer, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener fal) {
        return initPopupSchemaMenus.buildIndexMenu(fal, true, false, DbaToolsDatabase.NONE, false);
    }

}
