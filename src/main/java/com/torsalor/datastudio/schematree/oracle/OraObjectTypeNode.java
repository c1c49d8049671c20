/*
 * Leaf tree node for one Oracle object type, made by OraObjectTypesNode.mapRow. Besides the
 * getters and the schema display name label, getObject packs the database, schema and name into a
 * TypeObject. It hands that to DbObjectInfo2 as an OBJECT_TYPE entry with this node's profile and
 * connection. The popup comes from the object type menu builder.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TypeObject;
import app.ui.DbObjectInfo2;

public final class OraObjectTypeNode extends BaseTreeNode
{
    private Connection _conn = null;
    private String _schema = null;
    /**
     * This database comes from the constructor and only getObject uses it. getDatabase reads the
     * profile instead, so the two return different values if the caller passes some other
     * database.
     */
    private String _database = null;
    private String _name = null;

    public final ConnectionProfile context;

    public OraObjectTypeNode(ConnectionProfile _context, Connection conn, String database, String schema, String name)
    {
        super(name, "TREE_CONN_OBJECTTYPE", "TREE_CONN_OBJECTTYPE");
        this.context = _context;
        this._conn = conn;
        this._name = name;
        this._schema = schema;
        this._database = database;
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
        return _schema;
    }

    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        return context.getSchemaDisplayName(_schema, _name);
    }

    @Override
    public Object getObject()
    {
        // Each call builds a new TypeObject and hands it to DbObjectInfo2 as kind
        // OBJECT_TYPE, together with this node's profile and connection.
        TypeObject sobj = new TypeObject(_database, _schema, _name);
        return DbObjectInfo2.create(true, "OBJECT_TYPE", sobj, context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initPopupSchemaMenus.buildObjectTypeMenu(actionListener, DbaToolsDatabase.ORACLE);
    }
}
