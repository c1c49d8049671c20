/*
 * Lists the columns of one Informix index as child tree nodes, each labelled with its sort
 * direction. getQueries builds three statements: switch to the node's database, join systables,
 * sysindexes and syscolumns to pick the columns whose numbers appear among the index's part
 * fields, then switch back to sysmaster. mapRow turns each result row into an InfColumnNode and
 * reads the part fields again to find whether the matching part is negative. createTableModel does
 * not use that query; it loads index definitions through IndexLoader and shows the columns of the
 * one whose name matches.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.IndexColumn;
import app.ui.InfIndexColumnsModel;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;

public final class InfIndexColumnsNode extends SchemaFolderList
{
   /**
    * Index whose columns are listed; the query matches it case-insensitively, but createTableModel
    * compares it exactly.
    */
   private String indexName;

   /**
    * Table, owner and database from the constructor; all three are put into the SQL text and
    * handed to every child node.
    */
   private String _tableName;
   private String _schema;
   private String _database;

   public InfIndexColumnsNode(final ConnectionProfile connProps1, final Connection conn1,
         final String database,
         final String schema,
      final String tblName1, final String indexName3)
   {
      // The folder label is the shared columns string, and the superclass also gets the database;
      // the table, owner and index names are kept only in this class.
      super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps1, conn1, database);

      indexName = indexName3;


      _tableName = tblName1;
      _schema = schema;
      _database = database;
   }


   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
      // Fixed label, whatever the index or table name is.
      return SchemaStrings.columns;
   }

   /**
    * Reused by getQueries, so each call overwrites and returns this same array instance.
    */
   private String[] queries = new String[3];

   /**
    * Gets the statements to run for this folder: switch to the database,
    * list the index columns, switch back to sysmaster.
    *
    * @return The queries value
    */
   @Override
   public String[] getQueries()
   {
      // Order matters: the catalog query must run while this database is current, and the last
      // entry restores sysmaster afterwards.
      queries[0] = "DATABASE " + _database;

      String sql = "";

      // When this version check passes, only part1 to part8 are selected, giving 15 result
      // columns; otherwise part1 to part16 are selected, giving 23.
      if (connProps.isInformixVersion(5, ConnectionProfile.VERSION_7_31)) {
          sql += "select st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, ";
          sql += "si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8 ";

          sql += "from informix.systables st, informix.sysindexes si, informix.syscolumns sc ";
          // Names are compared in upper case with single quotes doubled, so a table named o'brien
          // becomes the literal 'O''BRIEN'.
          sql += "where upper(st.tabname) = '" + _tableName.toUpperCase().replace("'", "''")  + "' ";

          sql += "and st.tabid = si.tabid and sc.tabid = st.tabid ";

          sql += "and upper(st.owner) = '" + _schema.toUpperCase().replace("'", "''")  + "' ";
          sql += "and upper(si.idxname) = '" + indexName.toUpperCase().replace("'", "''")  + "' ";

          // ABS is needed because a part number can be negative; part -3 still matches column 3.
          sql += "and (sc.colno = ABS(si.part1) or sc.colno = ABS(si.part2) ";
          sql += "or sc.colno = ABS(si.part3) or sc.colno = ABS(si.part4) ";
          sql += "or sc.colno = ABS(si.part5) or sc.colno = ABS(si.part6) ";
          sql += "or sc.colno = ABS(si.part7) or sc.colno = ABS(si.part8) ) ";
      } else {
          sql += "select st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, ";
          sql += "si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8, ";
          // part9 to part16 arrive as result columns 16 to 23, which mapRow reads only when its
          // own version check passes.
          sql += "si.part9, si.part10, si.part11, si.part12, si.part13, si.part14, si.part15, si.part16  ";
          
          sql += "from informix.systables st, informix.sysindexes si, informix.syscolumns sc ";
          sql += "where upper(st.tabname) = '" + _tableName.toUpperCase().replace("'", "''")  + "' ";
          
          sql += "and st.tabid = si.tabid and sc.tabid = st.tabid ";
          
          sql += "and upper(st.owner) = '" + _schema.toUpperCase().replace("'", "''")  + "' ";
          sql += "and upper(si.idxname) = '" + indexName.toUpperCase().replace("'", "''")  + "' ";
          
          sql += "and (sc.colno = ABS(si.part1) or sc.colno = ABS(si.part2) ";
          sql += "or sc.colno = ABS(si.part3) or sc.colno = ABS(si.part4) ";
          sql += "or sc.colno = ABS(si.part5) or sc.colno = ABS(si.part6) ";
          sql += "or sc.colno = ABS(si.part7) or sc.colno = ABS(si.part8) ";
          sql += "or sc.colno = ABS(si.part9) or sc.colno = ABS(si.part10) ";
          sql += "or sc.colno = ABS(si.part11) or sc.colno = ABS(si.part12) ";
          sql += "or sc.colno = ABS(si.part13) or sc.colno = ABS(si.part14) ";
          sql += "or sc.colno = ABS(si.part15) or sc.colno = ABS(si.part16) ";
          sql += ") ";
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
      // Empty because this folder supplies its SQL through getQueries.
      return "";
   }


   /**
    * Returns null when reading the row throws or the column name is null, so such a row adds no
    * child. Columns 2 to 4 and 7 onward are read by position and must keep the order of the select
    * list in getQueries.
    */
   @Override
   public BaseTreeNode mapRow(final ResultSet rs)          // Map a row in a ResultSet into an Object
   {
      // Starts at IndexColumn.ASC and becomes IndexColumn.DESC only when the matching part is
      // negative; the label choice below compares it with IndexColumn.ASC.
      int isDesc = IndexColumn.ASC;

      String schema = "";
      String colName = "";
      String idxName = "";
      String table = "";
      int numParts = 0;
      int clustered = 0;
      int unique = 0;

      try
      {
          schema = rs.getString(2);
          colName = rs.getString(3);
          idxName = rs.getString(4);
          // colNo is compared with the absolute value of each part to find which part refers to
          // this row's column.
          int colNo = rs.getInt(7);

          int p1 = rs.getInt(8);
          int p2 = rs.getInt(9);
          int p3 = rs.getInt(10);
          int p4 = rs.getInt(11);
          int p5 = rs.getInt(12);
          int p6 = rs.getInt(13);
          int p7 = rs.getInt(14);
          int p8 = rs.getInt(15);

          // Parts 9 to 16 stay 0 unless the version check below reads them from result columns 16
          // to 23.
          int p9 = 0;
          int p10 = 0;
          int p11 = 0;
          int p12 = 0;
          int p13 = 0;
          int p14 = 0;
          int p15 = 0;
          int p16 = 0;

          if (connProps.isInformixVersion(4, ConnectionProfile.VERSION_9_30)) {
              p9 = rs.getInt(16);
              p10= rs.getInt(17);
              p11 = rs.getInt(18);
              p12 = rs.getInt(19);
              p13 = rs.getInt(20);
              p14 = rs.getInt(21);
              p15 = rs.getInt(22);
              p16 = rs.getInt(23);
          }

          // A negative index part number marks a descending column
          if (colNo == Math.abs(p1)) {
             if (p1 < 0) {
            	 isDesc = IndexColumn.DESC;
             }
          }
          else if (colNo == Math.abs(p2)) {
        	 if (p2 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          else if (colNo == Math.abs(p3)) {
        	 if (p3 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          else if (colNo == Math.abs(p4)) {
          	 if (p4 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          else if (colNo == Math.abs(p5)) {
          	 if (p5 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          else if (colNo == Math.abs(p6)) {
          	 if (p6 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          else if (colNo == Math.abs(p7)) {
          	 if (p7 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          else if (colNo == Math.abs(p8)) {
          	 if (p8 < 0) {
        		 isDesc = IndexColumn.DESC; 
        	 }
          }
          
          // This second chain runs apart from the first, so a match in parts 9 to 16 can still set
          // DESC after parts 1 to 8 were checked.
          if (connProps.isInformixVersion(4, ConnectionProfile.VERSION_9_30)) {
	          if (colNo == Math.abs(p9)) {
	        	 if (p9 < 0) {
	        		 isDesc = IndexColumn.DESC; 
	        	 }
	          }
	          else if (colNo == Math.abs(p10)) {
	              	 if (p10 < 0) {
	            		 isDesc = IndexColumn.DESC; 
	            	 }
	              }
	          else if (colNo == Math.abs(p11)) {
	                 if (p11 < 0) {
	                     isDesc = IndexColumn.DESC; 
	                 }
	              }
	          else if (colNo == Math.abs(p12)) {
	                 if (p12 < 0) {
	                     isDesc = IndexColumn.DESC; 
	                 }
	              }
	          else if (colNo == Math.abs(p13)) {
	                 if (p13 < 0) {
	                     isDesc = IndexColumn.DESC; 
	                 }
	              }
	          else if (colNo == Math.abs(p14)) {
	                 if (p14 < 0) {
	                     isDesc = IndexColumn.DESC; 
	                 }
	              }
	          else if (colNo == Math.abs(p15)) {
	                 if (p15 < 0) {
	                     isDesc = IndexColumn.DESC; 
	                 }
	              }
	          else if (colNo == Math.abs(p16)) {
	                 if (p16 < 0) {
	                     isDesc = IndexColumn.DESC; 
	                 }
	              }

          }
      }
      catch (Exception e)
      {
         // Any failure while reading the row ends in the null result below.
         colName = null;
      }

      if (colName == null)
      {
         return null;
      }
      
      if (isDesc == IndexColumn.ASC) {
    	  // The node keeps the untrimmed column name but shows the trimmed one with its direction,
    	  // for example "price (ASC)".
    	  return new InfColumnNode(connProps, _conn, _database, _schema, _tableName, colName, colName.trim() + " (ASC)", false);
      }
      else {
    	  return new InfColumnNode(connProps, _conn, _database, _schema, _tableName, colName, colName.trim() + " (DESC)", false);  	  
      }
   }


   /**
    * Loads every index of the database and owner and scans the whole list. There is no break, so
    * the last definition whose name equals indexName exactly wins.
    */
   @Override
   public TableModel createTableModel()
   {
       ArrayList list = null;
       
       list = IndexLoader.listIndexes(connProps, _conn, _database,_schema);

       IndexDefinition indexDef = null;

       for (int i = 0; i < list.size(); i++) {
           IndexDefinition temp = (IndexDefinition) list.get(i);
           
           if (temp.name.equals(indexName)) {
        	   indexDef = temp;
           }
       }
       
       
       
       if (indexDef == null) {
    	   // When no definition matches, a model is still returned, built with null columns.
    	   return new InfIndexColumnsModel(null);
       }
       else {
           return new InfIndexColumnsModel(indexDef.columns);
       }
      
   }
}
