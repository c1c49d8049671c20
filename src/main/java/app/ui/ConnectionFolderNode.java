/*
 * Tree folder node that lists the objects another database object depends on. The constructor
 * captures the profile, the connection and the object's database, schema, name and type. populate
 * passes exactly those values to DependencyFinder and turns each returned entry into the matching
 * child tree node, chosen by the entry's runtime class. Entries of any class not tested are
 * dropped, and the children keep the order DependencyFinder returned. The node offers no table
 * model and always shows the same label.
 */
package app.ui;

import com.torsalor.datastudio.schematree.db2.DB2TriggerNode;

import com.torsalor.datastudio.schematree.db2.DB2TableNode;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ConnectionFolderNode extends CachedListNode {

    /**
     * Fixed display label that toString returns for every instance, so all such folders read the
     * same in the tree.
     */
    public static final String NAME = SchemaStrings.dependencies;
    /**
     * Profile handed unchanged to every child node and to the dependency lookup; getDatabase also
     * reads its answer from here.
     */
    private ConnectionProfile dbVersion;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private int _type;

    public ConnectionFolderNode(ConnectionProfile dbVersion, Connection conn, 
            String database, String schema, String name, int type) {
        
        // The two keys name the closed and open folder icons.
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
        this.dbVersion = dbVersion;
        _database = database;
        _schema = schema;
        _name = name;
        _type = type;
        _conn = conn;

        // Tags the node for the DB2 tooling unconditionally, whatever profile was passed in.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getDbVersion() {
        return dbVersion;
    }

    public Connection getConnection() {
        return _conn;
    }

    /**
     * Answers from the profile, not from the database argument given to the constructor; that
     * argument is used only by populate.
     */
    public String getDatabase() {
        return dbVersion.getDatabase();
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
        // The lookup runs again on every call with the stored connection and returns an untyped
        // list of descriptor objects.
        ArrayList deps = DependencyFinder.getDependencies(dbVersion, _conn, 
                _database, _schema, _name, _type);
        
        // Branches are tried top to bottom, so each entry matches at most one of them and adds at
        // most one child to list.
        for (int count = 0; count < deps.size(); count++) {
            Object dependency = deps.get(count);
            // ViewEntry is excluded here so that a descriptor which is both a TableInfo2 and a
            // ViewEntry falls through to the view branch below instead of becoming a table node.
            if (dependency instanceof TableInfo2 && !(dependency instanceof ViewEntry)) {
                TableInfo2 ti = (TableInfo2) dependency;
                // Table nodes take only schema and name from the descriptor, unlike most branches,
                // which also pass its database.
                DB2TableNode node = new DB2TableNode(dbVersion, _conn, ti._schema, ti._name);
                list.add(node);
            } else if (dependency instanceof ViewEntry) {
                ViewEntry db = (ViewEntry) dependency;
                DbViewTreeNode view = new DbViewTreeNode(dbVersion, _conn, 
                        db._database, db._schema, db._name);
                list.add(view);
            } else if (dependency instanceof SynonymInfo) {
                SynonymInfo si = (SynonymInfo) dependency;
                // Synonym nodes get the synonym's own owner and name plus the target owner and
                // target name fields.
                SynonymNode2 node = new SynonymNode2(dbVersion, _conn, 
                        si._database, si.owner2, si.name, 
                        si.targetOwner, si.targetName);
                list.add(node);
            } else if (dependency instanceof SequenceObject) {
                SequenceObject si = (SequenceObject) dependency;
                SequenceNode node = new SequenceNode(dbVersion, _conn, 
                        si._database, si._schema, si._name);
                list.add(node);
            } else if (dependency instanceof IndexDefinition) {
                IndexDefinition ii = (IndexDefinition) dependency;
                // Index nodes carry a display name and the table name field next to the index
                // name.
                DB2IndexNode2 node = new DB2IndexNode2(dbVersion, _conn, ii._database,
                        ii._schema, ii.name, ii.displayName, ii._tableName);
                list.add(node);
            } else if (dependency instanceof TriggerDef) {
                TriggerDef trigger_def = (TriggerDef) dependency;
                DB2TriggerNode node = new DB2TriggerNode(true, dbVersion, _conn, 
                        trigger_def._database, trigger_def._schema, trigger_def._name, 
                        trigger_def.catalog, trigger_def.tableName);
                list.add(node);
            } else if (dependency instanceof DbPackage) {
                DbPackage pkg = (DbPackage) dependency;
                Db2PackageNode node = new Db2PackageNode(dbVersion, _conn, 
                        pkg._schema, pkg.packageName);
                list.add(node);
            } else if (dependency instanceof StoredProcedure) {
                StoredProcedure proc = (StoredProcedure) dependency;
                // Procedures and functions also pass the specific name and the signature alongside
                // the plain name.
                StoredProcedureNode node = new StoredProcedureNode(dbVersion, _conn,
                        proc._database, proc._schema, proc._name, proc.specificName, proc.signature);
                list.add(node);
            } else if (dependency instanceof FunctionDefinition) {
                FunctionDefinition fn = (FunctionDefinition) dependency;
                Db2FunctionNode node = new Db2FunctionNode(dbVersion, _conn, fn._database,
                        fn._schema, fn._name, fn.specificName, fn.signature);
                list.add(node);
            } else if (dependency instanceof SqlDataType) {
                SqlDataType dt = (SqlDataType) dependency;
                DatatypeTreeNode node = new DatatypeTreeNode(dbVersion, _conn, 
                        dt._database, dt._schema, dt._datatype, dt.typeName);
                list.add(node);
            }
        }
    }

    @Override
    public TableModel createTableModel() {
        // No table model exists for this folder, so callers get null.
        return null;
    }
}
