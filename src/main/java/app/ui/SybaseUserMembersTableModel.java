/*
 * Read-only two-column table model that lists member entries. Column 0 shows the TREE_CONN_LOGINS
 * icon on every row, and column 1 shows each PriorityLabel's key. The model keeps the same list
 * reference it received, so getRowCount and getValueAt see later changes to that list. The column
 * count and header text both come from the shared static column model, which keeps getColumnCount,
 * getColumnName and getColumnModel consistent with one another.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseUserMembersTableModel extends RowListTableModel {
   /**
    * One static column model is shared by every instance, so changing a column changes it in every
    * table using this model.
    */
   private static final DefaultTableColumnModel columnModel;
   
   /**
    * The same list that was passed to the superclass. When it is null, getRowCount returns 0 and
    * getValueAt returns null.
    */
   private ArrayList rows = null;
   // True if we are in the middle of updating the row list.
   private boolean updating = false;
   private ImageIcon userIcon;

   static {
      TableColumn col;

      columnModel = new DefaultTableColumnModel();
      col = new TableColumn();
      // No column selector in header.
      col.setHeaderValue(" ");
      col.setPreferredWidth(20);
      columnModel.addColumn(col);

      col = new TableColumn();
      // The header text comes from Messages.get, which runs only once, when the class is
      // initialised.
      col.setHeaderValue(Messages.get("SybaseUserMembersModel.columnUserName", "User Name"));
      col.setPreferredWidth(175);
      columnModel.addColumn(col);
   }

   public SybaseUserMembersTableModel(ArrayList rows) {
      // The header array only fixes the column count (2). The names come from getColumnName.
      super(new String[columnModel.getColumnCount()], rows);

      this.rows = rows;
      this.userIcon = EditorResources.getIcon("TREE_CONN_LOGINS");
   }

   public int getRowCount() {
      int count = 0;
      if (rows != null) count = rows.size();
      return count;
   }

   public Class getColumnClass(int columnIndex) {
      // Image + description
      if (columnIndex == 0) return ImageIcon.class;
      else if (columnIndex == 1) return String.class;
      return null;
   }

   public int getColumnCount() {
      return columnModel.getColumnCount();
   }

   public String getColumnName(int column) {
      TableColumn tableColumn = columnModel.getColumn(column);
      // The cast relies on every header value being a String, which holds for both columns set in
      // the static block.
      return (String) tableColumn.getHeaderValue();
   }

   public boolean isCellEditable(int row, int col) {
      return false;
   }

   /**
    * A null list or an out-of-range row gives null, and any column past 1 gives "". Rows must hold
    * PriorityLabel, or the cast fails.
    */
   public Object cellValue(Object rowData, int row, int col) {
      ArrayList rows2 = (ArrayList) rowData;
      if (rows2 == null || row < 0 || row >= rows2.size()) return null;

      PriorityLabel member = (PriorityLabel) rows2.get(row);
      // Every row shows the same icon.
      if (col == 0) return userIcon;
      else if (col == 1) return member.key;

      return "";
   }


   /**
    * Passes the model's own list into cellValue. Any caller can pass another list to cellValue and
    * get the same cell layout.
    */
   public Object getValueAt(int row, int col) {
      if (rows != null)
         return cellValue(rows, row, col);
      else
         return null;
   }

   public void setValueAt(Object arg0, int arg1, int arg2) {
   }

   public boolean setCell(int row, int col, Object obj) {
      return false;
   }

   public void beginUpdate() {
      updating = true;
   }
   public void endUpdate() {
      updating = false;
   }

   public TableColumnModel getColumnModel() {
      return columnModel;
   }
}
