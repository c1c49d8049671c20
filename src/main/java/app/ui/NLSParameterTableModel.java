/*
 * Shows a list of ParameterRow objects as a three-column string table whose scope, parameter and
 * value cells come from each row's key, _name and _value fields.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Table Model that shows NLS Parameter settings: scope, parameter and value.
 *
 *
 */
public class NLSParameterTableModel extends ListTableModel {


  public NLSParameterTableModel(ArrayList rows) {
    addColumn(new DataColumn(Messages.get("NLSParameterModel.columnScope", "Scope"), 125, String.class, false));
    addColumn(new DataColumn(Messages.get("NLSParameterModel.columnParameter", "Parameter"), 175, String.class, false));
    addColumn(new DataColumn(Messages.get("NLSParameterModel.columnValue", "Value"), 175, String.class, false));
    setList(rows);
  }


  @Override
  public Object getColumnValue(Object rowValue, int column) {

    String value = null;
    // A null row, or any column index other than 0 to 2, yields null.
    ParameterRow row = (ParameterRow)rowValue;

    if (row != null) {
      if (column == 0) {
        value = row.key;
      }
      else if (column == 1) {
        value = row._name;
      }
      else if (column == 2) {
        value = row._value;
      }

    }

    return value;
  }

}
