/*
 * Represents one Oracle function, standalone or inside a package, in the schema tree. It stores
 * the connection, database, owner, package and name given at construction, and shows a single
 * parameters child when expanded. getObject hands a FunctionDefinition built from those fields to
 * DbObjectInfo2, and the node offers the Oracle function popup menu. Its label comes from the
 * profile's schema display name for the owner and name.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;
import app.ui.FunctionDefinition;

public final class OraFunctionNode
    extends CachedListNode
{
    public final ConnectionProfile connectionSpec;
    
    private Connection _conn;
    private String _database;
    private String _name;

    /**
     * OraFunctionsNode, OraDependenciesNode and OraDepiesObjNode all pass null here.
     */
    private String packageName = null;
    /**
     * Owner of the function, taken from the owner constructor argument.
     */
    private String schema = null;

    public OraFunctionNode(final ConnectionProfile connSpec, 
    		final Connection conn, final String database,
        final String owner, final String packageName, final String name)
    {
        super(name, "TREE_CONN_UDFS", "TREE_CONN_UDFS");  
        
        connectionSpec = connSpec;

        _conn = null;
        _database = null;
        _name = null;

        this.packageName = null;
        schema = null;
        _conn = conn;
        _database = database;
        this.packageName = packageName;
        _name = name;
        schema = owner;
    }

    public ConnectionProfile getConnectionSpec() { return(connectionSpec); }

    public Connection getConnection() { return(_conn); }

    public String getDatabase() { return(_database); }

    public String getSchema() { return(schema); }

    public String getPackage() { return(packageName); }

    public String getObjectName() { return(_name); }
    
    @Override
    public String toString() { return(connectionSpec.getSchemaDisplayName(schema, _name)); }
    
    @Override
    public void populate(final ArrayList list)
    {
        // The single child is built from the function's name and schema; packageName is not among
        // its arguments.
        list.add(new OraParametersNode(connectionSpec, _conn, "", null, this._name, this.schema, 1, null, 0));
    }

    /**
     * The definition carries database, schema and name, with every other field empty and no
     * package name. DbObjectInfo2 builds it as a FUNCTION.
     */
    @Override
    public Object getObject()
    {
        final FunctionDefinition spd = new FunctionDefinition(_database, schema, _name, "", "", "", "", "");

        return DbObjectInfo2.create(true, "FUNCTION", spd, connectionSpec, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        return(null);
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener faa)
    {
        // Builds the Oracle function menu with every option flag set to true.
        return(initPopupSchemaMenus.buildFunctionMenu(
            faa, true, true, true, true, true, true, true,
            DbaToolsDatabase.ORACLE, true));
    }

}
