/*
 * A table model over ConnectionSettings3 rows with three editable string columns: name, driver
 * class and URL. getMaxColumnWidth returns the longest text in one column.
 */
package app.ui;

import java.util.ArrayList;

public class UrlTableModel extends RowListTableModel {

   public UrlTableModel(String[] list, ArrayList rows){
   super(list, rows);
  }

   @Override
   public Class<?> getColumnClass(int columnIndex) {
        // Every column is reported as String, including indexes past 2.
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      // A negative row, a row past the list, or a column past 2 gives null.
      if (rowIndex < 0) {
        return null;
      }

      if (rows == null || rowIndex >= rows.size()) {
        return null;
      }

      ConnectionSettings3 cs = (ConnectionSettings3)rows.get(rowIndex);

      if (columnIndex == 0){
        return cs._name;
      }
      else if (columnIndex == 1){
        return cs.driverClass;
      }
      else if (columnIndex == 2){
        return cs._url;
      }
      else {
        return null;
      }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Rows past the list and columns past 2 are ignored. Otherwise the value's toString is
        // stored in the matching field.
        if (rows == null || rowIndex >= rows.size()) {
        return;
      }

      ConnectionSettings3 cs = (ConnectionSettings3)rows.get(rowIndex);

      if (columnIndex == 0){
        cs._name = aValue.toString();
      }
      else if (columnIndex == 1){
        cs.driverClass = aValue.toString();
      }
      else if (columnIndex == 2) {
        cs._url = aValue.toString();
      }
    }

  /**
   * Iterate through the model and return the object in each
   * row at requested column that is the longest.
   *
   */
  public String getMaxColumnWidth(int column){

    // A value replaces the current result only when it is strictly longer, so ties keep the
    // earlier row. For example, "ab", "cd" and "abc" give "abc". A column outside 0 to 2 or an
    // empty list gives "".
    String result = "";

    if (column < 0 || column > 2){
      return result;
    }

    String value = "";

    int size = rows.size();

    for (int n=0; n < size; n++){

      value = getValueAt(n, column).toString();

      if (value.length() > result.length()){
        result = value;
      }
    }

    return result;
  }
}
