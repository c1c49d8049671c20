/*
 * Builds the dependency folder for one DB2 object of any kind. populate asks DependencyFinder for
 * the objects tied to the stored database, schema, name and integer type. It then maps each
 * returned descriptor to the matching DB2 tree node by its runtime class, and descriptors of any
 * other class are dropped. The getters expose the profile, connection, schema and name to code
 * acting on the folder, and the node has no table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.StoredProcedure;
import app.ui.ConnectionProfile;
import app.ui.SequenceObject;
import app.ui.IndexDefinition;
import app.ui.TriggerDef;
import app.ui.TableInfo2;
import app.ui.CachedListNode;
import app.ui.SqlDataType;
import app.ui.DependencyFinder;
import app.ui.FunctionDefinition;
import app.ui.DbPackage;
import app.ui.ViewEntry;
import app.ui.SynonymInfo;

public final class DB2DepiesObjNode extends CachedListNode {

    private ConnectionProfile context;
    private Connection _conn;

    /**
     * Given to DependencyFinder in populate, whereas getDatabase ignores it and returns the
     * profile's database, so the two can differ if another database name was passed in.
     */
    private String _database;
    private String _schema;
    private String _name;
    /**
     * Passed unchanged to DependencyFinder; no code here interprets its value.
     */
    private int _type;


    public DB2DepiesObjNode(ConnectionProfile _context, Connection _conn, String database, String schema,
                             String name, int type) {
        super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
        this.context = _context;
        this._database = database;
        this._schema = schema;
        this._name = name;
        this._type = type;
        this._conn = _conn;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return context.getDatabase();
    }

    public String getSchema(){
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }


    @Override
    public String toString() {
        return SchemaStrings.dependencies;
    }

    /**
     * adds a node for each dependent object found for this object
     * @param list List of Nodes to add to
     */
    @Override
    public void populate(ArrayList list) {

        ArrayList objectList;

        objectList =  DependencyFinder.getDependencies(context, _conn, this._database, this._schema, _name, this._type );
        for (int i = 0; i < objectList.size(); i++) {
            Object node = objectList.get(i);
            // The first matching instanceof wins. The TableInfo2 test excludes ViewEntry and
            // SynonymInfo, so a descriptor of either class reaches its own view or alias branch
            // even if it is also a TableInfo2, instead of becoming a table node.
            if (node instanceof TableInfo2 && !(node instanceof ViewEntry) && !(node instanceof SynonymInfo)) {
                TableInfo2 tb = (TableInfo2) node;
                list.add(new DB2TableNode(context, _conn, tb._schema, tb._name));
            } else if (node instanceof ViewEntry) {
                ViewEntry tb = (ViewEntry) node;
                list.add(new DB2ViewNode(context, _conn,  tb._database, tb._schema, tb._name));
            } else if (node instanceof SynonymInfo) {
                SynonymInfo tb = (SynonymInfo) node;
                // Alias nodes carry both the alias owner and name and the owner and name of the
                // object the alias targets.
                list.add(new DB2AliasNode(context, _conn,  tb._database, tb.owner2, tb.name,tb.targetOwner ,tb.targetName));
            } else if (node instanceof SequenceObject) {
                SequenceObject tb = (SequenceObject) node;
                list.add(new DB2SequenceNode(context, _conn,  tb._database, tb._schema, tb._name));
            } else if (node instanceof IndexDefinition) {
                IndexDefinition tb = (IndexDefinition) node;
                // Besides schema and name, the index node takes the descriptor's unique flag,
                // display name and owning table.
                list.add(new DB2IndexNode(tb.unique, context, _conn,  tb._database, tb._schema, tb.name, tb.displayName, tb._tableName));
            }  else if (node instanceof TriggerDef) {
                TriggerDef tb = (TriggerDef) node;
                // Trigger nodes built here pass true as their first argument and take the
                // descriptor's catalog and tableName fields.
                list.add(new DB2TriggerNode(true, context, _conn, tb._database, tb._schema, tb._name, tb.catalog, tb.tableName));
            } else if (node instanceof DbPackage) {
                DbPackage tb = (DbPackage) node;
                list.add(new DB2PackageNode(this.context, this._conn, tb._schema, tb.packageName));
            } else if (node instanceof StoredProcedure) {
                StoredProcedure tb = (StoredProcedure) node;
                list.add(new DB2ProcedureNode(this.context, this._conn, tb._database, tb._schema, tb._name, tb.specificName, tb.parmSignature));
            }  else if (node instanceof FunctionDefinition) {
                FunctionDefinition tb = (FunctionDefinition) node;
                // Procedure and function nodes take specificName and parmSignature from the
                // descriptor; DB2FunctionNode compares the specific name in equals.
                list.add(new DB2FunctionNode(this.context, this._conn, tb._database, tb._schema, tb._name, tb.specificName, tb.parmSignature));
            } else if (node instanceof SqlDataType) {
                SqlDataType tb = (SqlDataType) node;
                list.add(new DB2UDDTNode(this.context, this._conn, tb._database, tb._schema, tb._datatype, tb.typeName));
            }

        }

    }


    @Override
    public TableModel createTableModel() {
        return null;

    }
}
