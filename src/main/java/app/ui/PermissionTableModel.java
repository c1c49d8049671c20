/*
 * Table model for a permissions grid with one User/Role text column followed by eight Boolean
 * permission columns. All instances share one static column model built once in the static
 * initializer, and column count, names and classes come from it, so the order of columns there
 * fixes their indices. An editable flag controls both cell editing and whether binding a
 * DatabaseInfo triggers a refresh.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PermissionTableModel extends BaseTableModel {
   /**
    * Static, so any change to it shows in every PermissionTableModel and in every table that uses
    * getColumnModel.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   private DatabaseInfo model;
   /**
    * Starts true, and field initializers run before the constructor body, so the constructor's
    * bindModel call refreshes any non-null model.
    */
   private boolean editable = true;

   public PermissionTableModel(DatabaseInfo databaseInfo) {
      this.bindModel(databaseInfo);
   }

   /**
    * Replaces the bound model. Refresh runs only for a non-null model while editing is enabled, so
    * rebinding after disableEditing skips the refresh.
    */
   public void bindModel(DatabaseInfo databaseInfo) {
      DatabaseInfo current = this.model;
      this.model = databaseInfo;
      if (this.model != null && this.editable) {
         this.refresh();
      }

   }

   @Override
   public int getRowCount() {
      if (this.model == null) {
         return 0;
      } else {
         byte count = 0;
         return count;
      }
   }

   @Override
   public Class getColumnClass(int column) {
      // Column 0 holds the User/Role name; every other index, including ones past the last column,
      // reports Boolean, so a JTable's default Boolean renderer and editor apply.
      return column == 0 ? String.class : Boolean.class;
   }

   @Override
   public int getColumnCount() {
      return columnModel.getColumnCount();
   }

   @Override
   public String getColumnName(int column) {
      // Headers were stored as Strings in the static block, so the cast holds; an index outside 0
      // to 8 throws from getColumn.
      return (String)columnModel.getColumn(column).getHeaderValue();
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // Editability depends only on the flag, so while it is enabled even the User/Role column
      // reports as editable.
      if (!this.editable) {
         return false;
      } else {
         return true;
      }
   }

   public Object getCell(Object rows, int row, int column) {
      return null;
   }

   @Override
   public Object getValueAt(int row, int column) {
      return null;
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
   }

   public void enableEditing() {
      this.editable = true;
   }

   public void disableEditing() {
      this.editable = false;
   }

   public void refresh() {
   }

   @Override
   public void removeRow2(int row) {
   }

   @Override
   public void moveRowUp(int row) {
   }

   public RowEntry findRow(Object key) {
      return null;
   }

   @Override
   public boolean hasRowFilter() {
      return true;
   }

   @Override
   public TableColumnModel getColumnModel() {
      return columnModel;
   }

   public ArrayList getUserList() {
      return null;
   }

   public ArrayList getRoleList() {
      return null;
   }

   public ArrayList[] getPermissionLists() {
      return null;
   }

   public ArrayList getPermissionList() {
      return null;
   }

   static {
      // Each column gets a header looked up by message key with an English default and a preferred
      // width of 75. The order in which columns are added sets their indices: User/Role is 0 and
      // Backup Log is 8.
      TableColumn column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-UserRole", "User/Role"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-CreateTable", "Create Table"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-CreateView", "Create View"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-CreateSP", "Create Stored Procedure"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-CreateDefault", "Create Default"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-CreateRule", "Create Rule"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-CreateFunction", "Create Function"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-BackupDB", "Backup DB"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("PermissionModel.ColumnName-BackupLog", "Backup Log"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);
   }
}
