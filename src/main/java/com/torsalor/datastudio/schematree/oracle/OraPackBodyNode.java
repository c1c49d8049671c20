/*
 * Expandable tree node for one package body. populate always supplies two child folders, the
 * package's functions and procedures, both scoped to this schema and package name. getObject wraps
 * the database, schema and name in a PackageBody for DbObjectInfo2. The remaining methods expose
 * the stored profile, connection, schema and name, label the node with the profile's schema
 * display name, and pick the package body popup menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.PackageBody;
import app.ui.DbObjectInfo2;

public class OraPackBodyNode extends CachedListNode implements Comparable
{
    private Connection _conn = null;
    private String _name = null;
    private String _schema = null;
    /**
     * This database comes from the constructor and only getObject uses it. getDatabase reads the
     * profile instead.
     */
    private String _database = null;
    public final ConnectionProfile context;

    public OraPackBodyNode(ConnectionProfile _context, Connection conn, String database, String schema, String name)
    {
        super(name, "TREE_CONN_PACKAGEBODY", "TREE_CONN_PACKAGEBODY");
        this.context = _context;
        this._conn = conn;
        this._schema = schema;
        this._database = database;
        this._name = name;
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

    /** Create and cache children */
    @Override
    public void populate(ArrayList v)
    {
        // Functions are added before procedures, and no profile check gates either one, unlike the
        // folders under the schema node.
        v.add(new OraPackFunctionsNode(context, _conn, _schema, _name));
        v.add(new OraPackProceduresNode(context, _conn, _schema, _name));
    }

    @Override
    public Object getObject()
    {
        // Each call builds a new PackageBody with an empty last argument and hands it to
        // DbObjectInfo2 as PACKAGE_BODY.
        PackageBody obj = new PackageBody(_database, _schema, _name, "");
        return DbObjectInfo2.create(true, "PACKAGE_BODY", obj, context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        // The single flag is always true here, so the menu does not vary from node to node.
        return initPopupSchemaMenus.buildPackageBodyMenu(actionListener, true, DbaToolsDatabase.ORACLE);
    }
}
