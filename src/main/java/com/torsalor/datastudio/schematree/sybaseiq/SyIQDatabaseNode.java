/*
 * Tree node for one Sybase IQ database. When it is expanded, it fills its children with one folder
 * node for each object category that the connection profile includes. The constructor stores the
 * profile and connection and immediately asks the profile for the schema names, so building the
 * node already touches the connection. The first schema name returned becomes the schema handed to
 * the schema-scoped folders. Every child is built from this node's connection, database name and
 * schema.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SyIQDatabaseNode extends CachedListNode {
    public final ConnectionProfile context;
    private String databaseName;
    private String[] schemaNames;
    private Connection _conn;
    private String _schema;

    public SyIQDatabaseNode(ConnectionProfile connectionProfile, Connection conn,
                            String databaseName) {
        super(databaseName, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");
        this.databaseName = "";
        this.schemaNames = null;
        this._schema = "";
        this._conn = null;
        this.context = connectionProfile;
        this.databaseName = databaseName;
        this._conn = conn;
        // The schema list is read here, during construction, and only its first entry is kept.
        // When the profile returns null, the schema stays the empty string set above, and that
        // empty string is what the folders in populate receive.
        this.schemaNames = connectionProfile.getSchemaNames(conn);
        if (this.schemaNames != null) {
            this._schema = this.schemaNames[0];
        }
    }

    public ConnectionProfile getContext() {
        return this.context;
    }

    public Connection getConnection() {
        return this._conn;
    }

    public String getDatabase() {
        return this.databaseName;
    }

    public String getSchema() {
        return this._schema;
    }

    public String getObjectName() {
        return this.databaseName;
    }

    @Override
    public String toString() {
        return this.databaseName;
    }

    /**
     * Children are appended in a fixed order: tables, system tables, views, system views, indexes,
     * triggers, procedures, domains, events. Each one is added only when the profile's
     * isObjectIncluded accepts that folder's NAME, so a profile that excludes everything yields no
     * children. The system tables and system views folders receive no schema, and the indexes and
     * triggers folders are passed true and a null last argument.
     */
    @Override
    public void populate(final ArrayList children) {
        if (this.context.isObjectIncluded(SyIQTablesNode.NAME)) {
            children.add(new SyIQTablesNode(this.context, this._conn, this.databaseName, this._schema));
        }
        if (this.context.isObjectIncluded(SyIQSystemTablesNode.NAME)) {
            children.add(new SyIQSystemTablesNode(this.context, this._conn, this.databaseName));
        }
        if (this.context.isObjectIncluded(SyIQViewsNode.NAME)) {
            children.add(new SyIQViewsNode(this.context, this._conn, this.databaseName, this._schema));
        }
        if (this.context.isObjectIncluded(SyIQSystemViewsNode.NAME)) {
            children.add(new SyIQSystemViewsNode(this.context, this._conn, this.databaseName));
        }
        if (this.context.isObjectIncluded(SyIQIndexesNode.NAME)) {
            children.add(new SyIQIndexesNode(true, this.context, this._conn, this.databaseName, this._schema, null));
        }
        if (this.context.isObjectIncluded(SyIQTriggersNode.NAME)) {
            children.add(new SyIQTriggersNode(true, this.context, this._conn, this.databaseName, this._schema, null));
        }
        if (this.context.isObjectIncluded(SyIQProceduresNode.NAME)) {
            children.add(new SyIQProceduresNode(this.context, this._conn, this.databaseName, this._schema));
        }
        if (this.context.isObjectIncluded(SyIQDomainsNode.NAME)) {
            children.add(new SyIQDomainsNode(this.context, this._conn, this.databaseName, this._schema));
        }
        if (this.context.isObjectIncluded(SyIQEventsNode.NAME)) {
            children.add(new SyIQEventsNode(this.context, this._conn, this.databaseName, this._schema));
        }
    }

    /**
     * The database node itself offers no table model, so callers get null.
     */
    @Override
    public TableModel createTableModel() {
        return null;
    }
}
