/*
 * Read-only table model over a list of NumberRecord rows that shows wait events as one text column
 * and three numeric columns. Total Waits, Timeouts and Time Waited read the record's low, high and
 * average fields in that order. A null row or any other column index yields null.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/** Waits table model */
public class StatWaitTableModel extends ListTableModel {

  public StatWaitTableModel(ArrayList waits) {

    addColumn(new DataColumn(Messages.get("StatWaitModel.columnSystemEvent",
      "System Event"), 175, String.class, false));

    addColumn(new DataColumn(Messages.get("StatWaitModel.columnTotalWaits",
      "Total Waits"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("StatWaitModel.columnTimeouts",
      "Timeouts"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("StatWaitModel.columnTimeWaited",
      "Time Waited"), 80, BigDecimal.class, false));

    setList(waits);
  }

  @Override
  public Object getColumnValue(Object row, int col) {
    Object result = null;
    NumberRecord wait = (NumberRecord) row;

    if (wait != null) {
      if (col == 0) {
        result = wait.label;

      }
      else if (col == 1) {
        result = wait.low;

      }
      else if (col == 2) {
        result = wait.high;

      }
      else if (col == 3) {
        result = wait.average;
      }
    }

    return result;
  }
}
