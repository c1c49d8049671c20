/*
 * Presents a list of TableInfo2 rows to a Swing table as five read-only columns. Headers and
 * widths sit in one static column model, which the static block at the end of the file fills when
 * the class loads. getColumnCount, getColumnName and getColumnModel all read that model.
 * getValueAt passes the stored list to getCellValue, which maps the column index to a row field or
 * a constant.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only list of tables with icon, name, owner, type and created date columns. Each row is a
 * TableInfo2.
 */
public class InfCurrentActivityModel extends RowListTableModel {
   /**
    * Shared by all instances. The static block fills it before any constructor runs, so the header
    * array passed to the superclass has five entries.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   /**
    * The list every lookup reads. Null reads as no rows.
    */
   private ArrayList rows;
   private boolean editable;
   private ImageIcon tableIcon;

   public InfCurrentActivityModel(ArrayList rows) {
      // Five null entries, sized from the shared model. The static block has already run even
      // though it appears last, because class initialisation precedes any constructor.
      super(new String[columnModel.getColumnCount()], rows);
      // Cleared here and then set from the argument below, so after construction it holds exactly
      // the list passed in, which may be null.
      this.rows = null;
      this.editable = false;
      // Fetched once per instance. Column 0 of every row returns this same icon.
      this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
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
   public Class getColumnClass(int column) {
      // Column 0 reports ImageIcon so JTable's default icon renderer draws it. Columns 1 to 4 are
      // text.
      if (column == 0) {
         return ImageIcon.class;
      } else if (column == 1) {
         return String.class;
      } else if (column == 2) {
         return String.class;
      } else if (column == 3) {
         return String.class;
      } else {
         // Indexes past 4 have no column class and return null.
         return column == 4 ? String.class : null;
      }
   }

   @Override
   public int getColumnCount() {
      // Always 5, taken from the shared model.
      return columnModel.getColumnCount();
   }

   @Override
   public String getColumnName(int column) {
      // The index must be 0 to 4, or getColumn throws.
      return (String)columnModel.getColumn(column).getHeaderValue();
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // Cells are never editable, whatever enableEditing sets.
      return false;
   }

   public Object getCellValue(Object data, int row, int column) {
      ArrayList list = (ArrayList)data;
      // A null list or an out-of-range row gives null rather than throwing.
      if (list != null && row >= 0 && row < list.size()) {
         // Elements must be TableInfo2, or the cast throws.
         TableInfo2 table = (TableInfo2)list.get(row);
         if (column == 0) {
            return this.tableIcon;
         } else if (column == 1) {
            return table._name;
         } else if (column == 2) {
            // The Owner column shows the table's schema. Type is always SchemaStrings.user and
            // Created Date is always empty.
            return table._schema;
         } else if (column == 3) {
            return SchemaStrings.user;
         } else {
            // Both branches yield the empty string, so column 4 and any index past it show "" on a
            // valid row.
            return column == 4 ? "" : "";
         }
      } else {
         return null;
      }
   }

   @Override
   public Object getValueAt(int row, int column) {
      // A null list makes every cell null. Otherwise getCellValue applies its own row range check.
      return this.rows != null ? this.getCellValue(this.rows, row, column) : null;
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
   }

   /**
    * Refuses every change, and setValueAt discards values, so the held list is never altered
    * through these methods.
    */
   public boolean setCellValue(int row, int column, Object value) {
      return false;
   }

   /**
    * Only sets the flag. No cell value depends on it.
    */
   public void enableEditing() {
      this.editable = true;
   }

   public void disableEditing() {
      this.editable = false;
   }

   @Override
   public TableColumnModel getColumnModel() {
      // The same shared static instance for every model, not a copy.
      return columnModel;
   }

   static {
      // Columns are added in index order, and that order is the index getCellValue and
      // getColumnClass switch on: 0 icon, 1 name, 2 owner, 3 type, 4 created date.
      TableColumn column = new TableColumn();
      column.setHeaderValue(" ");
      column.setPreferredWidth(20);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("InfCurrentActivityModel.columnName", "Name"));
      column.setPreferredWidth(225);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("InfCurrentActivityModel.columnOwner", "Owner"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("InfCurrentActivityModel.columnType", "Type"));
      column.setPreferredWidth(90);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("InfCurrentActivityModel.columnCreatedDate", "Created Date"));
      column.setPreferredWidth(110);
      columnModel.addColumn(column);
   }
}
