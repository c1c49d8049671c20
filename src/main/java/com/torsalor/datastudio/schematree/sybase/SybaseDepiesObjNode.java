/*
 * Builds the child nodes of a dependency folder for one Sybase object. populate asks
 * DependencyFinder for the objects related to the database, schema, name and type given to the
 * constructor, then turns each result into a tree node by its runtime class. Views, tables,
 * triggers, procedures and constraints each get their matching Sybase node, and a result of any
 * other class is left out of the list. The getters expose the stored connection details, and no
 * table model is offered.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.ViewEntry;
import app.ui.DependencyFinder;
import app.ui.StoredProcedure;
import app.ui.TableInfo2;
import app.ui.TriggerDef;

public final class SybaseDepiesObjNode extends CachedListNode
{
    private ConnectionProfile context;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    /**
     * Type code handed unchanged to DependencyFinder.getDependencies; nothing else in this class
     * reads it.
     */
    private int _type;

    public static final String NAME = SchemaStrings.dependenciesObj;

    public SybaseDepiesObjNode(final ConnectionProfile context,
            final Connection conn, final String database, final String schema,
            final String name, final int type)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
        this.context = context;
        _database = database;
        _schema = schema;
        _name = name;
        _type = type;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    /**
     * @return The connection object used to invoke the database
     */
    public ConnectionProfile getContext()
    {
        return context;
    }

    /**
     * @return The <code>Connection</code> object assoicated with the node
     */
    public Connection getConnection()
    {
        return _conn;
    }

    /**
     * @return The name of the database
     */
    public String getDatabase()
    {
        // Reads the database name from the connection profile, while populate uses the _database
        // value given to the constructor.
        return context.getDatabase();
    }

    /**
     * @return The name of the schema
     */
    public String getSchema()
    {
        return _schema;
    }

    /**
     * @return The name of the database object
     */
    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        return NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
	public void populate(final ArrayList list)
    {
        // Each call runs the lookup again and appends the resulting nodes to the list passed in.
        final ArrayList dependencies = DependencyFinder.getDependencies(
                context, _conn, _database, _schema, _name, _type);
        for (int i = 0; i < dependencies.size(); i++)
        {
            final Object dependency = dependencies.get(i);
            // ViewEntry results are shown as view nodes.
            if (dependency instanceof ViewEntry)
            {
                final ViewEntry dependentObj = (ViewEntry)dependency;
                // View, table and procedure nodes built here all receive -1 as their object id,
                // and each takes database, schema and name from its dependency entry rather than
                // from this node.
                list.add(new SybaseViewNode(context, _conn,dependentObj._database, dependentObj._schema,
                        dependentObj._name, -1));
            }
            else if (dependency instanceof TableInfo2)
            {
                final TableInfo2 dependentTable = (TableInfo2)dependency;
                list.add(new SybaseTableNode(context, _conn, dependentTable._database,
                        dependentTable._schema, dependentTable._name, -1));
            }
            else if (dependency instanceof TriggerDef)
            {
                final TriggerDef dependentTrigger = (TriggerDef)dependency;
                // The trigger node gets true as its first flag, whereas
                // SybaseDependanciesNode.mapRow passes false; the last two arguments come from the
                // TriggerDef's catalog and tableName fields.
                list.add(new SybaseTriggerNode(true, context, _conn, dependentTrigger._database,
                        dependentTrigger._schema, dependentTrigger._name,
                        dependentTrigger.catalog,dependentTrigger.tableName));
            }
            else if (dependency instanceof StoredProcedure)
            {
                final StoredProcedure dependentProc = (StoredProcedure)dependency;
                list.add(new SybaseProcedureNode(context, _conn, dependentProc._database,
                        dependentProc._schema, dependentProc._name, -1));
            }
            else if (dependency instanceof ConstraintInfo)
            {
                final ConstraintInfo constrInfo = (ConstraintInfo)dependency;
                // Database and schema come from the constraint's storage object, the constraint
                // name from the entry itself, and the storage object's name is passed as the last
                // argument.
                list.add(new SybaseConstraintNode(context, _conn, constrInfo.storage._database,
                        constrInfo.storage._schema,
                        constrInfo._name,
                        constrInfo.storage._name));
            }
        }
    }

    @Override
    public TableModel createTableModel()
    {
        // Returns null, so this folder has no table view of its own.
        return null;
    }
}
