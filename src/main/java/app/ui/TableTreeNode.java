package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * The table tree node.
 *
 */
public final class TableTreeNode extends CachedListNode {

    public final ConnectionProfile driver;

    /**
     * This node never opens or closes the connection; it only passes it to child nodes and the
     * descriptor.
     */
    private Connection _conn = null;
    private String _database = "";
    private String _schema = "";
    private String _name = "";

    /**
     * Constructs the new table tree node.
     *
     * @param driver the connection info object
     * @param conn the connection object for this node
     * @param schema the schema name
     * @param name the table name
     */
    public TableTreeNode(ConnectionProfile driver, Connection conn, String schema, String name) {
        super(name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
        this.driver = driver;
        // The database name is read once here; later profile changes don't reach this node.
        this._database = this.driver.getDatabase();
        this._name = name;
        this._schema = schema;
        this._conn = conn;
    }

    /**
     * Returns the connection info object associated with this node.
     *
     * @return the connection info object
     */
    public ConnectionProfile getDriver() {
        return this.driver;
    }

    /**
     * Returns the connection associated with this node.
     *
     * @return the connection object
     */
    public Connection getConnection() {
        return this._conn;
    }


    /**
     * Returns the database name associated with this node.
     *
     * @return the database name
     */
    public String getDatabase() {
        return this._database;
    }

    /**
     * Returns schema name associated with this node.
     *
     * @return the schema name
     */
    public String getSchema() {
        return this._schema;
    }

    /**
     * Returns the table name associated with this node.
     *
     * @return the table name
     */
    public String getObjectName() {
        return this._name;
    }

    /**
     * Returns table name for display in the tree.
     *
     * @return the table name.
     */
    @Override
    public String toString() {
        // The label comes from the profile's formatting of schema and name, not from the name
        // alone.
        return this.driver.getSchemaDisplayName(this._schema, this._name);
    }

    /**
     * Populates the list of child nodes for this parent.
     *
     * @param list the list of child nodes to fill
     */
    @Override
    public void populate(ArrayList list) {
        // Children appear in this order: columns, indexes, constraints, triggers. All of them get
        // the same profile, connection, schema and table name.
        list.add(new ColumnFolder(this.driver, this._conn, this._schema, this._name));
        list.add(new TDIndexFolder(this.driver, this._conn, this._schema, this._name));
        list.add(new TableConstraintsFolder(this.driver, this._conn, this._schema, this._name));
        list.add(new TriggerFolder(false, this.driver, this._conn, this._schema, this._name));
    }

    @Override
    public Object getObject() {
        // Describes this node as a TABLE object using its stored database, schema and name.
        return DbObjectInfo2.create(true, "TABLE", new TableInfo2(this._database, this._schema, this._name), this.driver, this._conn);
    }

    @Override
    public TableModel createTableModel() {
        // No table model is offered, so callers must accept null.
        return null;
    }

    /**
     * Returns popup menu for user actions.
     *
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener owner) {
        return initPopupSchemaMenus.buildTableMenu(owner, true, DbaToolsDatabase.NONE, false);
    }
}
