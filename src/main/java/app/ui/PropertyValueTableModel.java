/*
 * Two-column property/value table in which each row is a list whose items 0 and 1 fill the
 * columns.
 */
package app.ui;

import java.util.ArrayList;

public class PropertyValueTableModel extends ListTableModel {

  public PropertyValueTableModel(ArrayList rows) {
    addColumn(new DataColumn(Messages.get("GeneralModel.columnProperty", "Property"), 125, String.class, false));
    addColumn(new DataColumn(Messages.get("GeneralModel.columnValue", "Value"), 300, String.class, false));

    setList(rows);
  }

  /**
   * A null row gives null in both columns; a row list with fewer than two items throws
   * IndexOutOfBoundsException.
   */
  public Object getColumnValue(Object row, int columnIndex) {
    Object value = null;

    ArrayList list = (ArrayList) row;

    if (list != null) {
      if (columnIndex == 0) {
        value = list.get(0);
      } else if (columnIndex == 1) {
        value = list.get(1);
      }
    }
    return value;
  }

}
