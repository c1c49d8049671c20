/*
 * Represents one Sybase group as a tree node. It keeps the profile, connection, database, schema
 * and group name it was built with, and shows the name as its label. Expanding it gives a single
 * members child. getObject wraps the same fields in a RoleItem for DbObjectInfo2, and the popup is
 * the role menu built with the group label and the Sybase database kind.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RoleItem;
import app.ui.DbObjectInfo2;

public class SybaseGroupNode extends CachedListNode
{
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;
    public final ConnectionProfile context;
    
    
    public SybaseGroupNode(ConnectionProfile ctx, Connection conn, String database, String schema, String name) {
        super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
        _conn = null;
        _name = null;
        _database = null;
        _schema = null;
        context = ctx;
        _conn = conn;
        _name = name;
        _database = database;
        _schema = schema;
        // Tags the node with the Sybase database kind under the dbatools.database property, as the
        // other nodes in these files do.
        this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }
    
    public ConnectionProfile getContext() {
        return this.context;
    }
    
    public Connection getConnection() {
        return this._conn;
    }
    
    public String getDatabase() {
        return this._database;
    }
    
    public String getSchema() {
        return this._schema;
    }
    
    public String getObjectName() {
        return this._name;
    }
    
    @Override
    public String toString() {
        return this._name;
    }
    
    @Override
    public void populate(final ArrayList list) {
        // Expansion always yields exactly one child, the members node for this group, which gets
        // the database and group name but not the schema.
        list.add(new SybaseUserMembersNode(this.context, this._conn, this._database, this._name));
    }
    
    @Override
    public Object getObject() {
        final RoleItem item = new RoleItem(this._database, this._schema, this._name);
        // The true flag and the DATABASE_ROLE kind are passed to DbObjectInfo2 as they stand. The
        // schema given here is whatever the parent passed, which is an empty string when
        // SybaseGroupsNode builds the node.
        return DbObjectInfo2.create(true, "DATABASE_ROLE", item, this.context, this._conn);
    }
    
    @Override
    public TableModel createTableModel() {
        return null;
    }
    
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener actionListener) {
        return initPopupSchemaMenus.buildRoleMenu(actionListener, SchemaStrings.group, DbaToolsDatabase.SYBASE);
    }
}
