package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.ViewEntry;
import app.ui.DependencyFinder;
import app.ui.DbPackage;
import app.ui.FunctionDefinition;
import app.ui.IndexDefinition;
import app.ui.SequenceObject;
import app.ui.SqlDataType;
import app.ui.StoredProcedure;
import app.ui.SynonymInfo;
import app.ui.TableInfo2;
import app.ui.TriggerDef;

/**
 * Dependencies folder for one object. Its children come from DependencyFinder, looked up by
 * database, schema, name and numeric type.
 */
public final class DB2iDepiesObjNode extends CachedListNode {

    public static final String NAME = SchemaStrings.dependencies;

    private ConnectionProfile connInfo;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private int _type;

    public DB2iDepiesObjNode(ConnectionProfile connInfo, Connection conn, String database, String schema,
            String name, int type) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
        this.connInfo = connInfo;
        _database = database;
        _schema = schema;
        _name = name;
        _type = type;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getConnInfo() {
        return connInfo;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return connInfo.getDatabase();
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public void populate(ArrayList list) {

        Object obj = null;

        ArrayList deps = DependencyFinder.getDependencies(connInfo, _conn, _database, _schema, _name, _type);
        int index = 0;

        // Each result is mapped by its runtime class to the matching DB2i node. Objects of any
        // other class are skipped without a node.
        while (index < deps.size()) {

            obj = deps.get(index);

            // The first matching instanceof wins, so if one of these classes extends another, the
            // order of the checks decides the node type.
            if (obj instanceof TableInfo2) {
                TableInfo2 ti = (TableInfo2) obj;
                // Table nodes are built without a database, while the other node types take the
                // object's own database.
                list.add(new DB2iTableNode(connInfo, _conn, ti._schema, ti._name));
            } else if (obj instanceof ViewEntry) {
                ViewEntry obj2 = (ViewEntry) obj;
                list.add(new DB2iViewNode(connInfo, _conn, obj2._database, obj2._schema, obj2._name));
            } else if (obj instanceof SynonymInfo) {
                SynonymInfo obj2 = (SynonymInfo) obj;
                list.add(new DB2iAliasNode(connInfo, _conn, obj2._database, obj2.owner2, obj2.name, obj2.targetOwner,
                        obj2.targetName));
            } else if (obj instanceof SequenceObject) {
                SequenceObject obj2 = (SequenceObject) obj;
                list.add(new DB2iSequenceNode(connInfo, _conn, obj2._database, obj2._schema, obj2._name));
            } else if (obj instanceof IndexDefinition) {
                IndexDefinition obj2 = (IndexDefinition) obj;
                list.add(new DB2iIndexNode(connInfo, _conn, obj2._database, obj2._schema, obj2.name, obj2.displayName,
                        obj2._tableName));

            } else if (obj instanceof TriggerDef) {
                TriggerDef obj2 = (TriggerDef) obj;
                list.add(new DB2iTriggerNode(true, connInfo, _conn, obj2._database, obj2._schema, obj2._name,
                        obj2.catalog, obj2.tableName));

            } else if (obj instanceof DbPackage) {
                DbPackage obj2 = (DbPackage) obj;
                list.add(new DB2iPackageNode(connInfo, _conn, obj2._schema, obj2.packageName));

            } else if (obj instanceof StoredProcedure) {
                StoredProcedure obj2 = (StoredProcedure) obj;
                list.add(new DB2iProcedureNode(connInfo, _conn, obj2._database, obj2._schema, obj2._name,
                        obj2.specificSchema, obj2.specificName));

            } else if (obj instanceof FunctionDefinition) {
                FunctionDefinition obj2 = (FunctionDefinition) obj;
                list.add(new DB2iFunctionNode(connInfo, _conn, obj2._database, obj2._schema, obj2._name,
                        obj2.specificSchema, obj2.specificName));

            } else if (obj instanceof SqlDataType) {
                SqlDataType obj2 = (SqlDataType) obj;
                list.add(new DB2iUDDTNode(connInfo, _conn, obj2._database, obj2._schema, obj2._datatype, obj2.typeName));
            }

            index++;
        }
    }

    /**
     * This folder shows no table, only its children.
     */
    @Override
    public TableModel createTableModel() {
        return null;
    }

}
