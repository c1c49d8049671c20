/*
 * Tree node for one PostgreSQL function, identified by schema, name, argument-type string and oid.
 * The constructor removes one surrounding pair of braces from the argument-type string. That
 * stripped form is what toString shows and what getObject passes on in a FunctionDefinition.
 * Expanding the node yields a single parameters folder keyed by the function name and oid.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.FunctionDefinition;
import app.ui.DbObjectInfo2;

public final class PGFunctionNode extends CachedListNode
{
    public final ConnectionProfile session;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    private String argTypes;
    private String oid;
    private String allArgTypes;

    public PGFunctionNode(ConnectionProfile connProps, Connection conn, String database, String schema, String funcName, String argTypesString,String _oid,String _allArgTypes)
    {
        // The base label uses the name in upper case and the unstripped argument string, e.g. add
        // with {int4,int4} becomes ADD-{int4,int4}.
        super((funcName.toUpperCase() + "-" +argTypesString),"TREE_CONN_UDFS","TREE_CONN_UDFS");
        session = connProps;
        _database = database;
        _schema = schema;
        _name = funcName;
        _conn = conn;
        argTypes = argTypesString;
        oid = _oid;
        allArgTypes = _allArgTypes;
        // strip leading and trailing curly braces
        if ((argTypes != null) && (argTypes.startsWith("{")))
        {
            // Braces are removed independently, one at each end: {int4,int4} becomes int4,int4 and
            // {} becomes an empty string.
            argTypes = argTypes.substring (1);
        }
        if ((argTypes != null) && (argTypes.endsWith("}")))
        {
            argTypes = argTypes.substring (0, argTypes.length() - 1);
        }
    }
    public ConnectionProfile getSession()
    {
        return session;
    }
    public Connection getConnection()
    {
        return _conn;
    }
    public String getDatabase()
    {
        return _database;
    }
    public String getSchema()
    {
        return _schema;
    }
    public String getObjectName()
    {
        return _name;
    }
    public String getArgTypes()
    {
        return argTypes; 
    }
    @Override
    public String toString()
    {
        // When the version check passes, the label prefix comes from the profile's
        // getSchemaDisplayName for the schema and name; otherwise the bare name is used, e.g.
        // add(int4,int4).
        if (session.isPostgresVersion (4, ConnectionProfile.VERSION_7_3))
            return session.getSchemaDisplayName(_schema, _name) + "(" + argTypes + ")";
        else
            return _name + "(" + argTypes + ")";
    }
    @Override
    public void populate(ArrayList children)
    {
        // The parameters folder is keyed by name, underscore and oid, e.g. add_16385, so
        // overloaded functions sharing a name get distinct keys.
        PGParametersNode pn = new PGParametersNode(session, _conn, "", null,_name + "_" + oid, _schema, 1, null, 0);
        children.add (pn); 
    }
    @Override
    public Object getObject()
    {
        FunctionDefinition info = new FunctionDefinition(_database,_schema,_name,argTypes,"","","","");
        return DbObjectInfo2.create(true, "FUNCTION", info, session, _conn);
    }
    @Override
    public TableModel createTableModel()
    {
        return null;
 
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler)
    {
        return initPopupSchemaMenus.buildFunctionMenu(handler, true, false, true, true, true, true, false, DbaToolsDatabase.NONE, true);
    }
}
