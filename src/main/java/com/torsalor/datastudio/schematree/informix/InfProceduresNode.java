package com.torsalor.datastudio.schematree.informix;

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
import app.ui.ProcedureQueries;
import app.ui.ProceduresTableModel;

/**
 * This folder lists the stored procedures of a database
 *
 */
public final class InfProceduresNode extends SchemaFolderList
{
   public static final String NAME = SchemaStrings.procedures;
   private String[] queries = new String[3];
   private String _database;

   public InfProceduresNode(final ConnectionProfile connProps, final Connection connection, final String database)
   {
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, connection, database);
      _database = database;
   }

   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
      return NAME;
   }

   /**
    * Gets the statements to run for this folder: switch to the database,
    * list the procedures, switch back to sysmaster.
    *
    * @return The queries value
    */
   @Override
   public String[] getQueries()
   {
	   queries[0] = "DATABASE " + _database;

	   // From major version 9 on, external routines are left out and parameter types come from
	   // ifx_param_types. Older servers list every procedure with an empty type list, so column 4
	   // exists in both forms.
	   if(connProps.getDatabaseMajorVersion()  >= 9)
         queries[1] = "select procname, owner, procid, ifx_param_types(procid) param_types from informix.sysprocedures where externalname is null order by procname";
	   else
		 queries[1] = "select procname, owner, procid, '' param_types from informix.sysprocedures order by procname";

      queries[2] = "DATABASE sysmaster";

      return queries;
   }


   /**
    * Gets the single query of this folder; unused, the queries above are run instead.
    *
    * @return The query value
    */
   @Override
   public String getQuery()
   {
      return "";
   }


   @Override
   public BaseTreeNode mapRow(final ResultSet rs)          // Map a row in a ResultSet into an Object
   {
	   String procName = "";
	   String schema = "";
	   String paramTypes = "";

      try
      {
    	  // A NULL name, owner or parameter list makes trim throw, so the whole row yields no
    	  // node, not a node with blanks.
    	  procName = rs.getString(1).trim();
          schema = rs.getString(2);
          schema = schema.trim();
          
          paramTypes = rs.getString(4);
          paramTypes = paramTypes.trim();
      }
      catch (Exception e)
      {
  		  procName = null;
      }

      if (procName == null)
      {
         return null;
      }

      // Rows outside the profile's filter for this folder yield null, like unreadable rows.
      if(connProps.isFilteredIn(NAME, schema, procName))
    	  return new InfProcedureNode(connProps, sqlConnection, _database, schema, procName, paramTypes);

      return null;
   }


   @Override
   public TableModel createTableModel()
   {
	  
	   ArrayList list = null;
	  
      // A null owner lists the procedures of every owner in the database.
      list  = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, null);

	  return new ProceduresTableModel(list);
	  
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
       return initPopupSchemaFolderMenus.buildProcedureFolderMenu(listener, true, true, true, DbaToolsDatabase.NONE);
   }

}
