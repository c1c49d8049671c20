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

/**
 * Cached folder holding what DependencyFinder reports for one object. Each entry is wrapped in the
 * Oracle node that matches its class.
 */
public final class OraDepiesObjNode
    extends CachedListNode
{
    public static final String NAME = SchemaStrings.dependencies;
    
    private ConnectionProfile connectionSpec;
    private String _database;
    private String _schema;
    private String _name;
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
     * Returns the profile's database, not the database given to the constructor, which populate
     * uses.
     */
    public String getDatabase() { return(connectionSpec.getDatabase()); }

    public String getSchema() { return(_schema); }

    public String getObjectName() { return(_name); }
    
    @Override
    public String toString() { return(NAME); }

    /**
     * Adds one node per entry, in DependencyFinder's order. An entry whose class is not tested
     * below is skipped and gets no node.
     */
    @Override
    public void populate(final ArrayList list)
    {
        final ArrayList depies = DependencyFinder.getDependencies(
            connectionSpec, _conn, _database, _schema, _name, _type);
        for (int i = 0; i < depies.size(); i++)
        {
            final Object obj = depies.get(i);
            if (obj instanceof TableInfo2 && !(obj instanceof ViewEntry))
            {
                final TableInfo2 ti = (TableInfo2)obj;
                list.add(new OraTableNode(connectionSpec, _conn, ti._database, ti._schema, ti._name, -1));
            }
            else if (obj instanceof ViewEntry)
            {
                final ViewEntry ve = (ViewEntry)obj;
                list.add(new OraViewNode(connectionSpec, _conn, ve._database, ve._schema, ve._name));
            }
            else if (obj instanceof SynonymInfo)
            {
                final SynonymInfo syi = (SynonymInfo)obj;
                list.add(new OraSynonymNode(connectionSpec, _conn, syi._database, syi.owner, syi.name, syi.targetOwner, syi.targetName));
            }
            else if (obj instanceof SequenceObject)
            {
                final SequenceObject so = (SequenceObject)obj;
                list.add(new OraSequenceNode(connectionSpec, _conn, so._database, so._schema, so._name));
            }
            else if (obj instanceof TriggerDef)
            {
                final TriggerDef td = (TriggerDef)obj;
                // Besides its own schema and name, the trigger node gets the catalog and table
                // name carried by the entry.
                list.add(new OraTriggerNode(true, connectionSpec, _conn, td._database, td._schema, td._name, td.catalog, td.tableName));
            }
            else if (obj instanceof JavaObjectNode)
            {
                // A Java object entry supplies no database, so the node is built from schema and
                // name only.
                final JavaObjectNode jon = (JavaObjectNode)obj;
                list.add(new OraJavaObjectNode(connectionSpec, _conn, jon.schemaName, jon._name));
            }
            else if (obj instanceof DbPackage)
            {
                final DbPackage pack = (DbPackage)obj;
                list.add(new OraPackageNode(connectionSpec, _conn, pack._database, pack._schema, pack.packageName));
            }
            else if (obj instanceof PackageBody)
            {
                // Package bodies use the same node class as package specs, so both show as a
                // package.
                final PackageBody pb = (PackageBody)obj;
                list.add(new OraPackageNode(connectionSpec, _conn, pb._database,
                    pb._schema, pb.name));
            }
            else if (obj instanceof StoredProcedure)
            {
                // Procedures and functions here are standalone: no package name.
                final StoredProcedure pr = (StoredProcedure)obj;
                list.add(new OraProcedureNode(connectionSpec, _conn, pr._database, pr._schema, null, pr._name));
            }
            else if (obj instanceof FunctionDefinition)
            {
                final FunctionDefinition fd = (FunctionDefinition)obj;
                list.add(new OraFunctionNode(connectionSpec, _conn, fd._database, fd._schema, null, fd._name));
            }
        }
    }

    /**
     * This folder has no table view.
     */
    @Override
    public TableModel createTableModel() { return(null); }
}
