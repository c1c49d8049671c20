/*
 * Represents one DB2 schema and builds its object folders. populate adds a folder node for each
 * object kind in a fixed order, but only the kinds the connection profile includes, checked by
 * each folder's NAME. Every folder receives the same profile, connection and schema name. The
 * schema node has no table of its own.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

/**
 * A DB2 schema node.
 */
public final class DB2SchemaNode extends CachedListNode {
    /**
     * the connection profile
     */
    public final ConnectionProfile context;

    /**
     * the database connection to use
     */
    private Connection _conn;

    /**
     * the schema name
     */
    private String _schema;

    /**
     * Create a DB2 schema node.
     *
     * @param props  connection properties
     * @param conn   SQL connection
     * @param schema schema name
     */
    public DB2SchemaNode(ConnectionProfile props, Connection conn, String schema) {
        // The schema name serves as both the node name and the displayed label.
        super(schema, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
        context = props;
        _schema = schema;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);

    }

    public ConnectionProfile getContext() {
        return (context);
    }

    public Connection getConnection() {
        return (_conn);
    }

    /**
     * The database is not stored but read from the profile on each call.
     */
    public String getDatabase() {
        return (context.getDatabase());
    }

    public String getSchema() {
        return (_schema);
    }

    /**
     * A schema node names no single object, so the object name is empty.
     */
    public String getObjectName() {
        return ("");
    }

    @Override
    public String toString() {
        return (_schema);
    }

    @Override
    public void populate(ArrayList list) {
        // Each folder is added only when the profile includes its object kind; an excluded kind
        // leaves no folder at all, not an empty one.
        if (context.isObjectIncluded(DB2TablesNode.NAME)) {
            list.add(new DB2TablesNode(context, _conn, _schema));
        }

        if (context.isObjectIncluded(DB2ViewsNode.NAME)) {
            list.add(new DB2ViewsNode(context, _conn, _schema));
        }

        if (context.isObjectIncluded(DB2AliasesNode.NAME)) {
            list.add(new DB2AliasesNode(context, _conn, _schema));
        }       
        
        if (context.isObjectIncluded(DB2NicknamesNode.NAME)) {
            list.add(new DB2NicknamesNode(context, _conn, _schema));
        }
        
        if (context.isObjectIncluded(DB2SequencesNode.NAME)) {
            list.add(new DB2SequencesNode(context, _conn, _schema));
        }        

        if (context.isObjectIncluded(DB2IndexesNode.NAME)) {
            // Indexes and triggers take an extra argument, passed as null here.
            list.add(new DB2IndexesNode(context, _conn, _schema, null));
        }      
        
        if (context.isObjectIncluded(DB2TriggersNode.NAME)) {
            list.add(new DB2TriggersNode(true, context, _conn, _schema, null));
        }
        
        if (context.isObjectIncluded(DB2PackagesNode.NAME)) {
            list.add(new DB2PackagesNode(context, _conn, _schema));
        }

        // The procedures folder added here lists procedures through DB2ProceduresNode's catalog
        // query for this schema.
        if (context.isObjectIncluded(DB2ProceduresNode.NAME)) {
            list.add(new DB2ProceduresNode(context, _conn, _schema));
        }

        if (context.isObjectIncluded(DB2FunctionsNode.NAME)) {
            list.add(new DB2FunctionsNode(context, _conn, _schema));
        }

        if (context.isObjectIncluded(DB2MatViewsNode.NAME)) {
            list.add(new DB2MatViewsNode(context, _conn, _schema));
        }

        if (context.isObjectIncluded(DB2UDDTsNode.NAME)) {
            list.add(new DB2UDDTsNode(context, _conn, _schema));
        }                
    }

    @Override
    public TableModel createTableModel() {
        return (null);
    }
}
