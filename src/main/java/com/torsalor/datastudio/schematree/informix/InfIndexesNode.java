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
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexLoader;
import app.ui.InfIndexesTableModel;
import app.ui.SqlUtil;
import app.ui.TableInfo2;

/**
 * This folder contains the indexes on a table, or all indexes of the database
 * when no table is given
 *
 */
public class InfIndexesNode extends SchemaFolderList
{
   public static final String NAME = SchemaStrings.indexes;
   private String[] queries = new String[3];
   private String _database = null;
   private String _tableName = null;
   private String tableSchema = null;
   private boolean showQualifier = false;

   public InfIndexesNode(boolean showQualifier, ConnectionProfile connProps, Connection conn, String database, String schema, String tblName)
   {
      // Unlike the column folder, schema and table name are also handed to the parent.
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database, schema, tblName);
      this.showQualifier = showQualifier;
      _database = database;
      _tableName = tblName;
      tableSchema = schema;
   }


   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
      return NAME;
   }

   /**
    * Gets the statements to run for this folder: switch to the database,
    * list the indexes, switch back to sysmaster.
    *
    * @return The queries value
    */
   @Override
   public String[] getQueries()
   {
      String sql = "";

      // The catalog query runs in this database, and the last statement switches back to
      // sysmaster, so the order matters.
      queries[0] = "DATABASE " + _database;

      // Without a table every index in the database is listed, with no owner filter; both branches
      // sort by index name.
      if (_tableName == null)
      {
         sql += "select st.owner, st.tabname, si.owner, si.idxname, si.clustered, si.idxtype ";
         sql += "from informix.sysindexes si, informix.systables st ";
         sql += "where si.tabid = st.tabid ";
         sql += "order by si.idxname ";
      }
      else           // List indexes on a particular table
      {
         sql += "select st.owner, st.tabname, si.owner, si.idxname, si.clustered, si.idxtype ";
         sql += "from informix.sysindexes si, informix.systables st ";
         // Table name and owner compare case-insensitively, and doubled single quotes keep a quote
         // in a name inside the literal.
         sql += "where upper(st.tabname) = '" + _tableName.toUpperCase().replace("'", "''") + "' ";
         sql += "and si.tabid = st.tabid ";
         sql += "and upper(st.owner) = '" + tableSchema.toUpperCase().replace("'", "''") + "' ";
         sql += "order by si.idxname ";
      }
      queries[1] = sql;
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
      String schemaName = "";
      String tableName = "";
      String tbowner = "";
      String table = "";
      String schema = "";
      String idxName = "";

      try
      {
          // A NULL table owner or name makes trim throw, and the catch turns the row into no node.
          tbowner = rs.getString(1).trim();
          tableName = rs.getString(2).trim();

          schema = rs.getString(3);
          idxName = rs.getString(4);

          // Index owner and name lose only trailing spaces, while the table owner and name above
          // are fully trimmed.
          schemaName = SqlUtil.trimTrailingSpaces(schema);
          idxName = SqlUtil.trimTrailingSpaces(idxName);
      }
      catch (Exception e)
      {
    	  idxName = null;
      }

      if (idxName == null)
      {
         return null;
      }

      // The filter is checked against the index owner, not the table owner; a filtered-out row
      // yields null, like an unreadable one.
      if(connProps.isFilteredIn(NAME, schemaName, idxName))
    	  return new InfIndexNode(showQualifier, connProps, sqlConnection, _database, schemaName, idxName, tbowner, tableName);

      return null;
   }


   @Override
   public TableModel createTableModel()
   {
	   ArrayList list = null;

	   // With no table, indexes come from the database-wide loader. With a table, its columns are
	   // read first and its indexes are loaded from that result.
	   if(_tableName == null)
	      list  = IndexLoader.listIndexes(connProps, sqlConnection, _database, null);
	   else {
		      TableInfo2 tblInfo = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, tableSchema, _tableName, false, true, true);
		      list = IndexLoader.loadTableIndexes(connProps, sqlConnection,  tblInfo).getIndexes();
	   }

       return new InfIndexesTableModel(list);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
       return initPopupSchemaFolderMenus.buildIndexFolderMenu(listener, DbaToolsDatabase.NONE);
   }
}
