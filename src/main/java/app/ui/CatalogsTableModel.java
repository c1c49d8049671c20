/*
 * Read-only table model that lists a server's databases. Each row is a DatabaseInfo from the list
 * given to the constructor, shown as a database icon and its _database name. The column count,
 * headers and widths all come from the static COLUMNS model that every instance shares, and
 * getValueAt delegates to valueAt with the stored list. beginLoading and endLoading only set and
 * clear the loading flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CatalogsTableModel extends RowListTableModel {

   /**
    * Shared by all instances: column 0 is a 20-pixel icon column, column 1 a 225-pixel name
    * column.
    */
   private final static DefaultTableColumnModel COLUMNS;

   // Databases in this server
   private ArrayList databases = null;
   // Setting Databases
   private boolean loading = false;
   /**
    * Looked up once per model, in the constructor, and returned as column 0 of every row.
    */
   private ImageIcon databaseIcon = null;

   static {
      COLUMNS = new DefaultTableColumnModel();
      TableColumn col;

      col = new TableColumn();
      col.setHeaderValue(" ");
      col.setPreferredWidth(20);
      COLUMNS.addColumn(col);

      col = new TableColumn();
      // The header text comes from Messages, with "Name" passed as the default.
      col.setHeaderValue(Messages.get("GenCatalogsModel.columnName", "Name"));
      col.setPreferredWidth(225);
      COLUMNS.addColumn(col);
   }

   public CatalogsTableModel(ArrayList databases) {
      // Passes an array of column-count null names to super; headers come from COLUMNS through
      // getColumnName.
      super(new String[COLUMNS.getColumnCount()], databases);
      // The same list object is also passed to super, so changes made to it show through both
      // references.
      this.databases = databases;

      databaseIcon = EditorResources.getIcon("TREE_CONN_DATABASES");
   }

   /**
    * A null database list counts as zero rows.
    */
   public int getRowCount() {
      int count = 0;

      if (databases != null) count = databases.size();

      return count;
   }

   /**
    * Column 0 holds the icon, column 1 the name; any other column reports null.
    */
   public Class getColumnClass(int col) {
      if (col == 0) {
         return ImageIcon.class;
      } else if (col == 1) {
         return String.class;
      }

      return null;
   }

   public int getColumnCount()
   {
      return COLUMNS.getColumnCount();
   }

   public String getColumnName(int col)
   {
      return (String)COLUMNS.getColumn(col).getHeaderValue();
   }

   public boolean isCellEditable(int row, int col)
   {
      return false;
   }

   /**
    * Returns null for a null list or a row outside 0 to size - 1, and "" for columns past 1.
    * Elements must be DatabaseInfo.
    */
   public Object valueAt(Object arglist, int row, int col)
   {
      ArrayList al = (ArrayList)arglist;

      // Example: with 3 databases, row 3 or row -1 gives null rather than throwing an exception.
      if ((al != null) && (row >= 0) && (row < al.size())) {

         DatabaseInfo dbi = (DatabaseInfo)al.get(row);

         if (col == 0) {
            return databaseIcon;
         } else if (col == 1) {
            return dbi._database;
         }

         return "";
      }

      return null;
   }

   public Object getValueAt(int row, int col)
   {
      if (databases != null) {
         return valueAt(databases, row, col);
      } else {
         return null;
      }
   }

   /**
    * Read-only: writes are dropped and isValidValue rejects every value.
    */
   public void setValueAt(Object value, int row, int col) {
      // noop
   }

   public boolean isValidValue(int row, int col, Object value) {
      return false;
   }

   public void beginLoading() {
      loading = true;
   }

   public void endLoading() {
      loading = false;
   }

   public TableColumnModel getColumnModel() {
      // The same static instance serves every model, so a column change made through one table
      // applies to all of them.
      return COLUMNS;
   }
}
