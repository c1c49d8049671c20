/*
 * Folder that lists the objects related to one database object. It asks DependencyFinder for them
 * and turns each returned descriptor into the matching DB2i tree node. populate walks the returned
 * list in order and tests each element's class against ten descriptor kinds. It builds each node
 * from that descriptor's own fields plus the shared profile and connection. Elements of any other
 * class add nothing. The int type from the constructor goes straight to DependencyFinder together
 * with the database, schema and name; this node does not read it itself. There is no grid.
 */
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

public final class DB2iDepiesObjNode extends CachedListNode {

    /**
     * The same constant serves as the tree label passed to super and as the result of toString.
     */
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

    /**
     * This reports the profile's database, while populate passes the database given to the
     * constructor to the finder.
     */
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

        Object dependency = null;

        ArrayList deps = DependencyFinder.getDependencies(connInfo, _conn, _database, _schema, _name, _type);
        int index = 0;

        // Tests are checked in the order written and the first match wins, so an object that
        // belongs to two of these classes gets the earlier node type.
        while (index < deps.size()) {

            dependency = deps.get(index);

            if (dependency instanceof TableInfo2) {
                TableInfo2 ti = (TableInfo2) dependency;
                // Table nodes get only the schema and name; the descriptor's database is not
                // passed.
                list.add(new DB2iTableNode(connInfo, _conn, ti._schema, ti._name));
            } else if (dependency instanceof ViewEntry) {
                ViewEntry view = (ViewEntry) dependency;
                list.add(new DB2iViewNode(connInfo, _conn, view._database, view._schema, view._name));
            } else if (dependency instanceof SynonymInfo) {
                SynonymInfo synonym = (SynonymInfo) dependency;
                // The alias node receives the synonym's own owner and name and also its target
                // owner and name.
                list.add(new DB2iAliasNode(connInfo, _conn, synonym._database, synonym.owner2, synonym.name, synonym.targetOwner,
                        synonym.targetName));
            } else if (dependency instanceof SequenceObject) {
                SequenceObject sequence = (SequenceObject) dependency;
                list.add(new DB2iSequenceNode(connInfo, _conn, sequence._database, sequence._schema, sequence._name));
            } else if (dependency instanceof IndexDefinition) {
                IndexDefinition indexDef = (IndexDefinition) dependency;
                // The index descriptor supplies its name, its displayName and the table it belongs
                // to.
                list.add(new DB2iIndexNode(connInfo, _conn, indexDef._database, indexDef._schema, indexDef.name, indexDef.displayName,
                        indexDef._tableName));

            } else if (dependency instanceof TriggerDef) {
                TriggerDef trigger = (TriggerDef) dependency;
                // Triggers built here pass true as the first argument, whereas
                // DB2iDependanciesNode passes false.
                list.add(new DB2iTriggerNode(true, connInfo, _conn, trigger._database, trigger._schema, trigger._name,
                        trigger.catalog, trigger.tableName));

            } else if (dependency instanceof DbPackage) {
                DbPackage dbPackage = (DbPackage) dependency;
                // Package nodes take only the schema and package name; the descriptor's database
                // isn't used.
                list.add(new DB2iPackageNode(connInfo, _conn, dbPackage._schema, dbPackage.packageName));

            } else if (dependency instanceof StoredProcedure) {
                StoredProcedure procedure = (StoredProcedure) dependency;
                // Procedures and functions carry their specific schema and specific name through,
                // in addition to their plain schema and name.
                list.add(new DB2iProcedureNode(connInfo, _conn, procedure._database, procedure._schema, procedure._name,
                        procedure.specificSchema, procedure.specificName));

            } else if (dependency instanceof FunctionDefinition) {
                FunctionDefinition function = (FunctionDefinition) dependency;
                list.add(new DB2iFunctionNode(connInfo, _conn, function._database, function._schema, function._name,
                        function.specificSchema, function.specificName));

            } else if (dependency instanceof SqlDataType) {
                SqlDataType dataType = (SqlDataType) dependency;
                // The type node is given both _datatype and typeName from the descriptor.
                list.add(new DB2iUDDTNode(connInfo, _conn, dataType._database, dataType._schema, dataType._datatype, dataType.typeName));
            }

            // The index moves forward on every pass, including for unmatched elements, so each
            // element is visited exactly once.
            index++;
        }
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

}
