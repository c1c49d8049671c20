/*
 * A schema tree folder for one schema's functions. getQuery selects the schema's rows from
 * QSYS2.SYSFUNCS with either of the two FUNCTION_ORIGIN values shown, ordered by routine name.
 * mapRow keeps the rows that the profile's filter lets in as Db2FunctionNode children, and
 * createTableModel lists functions through RoutineFinder for the table view. The schema is set in
 * the constructor and both query paths read it.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * Schema tree folder listing one schema's external and SQL functions, with one tree node per row
 * of the list query.
 */
public final class Db2FunctionFolderList
    extends SchemaFolderList
{

    
    public static final String NAME = SchemaStrings.functions;
    /**
     * Starts empty and is replaced in the constructor; String.valueOf in getQuery turns a null
     * schema into the text null instead of throwing.
     */
    private String _schema = "";

    //***************************************************************

    @Override
    public String toString()
    {
        return NAME;
    }
    
    //***************************************************************

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
    {
        // The menu's content is decided by buildFunctionFolderMenu; this folder passes three true
        // flags and the DB2i database kind.
        return initPopupSchemaFolderMenus.buildFunctionFolderMenu(frameActionListener, true, true, true, DbaToolsDatabase.DB2i);
    }

    /**
     * Reads the four columns in the order getQuery selects them: routine schema, routine name,
     * specific schema, specific name.
     */
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String routineSchema = "";
        String routineName = "";
        String specificSchema = "";
        String specificName = "";

        try
        {
            routineSchema = rs.getString(1);
            routineName = rs.getString(2);
            specificSchema = rs.getString(3);
            specificName = rs.getString(4);
        } catch(Exception e)
        {
            // Any read failure nulls the name, so the row is dropped below rather than turned into
            // a half-filled node.
            routineSchema = null;
            routineName = null;
        }
        

        // Only the routine name is tested, so a null schema or specific name still yields a node
        // if the filter allows it.
        if(routineName == null)
            return null;

        // Rows the connection profile filters out give null, the same as rows without a name.
        if(connProps.isFilteredIn(NAME, routineSchema, routineName))
            return new Db2FunctionNode(connProps, sqlConnection, connProps.getDatabase(), routineSchema, routineName, specificSchema, specificName);
        else
            return null;
    }

    @Override
    public String getQuery()
    {
        // Single quotes in the schema name are doubled so the SQL literal stays intact
        String cmd = "select ROUTINE_SCHEMA, ROUTINE_NAME, SPECIFIC_SCHEMA, SPECIFIC_NAME from QSYS2.SYSFUNCS where (FUNCTION_ORIGIN = 'E' OR FUNCTION_ORIGIN = 'U') AND ROUTINE_SCHEMA = '" + String.valueOf(_schema).replace("'", "''") + "' ORDER BY ROUTINE_NAME";
        return cmd;
    }

    @Override
    public TableModel createTableModel()
    {
    
        Connection conn = null;
        
        // Reads through RoutineFinder with this folder's database and schema instead of reusing
        // the rows that getQuery returns.
        ArrayList funcList = RoutineFinder.listFunctions(connProps, sqlConnection, _database, _schema);
        
        return new SchemaFunctionsTableModel(funcList);
        
    }    
  
  //*****************************************************************
  
    public Db2FunctionFolderList(ConnectionProfile cp, Connection c, String schema)    
    {
    	// The folder's database is taken from the profile.
    	super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", cp, c, cp.getDatabase());
    	
        // Set after the superclass constructor because Java requires that call first. getQuery
        // and createTableModel both read this value.
        this._schema = schema;
    	
        // Marks the folder as DB2 for code that reads the dbatools.database property.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

}
