/*
 * A schema node in the connection tree, tagged as a DB2 database, that builds its child folders on
 * demand. It keeps the connection profile, the JDBC connection and the schema name, and hands all
 * three to every folder it creates. populate appends one folder for each object kind that the
 * profile includes, always in the same fixed order. The node supplies no table model and reports
 * an empty object name.
 */
package app.ui;

import com.torsalor.datastudio.schematree.db2iseries.DB2iAliasesNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iUDDTsNode;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class SchemaTreeNode2 extends CachedListNode {
    public final ConnectionProfile connectionInfo;
    private Connection _conn;
    private String _schema;

    public SchemaTreeNode2(ConnectionProfile connectionInfo, Connection conn, String schema) {
        // The schema name doubles as the node's label, and toString returns it as well.
        super(schema, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
        this.connectionInfo = connectionInfo;
        _schema = schema;
        _conn = conn;
        // Marks this node's database as DB2 under the "dbatools.database" property.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getConnectionInfo() {
        return connectionInfo;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return connectionInfo.getDatabase();
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return "";
    }

    @Override
    public String toString() {
        return _schema;
    }

    @Override
    public void populate(ArrayList folders) {
        // Each folder is added only if the profile includes its NAME, and the order of these
        // checks is the order of the resulting folders. The list is only appended to, so whatever
        // the caller already put in it is kept.
        if (connectionInfo.isObjectIncluded(Db2TablesFolder.NAME)) {
            folders.add(new Db2TablesFolder(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(SchemaTablesFolder.NAME)) {
            folders.add(new SchemaTablesFolder(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(DB2iAliasesNode.NAME)) {
            folders.add(new DB2iAliasesNode(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(SequenceFolder.NAME)) {
            folders.add(new SequenceFolder(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(Db2IndexesFolder.NAME)) {
            // The index folder and the trigger list receive null as their last argument, and the
            // trigger list also takes true first; the other folders get only profile, connection
            // and schema.
            folders.add(new Db2IndexesFolder(connectionInfo, _conn, _schema, null));
        }

        if (connectionInfo.isObjectIncluded(TriggerFolderList.NAME)) {
            folders.add(new TriggerFolderList(true, connectionInfo, _conn, _schema, null));
        }

        if (connectionInfo.isObjectIncluded(SchemaPackageFolder.NAME)) {
            folders.add(new SchemaPackageFolder(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(RoutineFolderList.NAME)) {
            folders.add(new RoutineFolderList(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(Db2FunctionFolderList.NAME)) {
            folders.add(new Db2FunctionFolderList(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(MqtFolderList.NAME)) {
            folders.add(new MqtFolderList(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(DB2iUDDTsNode.NAME)) {
            folders.add(new DB2iUDDTsNode(connectionInfo, _conn, _schema));
        }

        if (connectionInfo.isObjectIncluded(Db2LogicalFileFolder.NAME)) {
            folders.add(new Db2LogicalFileFolder(connectionInfo, _conn, _schema));
        }
    }

    @Override
    public TableModel createTableModel() {
        // This node has no table view, so it returns null instead of a model.
        return null;
    }
}
