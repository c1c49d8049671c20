/*
 * Read-only table model that lists rollback segment rows, where each row is an ObjectRecord and
 * each of the twelve columns maps to one of its fields. Column headers and widths are built once
 * into a static column model shared by every instance, and that model also supplies the column
 * count and names. getValueAt delegates to getCellValue with the model's own list. getCellValue
 * converts sizes to megabytes and wraps counters in NumericValue, matching the classes
 * getColumnClass reports. Every editing path refuses or ignores changes.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RollbackSegmentsModel extends RowListTableModel {
   /**
    * Static and shared: headers are resolved through Messages once, at class load, and any change
    * made through getColumnModel affects every instance.
    */
   private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
   /**
    * The same list is handed to the superclass; null is allowed and gives an empty table.
    */
   private ArrayList rows = null;
   private boolean locked = false;
   /**
    * Loaded once per instance and returned in column 0 for every row.
    */
   private ImageIcon rollbackIcon = EditorResources.getIcon("TREE_CONN_ROLLBACKSEGMENT");

   static {
      TableColumn column = new TableColumn();
      // The icon column has a blank header and a narrow width.
      column.setHeaderValue(" ");
      column.setPreferredWidth(20);
      COLUMNS.addColumn(column);
      TableColumn column1 = new TableColumn();
      column1.setHeaderValue(Messages.get("OraRollbackSegsModel.columnName", "Name"));
      column1.setPreferredWidth(150);
      COLUMNS.addColumn(column1);
      TableColumn column2 = new TableColumn();
      column2.setHeaderValue(Messages.get("OraRollbackSegsModel.columnTablespace", "Tablespace"));
      column2.setPreferredWidth(150);
      COLUMNS.addColumn(column2);
      TableColumn column3 = new TableColumn();
      column3.setHeaderValue(Messages.get("OraRollbackSegsModel.columnStatus", "Status"));
      column3.setPreferredWidth(100);
      COLUMNS.addColumn(column3);
      TableColumn column4 = new TableColumn();
      column4.setHeaderValue(Messages.get("OraRollbackSegsModel.columnSize", "Size (MB)"));
      column4.setPreferredWidth(90);
      COLUMNS.addColumn(column4);
      TableColumn column5 = new TableColumn();
      column5.setHeaderValue(Messages.get("OraRollbackSegsModel.columnGets", "Gets"));
      column5.setPreferredWidth(90);
      COLUMNS.addColumn(column5);
      TableColumn column6 = new TableColumn();
      column6.setHeaderValue(Messages.get("OraRollbackSegsModel.columnWaits", "Waits"));
      column6.setPreferredWidth(90);
      COLUMNS.addColumn(column6);
      TableColumn column7 = new TableColumn();
      column7.setHeaderValue(Messages.get("OraRollbackSegsModel.columnExtends", "Extends"));
      column7.setPreferredWidth(90);
      COLUMNS.addColumn(column7);
      TableColumn column8 = new TableColumn();
      column8.setHeaderValue(Messages.get("OraRollbackSegsModel.columnWrites", "Writes"));
      column8.setPreferredWidth(90);
      COLUMNS.addColumn(column8);
      TableColumn column9 = new TableColumn();
      column9.setHeaderValue(Messages.get("OraRollbackSegsModel.columnXacts", "Xacts"));
      column9.setPreferredWidth(90);
      COLUMNS.addColumn(column9);
      TableColumn column10 = new TableColumn();
      column10.setHeaderValue(Messages.get("OraRollbackSegsModel.columnShrinks", "Shrinks"));
      column10.setPreferredWidth(90);
      COLUMNS.addColumn(column10);
      TableColumn column11 = new TableColumn();
      column11.setHeaderValue(Messages.get("OraRollbackSegsModel.columnOptimalSize", "Optimal Size"));
      column11.setPreferredWidth(150);
      COLUMNS.addColumn(column11);
   }

   public RollbackSegmentsModel(ArrayList rows) {
      // Passes twelve null names, one per static column; getColumnName serves the real names from
      // the static model.
      super(new String[COLUMNS.getColumnCount()], rows);
      this.rows = rows;
   }

   @Override
   public int getRowCount() {
      int count = 0;
      if (this.rows != null) {
         count = this.rows.size();
      }
      return count;
   }

   @Override
   public Class getColumnClass(int columnIndex) {
      // Classes line up with getCellValue: an icon, three strings, a BigDecimal size, six
      // NumericValue counters and a string; indexes outside 0 to 11 give null.
      if (columnIndex == 0) {
         return ImageIcon.class;
      } else if (columnIndex == 1) {
         return String.class;
      } else if (columnIndex == 2) {
         return String.class;
      } else if (columnIndex == 3) {
         return String.class;
      } else if (columnIndex == 4) {
         return BigDecimal.class;
      } else if (columnIndex == 5) {
         return NumericValue.class;
      } else if (columnIndex == 6) {
         return NumericValue.class;
      } else if (columnIndex == 7) {
         return NumericValue.class;
      } else if (columnIndex == 8) {
         return NumericValue.class;
      } else if (columnIndex == 9) {
         return NumericValue.class;
      } else if (columnIndex == 10) {
         return NumericValue.class;
      } else if (columnIndex == 11) {
         return String.class;
      } else {
         return null;
      }
   }

   @Override
   public int getColumnCount() {
      return COLUMNS.getColumnCount();
   }

   @Override
   public String getColumnName(int columnIndex) {
      return (String)COLUMNS.getColumn(columnIndex).getHeaderValue();
   }

   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
   }

   /**
    * Takes the list as a parameter rather than reading the field; a null list or an out-of-range
    * row gives null, and each element must be an ObjectRecord or the cast throws.
    */
   public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
      ArrayList list = (ArrayList)rows;
      if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
         // Column 4 divides with rounding mode 0, ROUND_UP, so any remainder rounds away from
         // zero; for example 1,500,000 bytes give 1.4305, shown as 1.44.
         ObjectRecord record = (ObjectRecord)list.get(rowIndex);
         if (columnIndex == 0) {
            return this.rollbackIcon;
         } else if (columnIndex == 1) {
            return record.name;
         } else if (columnIndex == 2) {
            return record.body;
         } else if (columnIndex == 3) {
            return record.type;
         } else if (columnIndex == 4) {
            // bytes to megabytes, two decimals
            return new BigDecimal(record.returnType).divide(new BigDecimal(1048576), 2, 0);
         } else if (columnIndex == 5) {
            // Counters get a new NumericValue on every call; nothing is cached between reads.
            return new NumericValue(record.created);
         } else if (columnIndex == 6) {
            return new NumericValue(record.modified);
         } else if (columnIndex == 7) {
            return new NumericValue(record.source);
         } else if (columnIndex == 8) {
            return new NumericValue(record.lastDdl);
         } else if (columnIndex == 9) {
            return new NumericValue(record.signature);
         } else if (columnIndex == 10) {
            return new NumericValue(record.subtype);
         } else if (columnIndex == 11) {
            return record.remarks;
         } else {
            // Columns past 11 read as an empty string, whereas getColumnClass gives null for them.
            return "";
         }
      } else {
         return null;
      }
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      // Checks for a null list here as well, so the null check in getCellValue only matters for
      // direct callers.
      return this.rows != null ? this.getCellValue(this.rows, rowIndex, columnIndex) : null;
   }

   /**
    * Every cell is read-only: setValueAt ignores its input, and isValueAllowed rejects any value.
    */
   @Override
   public void setValueAt(Object value, int rowIndex, int columnIndex) {
   }

   public boolean isValueAllowed(int rowIndex, int columnIndex, Object value) {
      return false;
   }

   public void lock() {
      this.locked = true;
   }

   public void unlock() {
      this.locked = false;
   }

   /**
    * Returns the shared static model, not a copy for this instance.
    */
   @Override
   public TableColumnModel getColumnModel() {
      return COLUMNS;
   }
}
