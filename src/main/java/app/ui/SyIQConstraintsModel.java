/*
 * Presents a list of ConstraintInfo entries as a read-only Swing table. Each row shows an icon,
 * the owning table's schema and name, the constraint name, its type as text, the referenced
 * storage schema and name, and a comment. The static block builds one column model that every
 * instance shares and returns from getColumnModel. getColumnCount and getColumnName both read it,
 * so headers and widths live there alone. getValueAt passes the list kept from the constructor to
 * getRowValue, and both return null rather than throwing when the list is missing or the row is
 * out of range.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only eight-column table of ConstraintInfo rows. Its column model is static and shared by
 * every instance.
 */
public class SyIQConstraintsModel extends RowListTableModel {
   private static final DefaultTableColumnModel columnModel;
   /**
    * The same list that was handed to the superclass. It is held directly, so rows added to it
    * later are counted by the next getRowCount call.
    */
   private ArrayList rows247 = null;
   private boolean loading = false;
   private ImageIcon keyIcon;

   public SyIQConstraintsModel(ArrayList rows) {
      // The header array is only sized from the shared model. Titles come from getColumnName, not
      // from this array.
      super(new String[columnModel.getColumnCount()], rows);
      // Loaded once per instance and returned for column 0 of every row.
      this.keyIcon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");
      this.rows247 = rows;
   }

   @Override
   public int getRowCount() {
      // A null list reports zero rows, so the table draws empty instead of failing.
      int count = 0;
      if (this.rows247 != null) {
         count = this.rows247.size();
      }

      return count;
   }

   /**
    * Column 0 holds the key icon and columns 1 to 7 hold strings. Any other index returns null.
    */
   @Override
   public Class getColumnClass(int columnIndex) {
      if (columnIndex == 0) {
         return ImageIcon.class;
      } else if (columnIndex == 1) {
         return String.class;
      } else if (columnIndex == 2) {
         return String.class;
      } else if (columnIndex == 3) {
         return String.class;
      } else if (columnIndex == 4) {
         return String.class;
      } else if (columnIndex == 5) {
         return String.class;
      } else if (columnIndex == 6) {
         return String.class;
      } else {
         return columnIndex == 7 ? String.class : null;
      }
   }

   @Override
   public int getColumnCount() {
      // Always 8, the number of columns added in the static block.
      return columnModel.getColumnCount();
   }

   @Override
   public String getColumnName(int column) {
      // An index outside 0 to 7 throws from the column model. The cast holds because every header
      // is set to a String in the static block.
      return (String)columnModel.getColumn(column).getHeaderValue();
   }

   @Override
   public boolean isCellEditable(int r, int c) {
      return false;
   }

   /**
    * tabledata must be an ArrayList of ConstraintInfo. A null list or an out-of-range row returns
    * null instead of throwing.
    */
   public Object getRowValue(Object tabledata, int row, int col) {
      ArrayList rows = (ArrayList)tabledata;
      if (rows != null && row >= 0 && row < rows.size()) {
         // The cast throws ClassCastException if the list holds anything other than
         // ConstraintInfo.
         ConstraintInfo c = (ConstraintInfo)rows.get(row);
         if (col == 0) {
            return this.keyIcon;
         } else if (col == 1) {
            // Columns 1 and 2 read through c.table, so these two columns need a row whose table is
            // non-null.
            return c.table._schema;
         } else if (col == 2) {
            return c.table._name;
         } else if (col == 3) {
            return c._name;
         } else if (col == 4) {
            // Type codes map as 0 primary, 1 foreign, 2 unique and 3 check. Any other code shows
            // "UNKNOWN".
            if (c._type == ConstraintInfo.CHECK) {
               return "CHECK";
            } else if (c._type == ConstraintInfo.FOREIGN_KEY) {
               return "FOREIGN KEY";
            } else if (c._type == ConstraintInfo.PRIMARY_KEY) {
               return "PRIMARY KEY";
            } else {
               return c._type == ConstraintInfo.UNIQUE ? "UNIQUE" : "UNKNOWN";
            }
         } else if (col == 5) {
            // Columns 5 and 6 show empty text when c.storage is null.
            return c.storage != null ? c.storage._schema : "";
         } else if (col == 6) {
            return c.storage != null ? c.storage._name : "";
         } else {
            // Column 7 shows the comment, and any higher index gives an empty string.
            return col == 7 ? c.comment : "";
         }
      } else {
         return null;
      }
   }

   @Override
   public Object getValueAt(int row, int col) {
      // A null list gives null for every cell. getRowValue makes the same check, so this test only
      // skips the call.
      return this.rows247 != null ? this.getRowValue(this.rows247, row, col) : null;
   }

   /**
    * Edits are dropped. isCellEditable already returns false for every cell.
    */
   @Override
   public void setValueAt(Object obj, int row, int col) {
   }

   public boolean canSetValue(int row, int col, Object value) {
      // Always false, matching isCellEditable, so no cell accepts a value.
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
      // Every instance returns this one static object, so a change made through it, such as moving
      // or resizing a column, is seen by every table that uses it.
      return columnModel;
   }

   static {
      // The order of addColumn calls fixes the column indexes that getColumnClass and getRowValue
      // rely on, so reordering here breaks both.
      columnModel = new DefaultTableColumnModel();
      TableColumn col = new TableColumn();
      // The icon column has a blank header and a narrow width.
      col.setHeaderValue(" ");
      col.setPreferredWidth(20);
      columnModel.addColumn(col);
      col = new TableColumn();
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnOwner", "Owner"));
      // Widths are only preferred sizes. The headers come from Messages, with the English text as
      // the fallback.
      col.setPreferredWidth(100);
      columnModel.addColumn(col);
      col = new TableColumn();
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnTable", "Table"));
      col.setPreferredWidth(150);
      columnModel.addColumn(col);
      col = new TableColumn();
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnName", "Name"));
      col.setPreferredWidth(175);
      columnModel.addColumn(col);
      col = new TableColumn();
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnType", "Type"));
      col.setPreferredWidth(100);
      columnModel.addColumn(col);
      col = new TableColumn();
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnRefSchema", "Ref Schema"));
      col.setPreferredWidth(100);
      columnModel.addColumn(col);
      col = new TableColumn();
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnRefTable", "Ref Table"));
      col.setPreferredWidth(100);
      columnModel.addColumn(col);
      col = new TableColumn();
      // This header names a check condition, and getRowValue fills the column from c.comment.
      col.setHeaderValue(Messages.get("SyIQConstraintsModel.columnCheckCondition", "Check Condition"));
      col.setPreferredWidth(100);
      columnModel.addColumn(col);
   }
}
