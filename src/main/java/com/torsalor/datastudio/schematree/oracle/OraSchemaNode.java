/*
 * Represents one Oracle schema in the tree and builds its object-type folders. populate goes
 * through a fixed sequence of folder types and adds each one only when the profile's
 * isObjectIncluded accepts that folder's NAME. Every folder gets the same profile, connection and
 * schema name. compareTo orders schemas by name, ignoring case, and OraSchemasNode relies on it
 * when it sorts its children with Collections.sort.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

/**
 * Raw Comparable, so a list of these nodes can be passed to Collections.sort.
 */
public final class OraSchemaNode extends CachedListNode implements Comparable {

    public final ConnectionProfile context;
    /**
     * Schema name used as the display text, the sort key and the owner value passed to every child
     * folder.
     */
    private String _schemaName = "";
    private Connection _conn = null;

    public OraSchemaNode(ConnectionProfile context, Connection conn, String schema) {
        super(schema, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
        this.context = context;
        _conn = conn;
        _schemaName = schema;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    /**
     * The database name comes from the profile, not from a field of this node.
     */
    public String getDatabase() {
        return context.getDatabase();
    }

    public String getSchema() {
        return _schemaName;
    }

    public String getObjectName() {
        return _schemaName;
    }

    @Override
    public String toString() {
        return _schemaName;
    }

    @Override
    public void populate(ArrayList children) {
        // The order of these checks is the order of the folders under the schema. A folder whose
        // NAME the profile excludes is left out, so if every type is excluded the schema has no
        // children.
        if (context.isObjectIncluded(OraTablesNode.NAME))
            children.add(new OraTablesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraViewsNode.NAME))
            children.add(new OraViewsNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraSynonymsNode.NAME))
            children.add(new OraSynonymsNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraSequencesNode.NAME))
            children.add(new OraSequencesNode(context, _conn, _schemaName));
        // The index and trigger folders take two extra arguments, true first and null last, which
        // the plain folders lack.
        if (context.isObjectIncluded(OraIndexesNode.NAME))
            children.add(new OraIndexesNode(true, context, _conn, _schemaName, null));
        if (context.isObjectIncluded(OraTriggersNode.NAME))
            children.add(new OraTriggersNode(true, context, _conn, _schemaName, null));
        if (context.isObjectIncluded(OraPackagesNode.NAME))
            children.add(new OraPackagesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraPackBodiesNode.NAME))
            children.add(new OraPackBodiesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraProceduresNode.NAME))
            children.add(new OraProceduresNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraFunctionsNode.NAME))
            children.add(new OraFunctionsNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraJavaSourcesNode.NAME))
            children.add(new OraJavaSourcesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraJavaClassesNode.NAME))
            children.add(new OraJavaClassesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraJavaResourcesNode.NAME))
            children.add(new OraJavaResourcesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraMatViewsNode.NAME))
            children.add(new OraMatViewsNode(context, _conn, _schemaName));
        // The materialized view log folder takes a trailing null as an extra argument.
        if (context.isObjectIncluded(OraMatViewLogsNode.NAME))
            children.add(new OraMatViewLogsNode(context, _conn, _schemaName, null));
        if (context.isObjectIncluded(OraObjectTypesNode.NAME))
            children.add(new OraObjectTypesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraArrayTypesNode.NAME))
            children.add(new OraArrayTypesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraTableTypesNode.NAME))
            children.add(new OraTableTypesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraClustersNode.NAME))
            children.add(new OraClustersNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraQueueTablesNode.NAME))
            children.add(new OraQueueTablesNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraDimensionsNode.NAME))
            children.add(new OraDimensionsNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraRefreshGroupsNode.NAME))
            children.add(new OraRefreshGroupsNode(context, _conn, _schemaName));
        if (context.isObjectIncluded(OraDatabaseLinksNode.NAME))
            children.add(new OraDatabaseLinksNode(context, _conn, _schemaName));
    }

    @Override
    public TableModel createTableModel() {
        // A schema has no table view of its own, so null is returned.
        return null;
    }

    @Override
    public int compareTo(Object obj) {
        if(obj instanceof OraSchemaNode) {
            OraSchemaNode node = (OraSchemaNode)obj;
            // Case is ignored: "hr" and "HR" compare equal (0), and "HR" sorts before "SCOTT"
            // because H precedes S.
            return _schemaName.compareToIgnoreCase(node._schemaName);
        } else {
            // Any object that is not a schema node gets 1, which places this node after it from
            // this node's side.
            return 1;
        }
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(listener, DbaToolsDatabase.ORACLE);
    }

}
