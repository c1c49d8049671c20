/*
 * Tree node for a roles entry that holds a connection profile, a JDBC connection, a schema and an
 * object name fixed at construction, and tags itself with the DB2 database property; the object
 * name serves as both its label and its toString.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class RolesNode extends BaseTreeNode {
    public final ConnectionProfile connectionInfo;
    private Connection _conn;
    private String _schema;
    private String objectName;

    public RolesNode(final ConnectionProfile connectionInfo, final Connection conn, final String schema, final String objectName) {
        super(objectName, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
        // These defaults are overwritten a few lines below, so a null schema or object name passed
        // in stays null.
        this._conn = null;
        this._schema = "";
        this.objectName = "";
        this.connectionInfo = connectionInfo;
        this._schema = schema;
        this.objectName = objectName;
        this._conn = conn;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getConnectionInfo() {
        return this.connectionInfo;
    }

    public Connection getConnection() {
        return this._conn;
    }

    public String getDatabase() {
        return this.connectionInfo.getDatabase();
    }

    public String getSchema() {
        return this._schema;
    }

    public String getObjectName() {
        return this.objectName;
    }

    @Override
    public String toString() {
        return this.objectName;
    }

    @Override
    public TableModel createTableModel() {
        // No table model is built for this node; callers get null.
        return null;
    }
}
