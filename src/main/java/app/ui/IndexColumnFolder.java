/*
 * Schema-tree folder that lists the columns of a single index. getQuery looks up the index's table
 * id and column list, then builds a query for the column names whose colnum is in that list.
 * mapRow turns each result row into a column node labelled with " (ASC)". createTableModel takes a
 * different path: it lists the schema's indexes through IndexLoader and passes the matching
 * index's columns to the table model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public final class IndexColumnFolder extends SchemaFolderList {
   private static ServiceLogger logger = ServiceLogger.getCallerLogger();
   private String indexName = null;
   private String _tableName = null;
   private String _schema = null;
   private String _database = null;

   public IndexColumnFolder(ConnectionProfile props, Connection conn, String database, String schema, String tableName, String indexName) {
      super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);
      this.indexName = indexName;
      this._tableName = tableName;
      this._schema = schema;
      this._database = database;
   }

   @Override
   public String toString() {
      return SchemaStrings.columns;
   }

   /**
    * Returns an empty string when the lookup throws, finds no row, or finds a null column list.
    */
   @Override
   public String getQuery() {
      String query = "";
      Integer tableId = null;
      String colList = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      String inclause;
      try {
         // The WHERE test on ni.indexname drops the unmatched rows the LEFT JOIN would keep, so
         // only a table that has this index yields a row.
         inclause = "SELECT nt.tableid, ni.collist FROM nc_user_tables nt LEFT JOIN nc_user_indexes ni ON nt.tableid = ni.tableid WHERE nt.dbname = ? " + "AND nt.tablename = ? " + "AND ni.indexname = ?";
         stmt = this.sqlConnection.prepareStatement(inclause);
         stmt.setString(1, this._database);
         stmt.setString(2, this._tableName);
         stmt.setString(3, this.indexName);
         rs = stmt.executeQuery();

         // If several rows match, the values from the last row are kept.
         while(rs.next()) {
            // The counter restarts at 0 on each row, so the row's reads use column 1 and then
            // column 2.
            int index = 0;
            index = index + 1;
            tableId = new Integer(rs.getInt(index));
            index = index + 1;
            colList = rs.getString(index);
         }
      } catch (Exception e) {
         // A failure is only logged; tableId or colList stays null, which leads to the empty
         // query.
         logger.logError(e);
      } finally {
         // The result set and statement are closed in the finally block whether or not the query
         // succeeded.
         GuiUtils.close(rs);
         GuiUtils.close(stmt);
      }

      if (tableId != null && colList != null) {
         List<String> columns = IndexLoader.splitColumnList(colList);
         String inClauseContents = IndexLoader.inClause(columns);
         // For example, tableId 42 gives "... WHERE nc.tableid = 42 AND nc.colnum " followed by
         // whatever IndexLoader.inClause produced for the split column list.
         query = "SELECT colname FROM nc_user_columns nc WHERE nc.tableid = " + tableId.intValue() + " AND nc.colnum " + inClauseContents;
      }

      return query;
   }

   /**
    * Reads column 1 as the column name. A read error or a null name returns a null node.
    */
   @Override
   public BaseTreeNode mapRow(ResultSet rs) {
      Object unused = null;

      String columnName;
      try {
         int index = 0;
         index = index + 1;
         columnName = rs.getString(index);
      } catch (Exception e) {
         columnName = null;
      }

      DbColumnNode node = null;
      if (columnName != null) {
         // The name is passed both as the column and as the label with " (ASC)" appended, whatever
         // the column's real sort order.
         node = new DbColumnNode(this.connProps, this._conn, this._database, this._schema, this._tableName, columnName, columnName + " (ASC)", false);
      }

      return node;
   }

   @Override
   public TableModel createTableModel() {
      NcIndexColumnsTableModel model = null;
      Object unused = null;
      ArrayList indexList = IndexLoader.listIndexes(this.connProps, this._conn, this._database, this._schema);
      IndexDefinition currentIndex = null;

      // The loop keeps scanning after a match, so if index names repeat, the last match is used.
      for(int i = 0; i < indexList.size(); ++i) {
         IndexDefinition index = (IndexDefinition)indexList.get(i);
         if (index.name.equals(this.indexName)) {
            currentIndex = index;
         }
      }

      // With no matching index, the model is built from a null list.
      if (currentIndex == null) {
         model = new NcIndexColumnsTableModel((ArrayList)null);
      } else {
         model = new NcIndexColumnsTableModel(currentIndex.columns);
      }

      return model;
   }
}
