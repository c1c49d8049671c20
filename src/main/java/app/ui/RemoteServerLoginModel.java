/*
 * Table model that maps local logins to remote users for one server connection profile. Its four
 * columns are local login, impersonate flag, remote user and remote password. Each row is a
 * ConnectionSettings2 whose fields hold the first three columns, while passwords are kept in a
 * side map keyed by row index. addRow and removeRow keep those keys in step with list positions,
 * and getList copies each password into its login's condition field before returning the rows.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class RemoteServerLoginModel extends NumberFormattingModel {
   private ConnectionProfile server;
   /**
    * Passwords are keyed by row index in a map held by this model, not kept on the row
    * objects.
    */
   private final HashMap<Integer, String> passwordsByRow = new HashMap<>();

   public RemoteServerLoginModel(ConnectionProfile server, ArrayList list) {
      this.server = server;
      this.addColumn(
         new DataColumn(Messages.get("RemoteServerLoginModel.columnLocalLogin", "Local Login"), 150, String.class)
      );
      this.addColumn(new DataColumn(Messages.get("RemoteServerLoginModel.columnImpersonate", "Impersonate"), 80, Boolean.class));
      this.addColumn(new DataColumn(Messages.get("RemoteServerLoginModel.columnRemoteUser", "Remote User"), 125, String.class));
      this.addColumn(new DataColumn(Messages.get("RemoteServerLoginModel.columnRemotePassw", "Remote Password"), 125, String.class));
      this.setList(list);
   }

   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      // Reads column 1 on every call, so every row's value there must be a Boolean.
      boolean booleanValue = (Boolean)this.getValueAt(rowIndex, 1);
      if (columnIndex != 0 && columnIndex != 1) {
         // Login name and impersonate are always editable, remote user and password only while
         // impersonate is off, and any other column never.
         return columnIndex != 2 && columnIndex != 3 ? false : !booleanValue;
      } else {
         return true;
      }
   }

   @Override
   public void setValueAt(Object value, int rowIndex, int columnIndex) {
      // Edits to read-only cells and to rows that are not ConnectionSettings2 are dropped without
      // notice; every accepted edit fires a full table refresh.
      if (this.isCellEditable(rowIndex, columnIndex)) {
         Object item = this._list.get(rowIndex);
         if (item instanceof ConnectionSettings2) {
            ConnectionSettings2 login = (ConnectionSettings2)item;
            if (columnIndex == 0) {
               login.schemaName = value.toString();
            } else if (columnIndex == 1) {
               login.withData = (Boolean)value;
            } else if (columnIndex == 2) {
               login.tableName = (String)value;
            } else if (columnIndex == 3) {
               // The password goes to the side map, not to the row; it reaches the row's condition
               // field only in getList.
               passwordsByRow.put(rowIndex, (String)value);
            }

            this.fireTableDataChanged();
         }
      }
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      if (columnIndex == 3) {
         Object item = this._list.get(rowIndex);
         if (item instanceof ConnectionSettings2) {
            ConnectionSettings2 login = (ConnectionSettings2)item;
            // An impersonating row shows a blank password, and a row with no map entry reads as
            // null.
            return (Object)(login.withData ? "" : passwordsByRow.get(rowIndex));
         } else {
            return super.getValueAt(rowIndex, columnIndex);
         }
      } else {
         return super.getValueAt(rowIndex, columnIndex);
      }
   }

   @Override
   public Object getColumnValue(Object item, int columnIndex) {
      if (item instanceof ConnectionSettings2) {
         ConnectionSettings2 login = (ConnectionSettings2)item;
         if (columnIndex == 0) {
            return login.schemaName;
         }

         if (columnIndex == 1) {
            return login.withData ? Boolean.TRUE : Boolean.FALSE;
         }

         // For impersonating rows both remote columns read as empty strings; any other column or
         // row type gives null.
         if (columnIndex == 2) {
            return login.withData ? "" : login.tableName;
         }

         if (columnIndex == 3) {
            return login.withData ? "" : login.condition;
         }
      }

      return null;
   }

   @Override
   public void addRow() {
      this._list.add(new ConnectionSettings2(this.server));
      // The new row is last, so its password key is the new size minus 1; for example the fourth
      // row gets key 3 with an empty password.
      passwordsByRow.put(this._list.size() - 1, "");
      this.fireTableDataChanged();
   }

   @Override
   public void removeRow(int rowIndex) {
      // Out-of-range indexes are ignored.
      if (rowIndex >= 0 && rowIndex < this.getRowCount()) {
         this._list.remove(rowIndex);
         // Moves each later password down one key so keys keep matching list positions; removing
         // row 1 of 3 copies key 2 to key 1, and then the old last key is removed.
         for (int i = rowIndex; i < this._list.size(); i++) {
            passwordsByRow.put(i, passwordsByRow.get(i + 1));
         }
         passwordsByRow.remove(this._list.size());
         this.fireTableDataChanged();
      }
   }

   @Override
   public ArrayList getList() {
      ArrayList list = new ArrayList();
      int rowCount = this.getRowCount();

      for (int i = 0; i < rowCount; i++) {
         Object item = this._list.get(i);
         if (item instanceof ConnectionSettings2) {
            ConnectionSettings2 login = (ConnectionSettings2)item;
            // Changes the login objects themselves: condition is overwritten with the mapped
            // password, even when that entry is null.
            login.condition = passwordsByRow.get(i);
            list.add(login);
         }
      }

      return list;
   }

   public boolean hasBlankName() {
      int rowCount = this.getRowCount();

      for (int i = 0; i < rowCount; i++) {
         // True as soon as one row has a null or empty local login; an empty table gives false.
         if (this.getValueAt(i, 0) == null || this.getValueAt(i, 0).toString().length() <= 0) {
            return true;
         }
      }

      return false;
   }

   public boolean hasMissingRemoteUser() {
      int rowCount = this.getRowCount();

      for (int i = 0; i < rowCount; i++) {
         // Flags a row that has a local login and impersonate off but no remote user;
         // impersonating rows never count.
         if (this.getValueAt(i, 0) != null
            && this.getValueAt(i, 1).equals(Boolean.FALSE)
            && (this.getValueAt(i, 2) == null || this.getValueAt(i, 2).toString().length() <= 0)) {
            return true;
         }
      }

      return false;
   }

   public boolean hasDuplicateNames() {
      int rowCount = this.getRowCount();
      ArrayList list = new ArrayList();

      for (int i = 0; i < rowCount; i++) {
         list.add((String)this.getValueAt(i, 0));
      }

      // Takes the first name each time and searches the rest, which is quadratic in the row count;
      // contains uses equals, so two null names also count as duplicates.
      while (list.size() > 0) {
         String name = (String)list.remove(0);
         if (list.contains(name)) {
            return true;
         }
      }

      return false;
   }
}
