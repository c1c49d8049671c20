/*
 * Represents one index in the schema tree and ties it to its table. TDIndexFolder.mapRow
 * constructs it with the database, schema, index name, table schema, table name and index number.
 * populate hands the same values, in a different argument order, to a single TDIndexColumnsFolder
 * child. getObject wraps them in an IndexDefinition for DbObjectInfo2.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class TDIndexNode extends CachedListNode {
    public final ConnectionProfile owner;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private String _tableName;
    private String tableSchema;
    /**
     * Holds the index number, which populate passes unchanged to TDIndexColumnsFolder as its index
     * number.
     */
    private int position;

    public TDIndexNode(final ConnectionProfile connectionProfile, final Connection connection, final String s, final String s2, final String s3, final String s4, final String s5, final int position) {
        // The node key joins index name, table name and schema, e.g. "IX1", "ORDERS", "dbo" gives
        // "IX1.ORDERS.dbo".
        super(qualifiedName(s3, s5, s2, s), "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
        // Every field is first set to an empty string and then overwritten from the arguments, so
        // a null argument leaves its field null, not empty.
        this._conn = null;
        this._database = "";
        this._schema = "";
        this._name = "";
        this._tableName = "";
        this.tableSchema = "";
        this.owner = connectionProfile;
        this._conn = connection;
        this._name = s3;
        this._database = s;
        this._schema = s2;
        this.tableSchema = s4;
        this._tableName = s5;
        this.position = position;
    }
    
    private static String qualifiedName(final String s, final String s2, final String s3, final String s4) {
        return s + "." + s2 + "." + s3;
    }
    
    public ConnectionProfile getOwner() {
        return this.owner;
    }
    
    public Connection getConnection() {
        return this._conn;
    }
    
    /**
     * Comes from the owning profile, not from the database string given to the constructor;
     * getObject uses that string instead.
     */
    public String getDatabase() {
        return this.owner.getDatabase();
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
        // Example: the schema display name of the index, then " [dbo.ORDERS]" for table schema dbo
        // and table ORDERS.
        return this.owner.getSchemaDisplayName(this._schema, this._name) + " [" + this.tableSchema + "." + this._tableName + "]";
    }
    
    /**
     * Maps fields onto the child's constructor: tableSchema becomes its databaseName for the
     * DBC.Indices query, _schema becomes its schemaName for IndexLoader, and position becomes its
     * indexNumber.
     */
    @Override
    public void populate(final ArrayList list) {
        // The only child is an index folder; the third argument is always an empty string.
        list.add(new TDIndexColumnsFolder(this.owner, this._conn, "", this.tableSchema, this._tableName, this._schema, this._name, this.position));
    }
    
    @Override
    public Object getObject() {
        // Only the database, schema and name come from this node. The other constructor values are
        // the constants false, 0 and 0, and the table fields are set afterwards.
        final IndexDefinition indexDefinition = new IndexDefinition(this._database, this._schema, this._name, false, 0, 0);
        // displayName carries the table schema here, not a display label.
        indexDefinition.displayName = this.tableSchema;
        indexDefinition._tableName = this._tableName;
        return DbObjectInfo2.create(true, "INDEX", indexDefinition, this.owner, this._conn);
    }
    
    @Override
    public TableModel createTableModel() {
        // This node has no table view; callers always get null.
        return null;
    }
    
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener frameActionListener) {
        return initPopupSchemaMenus.buildIndexMenu(frameActionListener, true, false, DbaToolsDatabase.NONE, false);
    }
}
