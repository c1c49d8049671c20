/*
 * Lists the functions owned by one schema as OraFunctionNode children, supplies a
 * FunctionTableModel for the table view and offers the function folder popup menu. getQuery reads
 * function names from the prefixed objects view. mapRow builds a node for each name that passes
 * the profile's filter. createTableModel fetches its rows separately through RoutineFinder.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.FunctionTableModel;
import app.ui.RoutineFinder;

public final class OraFunctionsNode
    extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.functions;
    
    private String _schema;

    public OraFunctionsNode(final ConnectionProfile connSpec,
        final Connection conn, final String schema)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connSpec, conn, connSpec.getDatabase());

        _schema = schema;
    }

    @Override
    public String toString() { return NAME; }

    @Override
    public String getQuery()
    {
        // Only objects whose type is exactly FUNCTION are read, and results are sorted by name.
        // Quotes in the schema are doubled, and a null schema becomes 'null'.
        final String sql =
            "SELECT OBJECT_NAME" +
            " FROM " + getPrefix() + "_OBJECTS" +
            " WHERE OBJECT_TYPE = 'FUNCTION' AND owner = '" + String.valueOf(_schema).replace("'", "''") +
            "' ORDER BY OBJECT_NAME ";

        return(sql);
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        String name;
        try
        {
            // A cast failure or read error leaves name null, and the row is skipped.
            name = (String)rs.getObject(1);
        }
        catch (final Exception e)
        {
            name = null;
        }
        if (name == null)
        {
            return(null);
        }
        if (connProps.isFilteredIn(NAME, _schema, name))
        {
            // Child nodes get the profile's database and no package name.
            return new OraFunctionNode(connProps, sqlConnection, connProps.getDatabase(), _schema, null, name);
        }
        return(null);
    }

    @Override
    public TableModel createTableModel()
    {
        final FunctionTableModel model = null;
        // Uses the folder's database and schema and does not depend on getQuery.
        final ArrayList funcs = RoutineFinder.listFunctions(
            connProps, sqlConnection, _database, _schema);
        
        return(new FunctionTableModel(funcs));
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener format) {
        // Builds the Oracle function folder menu with all three flags set to true.
        return initPopupSchemaFolderMenus.buildFunctionFolderMenu(
            format, true, true, true, DbaToolsDatabase.ORACLE);
    }
}
