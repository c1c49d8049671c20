/*
 * Builds the children of a dependencies folder for one database object from typed results that
 * DependencyFinder returns, without running any SQL of its own. The constructor fixes the
 * connection, database, schema, name and numeric type. populate passes all of them to the finder
 * and turns each returned object into the matching Oracle tree node by its runtime class. Objects
 * of any other class are left out, and the folder supplies no table model.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.StoredProcedure;
import app.ui.JavaObjectNode;
import app.ui.ConnectionProfile;
import app.ui.SequenceObject;
import app.ui.TriggerDef;
import app.ui.SynonymInfo;
import app.ui.TableInfo2;
import app.ui.CachedListNode;
import app.ui.DependencyFinder;
import app.ui.FunctionDefinition;
import app.ui.PackageBody;
import app.ui.DbPackage;
import app.ui.ViewEntry;

public final class OraDepiesObjNode
    extends CachedListNode
{
    public static final String NAME = SchemaStrings.dependencies;
    
    private ConnectionProfile connectionSpec;
    /**
     * Database used for the dependency lookup; getDatabase does not return it and asks the
     * connection profile instead.
     */
    private String _database;
    private String _schema;
    private String _name;
    /**
     * Object type code, passed unchanged to DependencyFinder.getDependencies.
     */
    private int _type;
    private Connection _conn;

    public OraDepiesObjNode(final ConnectionProfile connSpec,
        final Connection conn, final String database,
        final String schema, final String name, final int type)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");

        connectionSpec = connSpec;

        _database = database;
        _schema = schema;
        _name = name;
        _type = type;
        _conn = conn;
    }

    public ConnectionProfile getConnectionSpec() { return(connectionSpec); }

    public Connection getConnection() { return(_conn); }

    /**
     * Reports the profile's database, which may differ from the _database passed to the
     * constructor.
     */
    public String getDatabase() { return(connectionSpec.getDatabase()); }

    public String getSchema() { return(_schema); }

    public String getObjectName() { return(_name); }
    
    @Override
    public String toString() { return(NAME); }

    @Override
    public void populate(final ArrayList list)
    {
        // Each child node takes its database and schema from the found object rather than from
        // this folder, so a dependency in another schema keeps its own owner.
        final ArrayList depies = DependencyFinder.getDependencies(
            connectionSpec, _conn, _database, _schema, _name, _type);
        for (int i = 0; i < depies.size(); i++)
        {
            final Object dependency = depies.get(i);
            // A ViewEntry is excluded here so that, if it is also a TableInfo2, it reaches the
            // view branch below instead of becoming a table node.
            if (dependency instanceof TableInfo2 && !(dependency instanceof ViewEntry))
            {
                final TableInfo2 ti = (TableInfo2)dependency;
                list.add(new OraTableNode(connectionSpec, _conn, ti._database, ti._schema, ti._name, -1));
            }
            else if (dependency instanceof ViewEntry)
            {
                final ViewEntry ve = (ViewEntry)dependency;
                list.add(new OraViewNode(connectionSpec, _conn, ve._database, ve._schema, ve._name));
            }
            else if (dependency instanceof SynonymInfo)
            {
                final SynonymInfo syi = (SynonymInfo)dependency;
                list.add(new OraSynonymNode(connectionSpec, _conn, syi._database, syi.owner, syi.name, syi.targetOwner, syi.targetName));
            }
            else if (dependency instanceof SequenceObject)
            {
                final SequenceObject so = (SequenceObject)dependency;
                list.add(new OraSequenceNode(connectionSpec, _conn, so._database, so._schema, so._name));
            }
            else if (dependency instanceof TriggerDef)
            {
                final TriggerDef td = (TriggerDef)dependency;
                // The trigger's catalog and table name are passed on as the owner and name of the
                // table it belongs to.
                list.add(new OraTriggerNode(true, connectionSpec, _conn, td._database, td._schema, td._name, td.catalog, td.tableName));
            }
            else if (dependency instanceof JavaObjectNode)
            {
                final JavaObjectNode jon = (JavaObjectNode)dependency;
                // Only the schema and name are passed, with no database.
                list.add(new OraJavaObjectNode(connectionSpec, _conn, jon.schemaName, jon._name));
            }
            else if (dependency instanceof DbPackage)
            {
                final DbPackage pack = (DbPackage)dependency;
                // Package specs and package bodies both become OraPackageNode; the spec supplies
                // packageName and the body below supplies name.
                list.add(new OraPackageNode(connectionSpec, _conn, pack._database, pack._schema, pack.packageName));
            }
            else if (dependency instanceof PackageBody)
            {
                final PackageBody pb = (PackageBody)dependency;
                list.add(new OraPackageNode(connectionSpec, _conn, pb._database,
                    pb._schema, pb.name));
            }
            else if (dependency instanceof StoredProcedure)
            {
                // Procedures and functions here are standalone: no package name.
                final StoredProcedure pr = (StoredProcedure)dependency;
                list.add(new OraProcedureNode(connectionSpec, _conn, pr._database, pr._schema, null, pr._name));
            }
            else if (dependency instanceof FunctionDefinition)
            {
                final FunctionDefinition fd = (FunctionDefinition)dependency;
                list.add(new OraFunctionNode(connectionSpec, _conn, fd._database, fd._schema, null, fd._name));
            }
        }
    }

    @Override
    public TableModel createTableModel() { return(null); }
}
