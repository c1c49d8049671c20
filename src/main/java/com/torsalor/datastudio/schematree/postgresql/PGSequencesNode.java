/*
 * Lists sequences as a folder by querying pg_class for relations of kind 'S'. Each row becomes a
 * PGSequenceNode carrying this folder's profile, connection and database, if the profile's filter
 * keeps it. The table view comes from SequenceQueries.listSequences scoped by the inherited
 * schemaName, not from getQuery. The stored database name is passed to every node and listing.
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
import app.ui.SequenceQueries;
import app.ui.PGSequencesModel;

public class PGSequencesNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.sequences;
    private String _database;
   
    public PGSequencesNode(ConnectionProfile props,Connection conn,String database)
    {
        super(NAME,"TREE_CONN_CLOSEDFOLDER","TREE_CONN_OPENFOLDER",props,conn,database);
        _database=database;
    }
   
    @Override
    public String toString()
    {return NAME;}

    @Override
    public String getQuery()
    {   if(connProps.isPostgresVersion(4,ConnectionProfile.VERSION_7_3))
            return "SELECT relname, ns.nspname FROM pg_catalog.PG_CLASS pc, pg_catalog.PG_NAMESPACE ns where pc.relnamespace = ns.oid and relkind = 'S'";
        else return "SELECT relname, '' as schemaname FROM PG_CLASS where relkind = 'S'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {   String tableName = null;String schemaName = "";
        try
        {
            // Column 1 is the sequence name and column 2 the schema. A read failure or a null name
            // returns null and no node.
            tableName = (String)rs.getObject(1);
            schemaName = (String)rs.getObject(2);
        }
        catch (Exception ex)
        {return null;}
        if(tableName==null)return null;

        // The filter is checked under this folder's NAME. On older servers the schema passed is
        // the empty string.
        if (connProps.isFilteredIn(NAME, schemaName, tableName))
            return new PGSequenceNode(connProps, sqlConnection, _database, schemaName, tableName);
        return null;
    }

    @Override
    public TableModel createTableModel()
    {   ArrayList allTables=null;
        // The listing is scoped by schemaName, a field inherited from SchemaFolderList, and
        // wrapped in PGSequencesModel.
        allTables=SequenceQueries.listSequences(connProps,sqlConnection,_database,schemaName);
        TableModel tm=new PGSequencesModel(allTables);
        allTables=null;
        return tm;
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {return initPopupSchemaFolderMenus.buildSequenceFolderMenu(listener,DbaToolsDatabase.NONE);}
}
