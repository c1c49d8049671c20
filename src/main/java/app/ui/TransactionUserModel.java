/*
 * Table model with seven read-only String columns over a list of ObjectRef rows.
 */
package app.ui;

import java.util.ArrayList;

public class TransactionUserModel extends ListTableModel {
   public TransactionUserModel(ArrayList list) {
      // Columns are added in display order, and getColumnValue relies on that order for its index
      // mapping.
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnRoolbackSeg", "Rollback Seg"), 90, String.class, false));
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnSessionID", "Session ID"), 80, String.class, false));
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnSerialNumber", "Serial #"), 80, String.class, false));
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnOSUser", "OS User"), 120, String.class, false));
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnOracleUser", "Oracle User"), 90, String.class, false));
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnStartTime", "Start Time"), 100, String.class, false));
      this.addColumn(new DataColumn(Messages.get("TransactionUserModel.columnStatus", "Status"), 90, String.class, false));
      this.setList(list);
   }

   @Override
   public Object getColumnValue(Object row, int column) {
      String value = "";
      // Rows must be ObjectRef instances, since any other type throws ClassCastException, while a
      // null row shows an empty string.
      ObjectRef rb = (ObjectRef)row;
      if (rb != null) {
         // Headers map to fields by index: for example, column 0 "Rollback Seg" shows schema,
         // column 1 "Session ID" shows table and column 6 "Status" shows description.
         if (column == 0) {
            value = rb.schema;
         } else if (column == 1) {
            value = rb.table;
         } else if (column == 2) {
            value = rb.column;
         } else if (column == 3) {
            value = rb.owner;
         } else if (column == 4) {
            value = rb.type;
         } else if (column == 5) {
            value = rb.server;
         } else if (column == 6) {
            value = rb.description;
         }
      }

      // Indexes outside 0 to 6 return the empty string.
      return value;
   }
}
