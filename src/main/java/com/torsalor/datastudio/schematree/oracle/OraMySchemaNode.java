/*
 * Tree node for the connected user's own schema, whose name is the profile's decoded username in
 * upper case. populate fills the child list with Oracle object folders in a fixed order and adds
 * each folder only when the profile includes that folder's NAME. Every child gets the same
 * profile, connection and schema name. compareTo orders these nodes by schema name ignoring case,
 * and the popup is the general Oracle schema tree menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraMySchemaNode extends CachedListNode implements Comparable
{
	private static final String TITLE = SchemaStrings.mySchema;
    /**
     * Starts empty and is overwritten in the constructor, so once construction succeeds it holds
     * the uppercased username.
     */
    private String _schemaName = "";
    private Connection _conn = null;
    public final ConnectionProfile context;

    public OraMySchemaNode(ConnectionProfile _context, Connection conn)
    {
        super(TITLE, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
        this.context = _context;
        _conn = conn;
        // Upper-casing matches the uppercase owner names Oracle keeps for unquoted identifiers,
        // e.g. a login of scott browses objects owned by SCOTT. A null username would throw here.
        _schemaName = context.getDecodedUsername().toUpperCase();
    }

    public ConnectionProfile getContext()
    {
        return context;
    }

    public Connection getConnection()
    {
        return _conn;
    }

    public String getDatabase()
    {
        return context.getDatabase();
    }

    public String getSchema()
    {
        return _schemaName;
    }

    /**
     * The schema is itself this node's object, so getObjectName and getSchema return the same
     * value.
     */
    public String getObjectName()
    {
        return _schemaName;
    }

    @Override
    public String toString()
    {
        return TITLE;
    }

    /** Create and cache children */
    @Override
    public void populate(ArrayList v)
    {
        // tables
        if (context.isObjectIncluded(OraTablesNode.NAME))
            v.add(new OraTablesNode(context, _conn, _schemaName));

        // views
        if (context.isObjectIncluded(OraViewsNode.NAME))
            v.add(new OraViewsNode(context, _conn, _schemaName));

        // Folders are appended to v in the order of these checks, from tables through database
        // links, so up to 23 folders can be added.
        if (context.isObjectIncluded(OraSynonymsNode.NAME))
            v.add(new OraSynonymsNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraSequencesNode.NAME))
            v.add(new OraSequencesNode(context, _conn, _schemaName));

        // Indexes and triggers take two extra arguments here, true first and null last, unlike the
        // other folders.
        if (context.isObjectIncluded(OraIndexesNode.NAME))
            v.add(new OraIndexesNode(true, context, _conn, _schemaName, null));

        if (context.isObjectIncluded(OraTriggersNode.NAME))
            v.add(new OraTriggersNode(true, context, _conn, _schemaName, null));

        if (context.isObjectIncluded(OraPackagesNode.NAME))
            v.add(new OraPackagesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraPackBodiesNode.NAME))
            v.add(new OraPackBodiesNode(context, _conn, _schemaName));


        if (context.isObjectIncluded(OraProceduresNode.NAME))
            v.add(new OraProceduresNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraFunctionsNode.NAME))
            v.add(new OraFunctionsNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraJavaSourcesNode.NAME))
            v.add(new OraJavaSourcesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraJavaClassesNode.NAME))
            v.add(new OraJavaClassesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraJavaResourcesNode.NAME))
            v.add(new OraJavaResourcesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraMatViewsNode.NAME))
            v.add(new OraMatViewsNode(context, _conn, _schemaName));

        // null is passed as the table name, and that folder's query filters on the owner only.
        if (context.isObjectIncluded(OraMatViewLogsNode.NAME))
            v.add(new OraMatViewLogsNode(context, _conn, _schemaName, null));

        // object types
        if (context.isObjectIncluded(OraObjectTypesNode.NAME))
            v.add(new OraObjectTypesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraArrayTypesNode.NAME))
            v.add(new OraArrayTypesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraTableTypesNode.NAME))
            v.add(new OraTableTypesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraClustersNode.NAME))
            v.add(new OraClustersNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraQueueTablesNode.NAME))
            v.add(new OraQueueTablesNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraDimensionsNode.NAME))
            v.add(new OraDimensionsNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraRefreshGroupsNode.NAME))
            v.add(new OraRefreshGroupsNode(context, _conn, _schemaName));

        if (context.isObjectIncluded(OraDatabaseLinksNode.NAME))
            v.add(new OraDatabaseLinksNode(context, _conn, _schemaName));
    }


    @Override
    public TableModel createTableModel()
    {
        return null;
    }

    @Override
    public int compareTo(Object o)
    {
        if (o instanceof OraMySchemaNode)
        {
            OraMySchemaNode cn = (OraMySchemaNode)o;
            // Two of these nodes compare by schema name ignoring case, e.g. HR sorts before scott.
            return _schemaName.compareToIgnoreCase(cn._schemaName);
        }
        // Any other object, including null, makes this node compare as greater.
        return 1;

    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initSchemaTreeSystem.buildSchemaTreeMenu(actionListener, DbaToolsDatabase.ORACLE);
    }
}
