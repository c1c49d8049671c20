/*
 * Represents one Sybase index in the tree, holding the profile, connection, database, owner
 * schema, index name and the table it belongs to. Expanding it gives a single columns folder for
 * that index. getObject packs the same identity into an IndexDefinition for DbObjectInfo2, and the
 * popup is the index menu for Sybase.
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
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

public class SybaseIndexNode extends CachedListNode
{
    public ConnectionProfile context;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private String _tableName;
    private String tableSchema;
    /**
     * Set from the parent folder; when true, the label also shows the table.
     */
    private boolean showTable;
    
    public SybaseIndexNode(final boolean showTable, final ConnectionProfile ctx, final Connection conn, final String database, final String schema, final String name, final String tableSchema, final String tableName) {
        super(name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
        this._conn = null;
        this._database = "'";
        this._schema = "";
        this._name = "";
        this._tableName = "";
        this.tableSchema = "";
        this.showTable = false;
        this.showTable = showTable;
        this.context = ctx;
        this._conn = conn;
        this._database = database;
        this._schema = schema;
        this._name = name;
        this._tableName = tableName;
        this.tableSchema = tableSchema;
        this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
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
    
    public String getTableName() {
        return this._tableName;
    }
    
    public String getTableSchema() {
        return this.tableSchema;
    }
    
    @Override
    public String toString() {
        if (this.showTable) {
            // Example: index ix_name on dbo.customer shows as ix_name [dbo.customer] when
            // showTable is set, and otherwise just as ix_name.
            return this._name + " [" + this.tableSchema + "." + this._tableName + "]";
        }
        return this._name;
    }
    
    @Override
    public void populate(final ArrayList list) {
        // Only one child is ever produced. The columns folder receives the index name as its last
        // argument and the table name before it.
        list.add(new SybaseIndexColumnsNode(this.context, this._conn, this._database, this._schema, this._tableName, this._name));
    }
    
    @Override
    public Object getObject() {
        // The false, 0 and 0 arguments are passed as they stand. The table's schema is then stored
        // in the displayName field and the table name in _tableName before the definition is
        // wrapped as an INDEX object.
        final IndexDefinition indexDefinition = new IndexDefinition(this._database, this._schema, this._name, false, 0, 0);
        indexDefinition.displayName = this.tableSchema;
        indexDefinition._tableName = this._tableName;
        return DbObjectInfo2.create(true, "INDEX", indexDefinition, this.context, this._conn);
    }
    
    @Override
    public TableModel createTableModel() {
        return null;
    }
    
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener actionListener) {
        return initPopupSchemaMenus.buildIndexMenu(actionListener, false, false, DbaToolsDatabase.SYBASE, false);
    }
}
