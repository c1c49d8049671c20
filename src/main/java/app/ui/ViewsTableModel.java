/*
 * Read-only table model that lists views as rows, each with an icon, owner and name. All instances
 * share one column model, built in a static block, which supplies the column count and the header
 * names. Cell values come from the row list passed to the constructor.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ViewsTableModel extends RowListTableModel {
   private static final DefaultTableColumnModel columnModel;
   
   private ArrayList rows = null;
   // True if we are in the middle of updating the row list.
   private boolean updating = false;
   private ImageIcon viewIcon;

   static {
      // Column 0 holds the icon, with a blank header and a width of 20. Columns 1 and 2 take
      // localized Owner and Name headers.
      TableColumn col;

      columnModel = new DefaultTableColumnModel();
      col = new TableColumn();
      // No column selector in header.
      col.setHeaderValue(" ");
      col.setPreferredWidth(20);
      columnModel.addColumn(col);

      col = new TableColumn();
      col.setHeaderValue(Messages.get("PGViewsModel.columnOwner", "Owner"));
      col.setPreferredWidth(150);
      columnModel.addColumn(col);
      
      col = new TableColumn();
      col.setHeaderValue(Messages.get("PGViewsModel.columnName", "Name"));
      col.setPreferredWidth(225);
      columnModel.addColumn(col);
   }

   public ViewsTableModel(ArrayList rows) {
      // The superclass gets an array of nulls, one for each column, so three here.
      super(new String[columnModel.getColumnCount()], rows);

      this.rows = rows;
      this.viewIcon = EditorResources.getIcon("TREE_CONN_VIEWS");
   }

   public int getRowCount() {
      int count = 0;
      if (rows != null) count = rows.size();
      return count;
   }

   /**
    * Any index other than 0 to 2 returns null.
    */
   public Class getColumnClass(int columnIndex) {
      // Image + description
      if (columnIndex == 0) return ImageIcon.class;
      else if (columnIndex == 1) return String.class;
      else if (columnIndex == 2) return String.class;
      return null;
   }

   public int getColumnCount() {
      return columnModel.getColumnCount();
   }

   public String getColumnName(int column) {
      TableColumn tableColumn = columnModel.getColumn(column);
      return (String) tableColumn.getHeaderValue();
   }

   /**
    * Cells are never editable: setCell returns false and setValueAt does nothing.
    */
   public boolean isCellEditable(int row, int col) {
      return false;
   }

   /**
    * A null list or a row out of range gives null. Column 1 falls back to "postgres" when the
    * schema is null or empty, so a row with schema "" shows postgres. Any column past 2 gives "".
    */
   public Object cellValue(Object rowData, int row, int col) {
      ArrayList rows2 = (ArrayList) rowData;
      if (rows2 == null || row < 0 || row >= rows2.size()) return null;

      TableInfo2 table = (TableInfo2) rows2.get(row);
      if (col == 0) return viewIcon;
      else if (col == 1) 
         return ((table._schema == null) || (table._schema.length() == 0)) ? "postgres" : table._schema;
      else if (col == 2) return table._name;

      return "";
   }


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
