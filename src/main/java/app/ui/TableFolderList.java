/*
 * Schema tree folder listing the tables of one schema. getQuery builds the SQL that reads
 * DatabaseName and TableName from DBC.Tables, mapRow turns each result row into a TableTreeNode or
 * null, createTableModel fetches the same schema's tables through SchemaTableLister for a table
 * view, and createPopupMenu supplies the folder's context menu.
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

public final class TableFolderList extends SchemaFolderList {

   public static final String NAME = SchemaStrings.tables;

   private String _schema = "";

   public TableFolderList(ConnectionProfile cp, Connection conn, String schema) {

      // Labels the folder with the shared tables name, uses closed and open folder icons, and
      // takes the database from the connection profile.
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", cp, conn, cp.getDatabase());

      _schema = schema;
   }

   @Override
   public String toString() {
      return NAME;
   }

   @Override
   public String getQuery() {
      // single quotes are doubled so the schema name stays inside the string literal
      String schema = (_schema == null) ? null : _schema.replace("'", "''");
      // Only rows with TableKind 'T' in this schema, sorted by name; mapRow reads the two
      // columns in this order.
      return "SELECT DatabaseName, TableName FROM DBC.Tables WHERE TableKind = 'T' AND DatabaseName = '" + schema + "' ORDER BY TableName";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs) {

      String schema   = null;
      String table    = null;

      // Columns are read in the order getQuery selects them and trimmed; any exception, including
      // a null column value failing on trim, sets table to null so the row yields no node.
      try { int i=0; schema = rs.getString(++i).trim(); table = rs.getString(++i).trim(); } catch(Exception e) { table = null; }

      TableTreeNode ttn = null;

      if(table != null) {
         // Tables rejected by the connection's filter for this folder also give null.
         if(connProps.isFilteredIn(NAME, schema, table)) {
            ttn = new TableTreeNode(connProps, sqlConnection, schema, table);
         }
      }

      return ttn;
   }

   @Override
   public TableModel createTableModel() {

      ArrayList v = null;

      SchemaGroup sg = SchemaTableLister.listAllTables(connProps, sqlConnection, _database, _schema, true, false);

      v = new ArrayList(sg.getTables());

      return new TDTablesTableModel(v);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener owner) {
      return initPopupSchemaFolderMenus.buildTableFolderMenu(owner, DbaToolsDatabase.NONE);
   }

}
