package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DataTypeQuery;
import app.ui.UdtTableModel;

public final class InfOpaqueTypeNode extends SchemaFolderList
{
   public final ConnectionProfile context;

   private String[] queries = new String[3];
   private String _database;

   private Connection _conn = null;

   public InfOpaqueTypeNode(final ConnectionProfile context, final Connection conn1, final String database)
   {
      super(SchemaStrings.opaqueTypes, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn1, database);

      this.context = context;
      _conn = conn1;
      _database = database;
   }


   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
      return SchemaStrings.opaqueTypes;
   }

   /**
    * Gets the statements to run for this folder: switch to the database,
    * list the opaque types, switch back to sysmaster.
    *
    * @return The queries value
    */
   @Override
   public String[] getQueries()
   {
      queries[0] = "DATABASE " + _database;

      // Only rows whose mode is 'B' are listed; columns after the third are selected but not read
      // in mapRow.
      queries[1] = "select name, owner, type, maxlen, length, byvalue, cannothash, align, mode from informix.sysxtdtypes where mode = 'B'";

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
      String typeName = "";
      String reason = "";
      String summary = "";
      String owner = "";
      int type = 0;

      try
      {
    	  // A NULL name or owner makes trim throw, so the row yields no node.
    	  typeName = rs.getString(1).trim();
    	  owner = rs.getString(2).trim();
    	  type = rs.getInt(3);
    	  rs.getString(5);

          if(type > 256)
          {
              int baseType = type - 256;
          }
      }
      catch (Exception e)
      {
    	  typeName = null;
      }

      if (typeName == null)
      {
         return null;
      }
      
      // The summary is always the empty string it started with.
      return new InfDatatypeOpaNode(context, _conn, _database, owner, typeName, summary);       
   }

   @Override
   public javax.swing.table.TableModel createTableModel()
   {
	   // The table view lists types through DataTypeQuery rather than the query in getQueries.
	   ArrayList list = DataTypeQuery.listTypes(context, _conn, _database, null, DataTypeQuery.TYPE_BASE);
	      
      return new UdtTableModel(list);
   }

}
