/*
 * Folder node listing the user functions of one database. getQuery picks one of three catalog
 * queries by server version, the inherited list machinery runs it, and mapRow turns each row into
 * a PGFunctionNode. mapRow reads columns by position, so the select lists and its indices must
 * stay in step. The table view is built by a separate path through RoutineFinder, which applies
 * the same language exclusion in Java.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.FunctionDefinition;
import app.ui.PgFunctionsTableModel;
import app.ui.RoutineFinder;

public final class PGFunctionsNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.functions;
    private String _database;

    public PGFunctionsNode(ConnectionProfile connProps, Connection conn, String database)
    {
        super (NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);
        _database = database;
    }
    @Override
    public String toString()
    {
        return NAME;
    }
    @Override
    public String getQuery()
    {
        // Always true here, so the two schema-aware queries always exclude functions written in
        // the internal and c languages.
        boolean filter = true;
        String query = "";
        if ((connProps.isPostgresVersion (4, ConnectionProfile.VERSION_8_1_B)))
        {
            // Column positions matter: mapRow reads 1 schema, 2 name, 4 argument types, 7 return
            // type name, 8 all argument types and 9 oid. Columns 3, 5 and 6 are selected but not
            // read there.
            query += "SELECT pn.nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, t.typname, p.proallargtypes, p.oid ";

            query += "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl,pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";
            // System schemas pg_catalog and information_schema are excluded, and the joins keep
            // only functions with a matching language, return type and namespace.
            query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
            if (filter)
                query += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
            // Functions returning void are left out in every branch.
            query += "and t.typname != 'void' ";
            query += "ORDER BY pn.nspname, p.proname ";
        }
        else if ((connProps.isPostgresVersion (4, ConnectionProfile.VERSION_7_3)))
        {
            // This branch selects NULL in place of proallargtypes, which keeps position 8 present
            // for mapRow.
            query += "SELECT pn.nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, t.typname, NULL as proallargtypes, p.oid ";
            query += "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl,pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";
            query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
            if (filter)
                query += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
            query += "and t.typname != 'void' ";
            query += "ORDER BY pn.nspname, p.proname ";
        }
        else
        {
            // Without namespaces an empty schema name is selected in position 1, and functions are
            // excluded by a name pattern instead of by schema and language.
            query += "SELECT '' AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, t.typname, NULL as proallargtypes, p.oid ";
            query += "FROM pg_proc p,pg_type t ";
            query += "WHERE p.prorettype=t.oid and p.proname NOT LIKE 'pg_%' ";
            query += "and t.typname != 'void' ";
            query += "ORDER BY p.proname ";
        }
        return query;
    }
    
    // map query row to child node object; return null to drop row
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String schemaName = "";
        String funcName;
        String argTypes = "";
        String typName = "";
        String allArgTypes = "";
        String oid = "";

        try
        {
            schemaName = (String) rs.getObject(1);
            funcName = (String) rs.getObject(2);
            argTypes = rs.getString(4);
            typName = rs.getString(7);  // typname
            allArgTypes = rs.getString(8);
            oid = rs.getString(9);
        }
        catch (Exception e)
        {
            // Any read failure marks the row as unusable, so it is dropped rather than stopping
            // the listing.
            funcName = null;
        }
        if (funcName == null)
            return null;
        // Functions with no argument types get an empty string rather than null.
        if (argTypes == null) argTypes = "";
        // strip leading and trailing curly braces
        if (allArgTypes != null)
        {
            // Trimmed first so surrounding spaces do not hide a brace; e.g. ' {23,25} ' becomes
            // 23,25.
            allArgTypes = allArgTypes.trim();
            if (allArgTypes.startsWith("{"))
            {
                allArgTypes = allArgTypes.substring (1);
            }
            if (allArgTypes.endsWith("}"))
            {
                allArgTypes = allArgTypes.substring (0, allArgTypes.length()-1);
            }
        }
        if (allArgTypes == null) allArgTypes = "";
        // Only rows passing the profile's filter for this folder, schema and name become children,
        // each given the database this folder was created for.
        if (connProps.isFilteredIn (NAME, schemaName, funcName))
            return new PGFunctionNode(connProps, sqlConnection, _database, schemaName, funcName, argTypes,oid,typName);
        else return null;
    }
    @Override
    public TableModel createTableModel()
    {
        ArrayList filteredRoutines = new ArrayList();
        ArrayList allFunctions = RoutineFinder.listFunctionsOfKind(connProps, sqlConnection, _database, null,
                        RoutineFinder.USER);
        for (int i = 0; i < allFunctions.size(); i++)
        {
            FunctionDefinition fi = (FunctionDefinition)allFunctions.get(i);
            // Mirrors the query's language filter, compared case-insensitively, so C and internal
            // functions are also absent from the table view.
            if (!fi._language.equalsIgnoreCase("C") &&
                            !fi._language.equalsIgnoreCase("internal"))
            {
                filteredRoutines.add (fi);
            }
        }
        return new PgFunctionsTableModel(filteredRoutines);
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler)
    {
        return initPopupSchemaFolderMenus.buildFunctionFolderMenu(handler, true, true, true, DbaToolsDatabase.NONE);
    }
}
