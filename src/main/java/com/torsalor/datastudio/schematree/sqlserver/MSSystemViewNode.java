/*
 * Represents one SQL Server system view in the schema tree and builds its child folders on demand.
 * populate adds folders for columns, indexes, optionally dependencies, and triggers, each given
 * the connection, database, schema and view name held by this node. The label prefers the
 * profile's formatted display name; no table model is offered.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public class MSSystemViewNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _database;
    private String schema;
    private String _name;
    /**
     * A value of -1 suppresses the dependencies child in populate; MSSystemViewsNode passes 0.
     */
    private int dependencyMode;
    
    public MSSystemViewNode(ConnectionProfile context, Connection conn,
                      String database,
                      String schema,
                      String name, int dependencyMode) {
        // The superclass receives a plain schema.name label, while toString may return a
        // differently formatted name from the profile.
        super(schema + "." + name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
        this._conn =  null;
        this._database =  null;
        this.schema =  null;
        this._name =  null;
        this.dependencyMode =  0;
        this.context = context;
        _conn   = conn;
        _database   = database;
        this.schema = schema;
        _name       = name;
        this.dependencyMode = dependencyMode;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER); // dbatools
    }
    
    public ConnectionProfile getContext() {
        return this.context;
    }
    
    public Connection getConnection() { return _conn; }
    public String getDatabase() { return _database; }
    public String getSchema() { return schema; }
    public String getObjectName() { return _name; }
    
    @Override
    public String toString() {
        String qualName = context.formatDisplayName(schema, _name, true);
        // Falls back to schema.name, e.g. sys.objects, when formatDisplayName returns null.
        if (qualName == null) qualName = schema + "." + _name;
        return qualName;
    }
    
    @Override
    public void populate(ArrayList children) {
        // Children are added in display order; MSColumnsNode gets false here, where MSTableNode
        // passes true.
        children.add(new MSColumnsNode(context, _conn, _database, schema, _name,false));
        children.add(new MSIndexesNode(false,context, _conn, _database, schema, _name));
        if(dependencyMode != -1) {
            children.add(new MSDependanciesNode(context, _conn, _database, schema, _name));
        }
        children.add(new MSTriggersNode(false,context, _conn, _database, schema, _name));
    }
    
    @Override
    public TableModel createTableModel() {
       return null;
   }

}
