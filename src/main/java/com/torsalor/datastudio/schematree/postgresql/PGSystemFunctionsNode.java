/*
 * Lists the server's built-in functions as a folder. On 7.3 and later, the catalog query keeps
 * only the pg_catalog and information_schema schemas, the inverse of the procedures folder, and it
 * places no void return-type limit. mapRow matches the procedures folder's mapRow and builds a
 * PGFunctionNode per row, filtered under this folder's NAME. The table view comes from
 * RoutineFinder.listFunctionsOfKind with the SYSTEM kind.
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
import app.ui.PgFunctionsTableModel;
import app.ui.RoutineFinder;

public final class PGSystemFunctionsNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.systemFunctions;
    private String _database;
    
    public PGSystemFunctionsNode(ConnectionProfile props,Connection conn,String database)
    {
        super(NAME,"TREE_CONN_CLOSEDFOLDER","TREE_CONN_OPENFOLDER",props,conn,database);
        _database=database;
    }

    @Override
    public String toString()
    {return NAME;}

    @Override
    public String getQuery()
    {
        // Same nine-column layout as the procedures folder. mapRow reads it by position:
        // 1 schema, 2 name, 4 argument types, 7 return type name, 8 all-argument types, 9 oid.
        String query = "";
        // Both schema-aware branches still drop functions whose language is internal or c. Only
        // built-ins written in other languages are listed.
        if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_8_1_B))
        {
            query += "SELECT pn.nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname, p.proallargtypes, p.oid ";
            query += "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl,pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";
            query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and (pn.nspname = 'pg_catalog' OR pn.nspname = 'information_schema') ";
            query += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
            query += "ORDER BY pn.nspname, p.proname ";
        } else if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
        {
            query += "SELECT pn.nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname, NULL as proallargtypes, p.oid ";
            query += "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl,pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";
            query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and (pn.nspname = 'pg_catalog' OR pn.nspname = 'information_schema') ";
            query += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
            query += "ORDER BY pn.nspname, p.proname ";
        } else
        {
            // Before 7.3 there are no namespaces, so system functions are recognised by the pg_
            // prefix alone. The return type is not limited.
            query += "SELECT '' AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname, NULL as proallargtypes, p.oid ";
            query += "FROM pg_proc p,pg_type t ";
            query += "WHERE p.prorettype=t.oid and p.proname LIKE 'pg_%' ";
            query += "ORDER BY p.proname ";
        }
        return query;
    }
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
     {   String schemaName = "";String functionName = null;
        String userParmList = "";String returnType = "";String oids = "";String oid = "";
        try
        {
           // Column positions match the nine-column layout above. Any exception, including a
           // non-String schema or name, returns null and no node.
           schemaName = (String)rs.getObject(1);
           functionName = (String)rs.getObject(2);
           userParmList = rs.getString(4);
           returnType = rs.getString(7);
           oids = rs.getString(8);
           oid=rs.getString(9);
        } catch (Exception ex)
        {return null;}
        if(functionName==null)return null;

        // A null argument-type list becomes the empty string before it reaches PGFunctionNode.
        if(userParmList==null)userParmList="";
        // strip the array braces from proallargtypes
        if(oids!=null)
        {   oids=oids.trim();
            if(oids.startsWith("{"))
                oids=oids.substring(1);
            if(oids.endsWith("}"))
                oids=oids.substring(0,oids.length()-1);
        }
        else oids="";

        // Filtering uses this folder's NAME, so filters for the procedures folder do not apply
        // here.
        if (!connProps.isFilteredIn(NAME, schemaName, functionName)) return null;

        return new PGFunctionNode(connProps,sqlConnection,_database,schemaName,functionName,userParmList,oid,returnType);
    }
    
    @Override
    public TableModel createTableModel()
    {   ArrayList allTables=null;
        // The listing asks RoutineFinder for SYSTEM functions only, with null as the fourth
        // argument, and wraps the result in the same PgFunctionsTableModel the procedures folder
        // uses.
        allTables=RoutineFinder.listFunctionsOfKind(connProps,sqlConnection,_database,null,RoutineFinder.SYSTEM);
        TableModel tm=new PgFunctionsTableModel(allTables);
        allTables=null;
        return tm;
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {return initPopupSchemaFolderMenus.buildFunctionFolderMenu(listener,true,true,false,DbaToolsDatabase.NONE);}
}
