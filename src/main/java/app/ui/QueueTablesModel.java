/*
 * Read-only table model that lists queue tables as rows of icon, schema and name. The three
 * columns sit in one static column model shared by every instance, and the column count and header
 * names are read from it. Rows come from the list given to the constructor and must be QueueItem
 * objects.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class QueueTablesModel extends RowListTableModel {
   /**
    * Static, so every instance shares the same columns, widths and headers.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   private ArrayList rows9 = null;
   private boolean loading = false;
   private ImageIcon queueIcon;

   public QueueTablesModel(ArrayList rows) {
      // The static initializer has already run, so the array passed to super holds three null
      // names; the real headers come from columnModel.
      super(new String[columnModel.getColumnCount()], rows);
      this.queueIcon = EditorResources.getIcon("TREE_CONN_QUEUETABLE");
      this.rows9 = rows;
   }

   public int getRowCount() {
      // A null list gives zero rows.
      return this.rows9 != null ? this.rows9.size() : 0;
   }

   /**
    * Column classes line up with getCellValue: column 0 is an icon, columns 1 and 2 are strings,
    * and any other index returns null.
    */
   public Class getColumnClass(int column) {
      if (column == 0) {
         return ImageIcon.class;
      } else if (column == 1) {
         return String.class;
      } else if (column == 2) {
         return String.class;
      } else {
         return null;
      }
   }

   public int getColumnCount() {
      return columnModel.getColumnCount();
   }

   public String getColumnName(int column) {
      return (String)columnModel.getColumn(column).getHeaderValue();
   }

   public boolean isCellEditable(int row, int column) {
      return false;
   }

   /**
    * A null list or an out-of-range row gives null, and a column above 2 gives an empty string.
    * For example, row 0, column 1 returns the first QueueItem's ownerName.
    */
   public Object getCellValue(Object data, int row, int column) {
      ArrayList list = (ArrayList)data;
      if (list != null && row >= 0 && row < list.size()) {
         QueueItem item = (QueueItem)list.get(row);
         if (column == 0) {
            return this.queueIcon;
         } else if (column == 1) {
            return item.ownerName;
         } else if (column == 2) {
            return item._name;
         } else {
            return "";
         }
      } else {
         return null;
      }
   }

   public Object getValueAt(int row, int column) {
      return this.rows9 != null ? this.getCellValue(this.rows9, row, column) : null;
   }

   /**
    * Edits are refused: this method does nothing, and canSetValue returns false for every cell.
    */
   public void setValueAt(Object value, int row, int column) {
   }

   public boolean canSetValue(int row, int column, Object value) {
      return false;
   }

   public void startLoading() {
      this.loading = true;
   }

   public void stopLoading() {
      this.loading = false;
   }

   @Override
   public TableColumnModel getColumnModel() {
      return columnModel;
   }

   static {
      // Runs once at class load. It sets the widths to 20, 100 and 225 pixels and gives the icon
      // column a single-space header.
      TableColumn iconColumn = new TableColumn();
      iconColumn.setHeaderValue(" ");
      iconColumn.setPreferredWidth(20);
      columnModel.addColumn(iconColumn);
      TableColumn schemaColumn = new TableColumn();
      schemaColumn.setHeaderValue(Messages.get("OraQueueTablesModel.columnSchema", "Schema"));
      schemaColumn.setPreferredWidth(100);
      columnModel.addColumn(schemaColumn);
      TableColumn nameColumn = new TableColumn();
      nameColumn.setHeaderValue(Messages.get("OraQueueTablesModel.columnName", "Name"));
      nameColumn.setPreferredWidth(225);
      columnModel.addColumn(nameColumn);
   }
}
