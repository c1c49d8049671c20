/*
 * Checkbox table model of ScriptRecord rows whose check rule keeps the checked rows as one block
 * at the top. Callers can then read either every checked row or the last row of that block.
 */
package app.ui;

import java.util.ArrayList;

public class MarkedTransactionModel extends CheckedRowsModel {

  public MarkedTransactionModel(ArrayList list) {
    super();

    addColumn(new DataColumn(" ", 50, Boolean.class));
    addColumn(new DataColumn(Messages.get("MarkedTransactionModel.columnTransMark", "Transaction Mark"), 120, String.class));
    addColumn(new DataColumn(Messages.get("MarkedTransactionModel.columnDate", "Date"), 120, String.class));
    addColumn(new DataColumn(Messages.get("MarkedTransactionModel.columnDescr", "Description"), 180, String.class));
    addColumn(new DataColumn(Messages.get("MarkedTransactionModel.columnLSN", "LSN"), 150, String.class));
    addColumn(new DataColumn(Messages.get("MarkedTransactionModel.columnDatabase", "Database"), 100, String.class));
    addColumn(new DataColumn(Messages.get("MarkedTransactionModel.columnUserName", "User Name"), 170, String.class));

    setList(list);

  }
  
  // Checking a row checks all rows above it; unchecking unchecks all rows below it
  @Override
  public void onCheckChanged(Object value, int rowIndex) {
    // Values that are not Boolean are ignored. With five rows, checking row 3 also checks rows 2,
    // 1 and 0; unchecking row 1 then unchecks rows 2, 3 and 4, leaving only row 0 checked.
    if (value instanceof Boolean) {
      int rowCount = getRowCount();

      if (value.equals(Boolean.TRUE)) {
        for (int i = rowIndex - 1; i >= 0; i--) {
          super.storeValue(Boolean.TRUE, i, 0, false);
        }
      } else if (value.equals(Boolean.FALSE)) {
        for (int i = rowIndex + 1; i < rowCount; i++) {
          super.storeValue(Boolean.FALSE, i, 0, false);
        }
      }

      // One full-table change event follows the loop, so the view redraws every row the cascade
      // touched.
      fireTableDataChanged();
    }
  }
  
@Override
public ArrayList getSelectedRows() {
  // Collects each checked row in top-to-bottom order; an empty list means nothing is checked.
  ArrayList arrayList = new ArrayList();
  
  for(int i=0; i<getRowCount(); i++) {
    if(isSelected(i)) {
      arrayList.add((ScriptRecord) getItem(i));
    }
  }

  return arrayList;
}

public ScriptRecord getLastSelectedRow() {
  ScriptRecord scriptRecord=null;
  
  // Stops at the first unchecked row, relying on the top block that onCheckChanged maintains. With
  // rows 0 and 1 checked and row 2 unchecked, it returns row 1; with row 0 unchecked, it returns
  // null.
  for(int i=0; i<getRowCount(); i++) {
    // we are expecting that selected rows are in top
    if(isSelected(i)) {
      scriptRecord = (ScriptRecord) getItem(i);
    } else {
      break;
    }
  }
  
  return scriptRecord;
}

  @Override
  public Object getColumnValue(Object extractedObject, int columnIndex) {
    ScriptRecord record = (ScriptRecord) extractedObject;

    if (record == null)
      return null;

    try {
      // Columns 1 to 6 map to the record fields in order. Column 0, any other index, a null record
      // or an exception all give null.
      if (columnIndex == 1)
        return record.schemaName;
      if (columnIndex == 2)
        return record.createdTime;
      if (columnIndex == 3)
        return record.objectName;
      if (columnIndex == 4)
        return record.creator;
      if (columnIndex == 5)
        return record.modifier;
      if (columnIndex == 6)
        return record.comment;
    } catch (Exception e) {
      return null;
    }

    return null;
  }

}
