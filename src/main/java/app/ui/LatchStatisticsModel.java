/*
 * Table model for latch statistics. The constructor defines seven columns, a String name and six
 * BigDecimal values, then takes the row list. getColumnValue casts each row to SpaceUsageData and
 * returns the field for the column index. It returns null for a null row or for an index outside 0
 * to 6.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/** Latches table model: the rows LatchStatsQuery reads, gets and their ratios to all gets. */
public class LatchStatisticsModel extends ListTableModel {

  public LatchStatisticsModel(ArrayList latches) {

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnLatch",
      "Latch"), 175, String.class, false));

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnSimpleGets",
      "Simple Gets"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnSimpleGetsRatio",
      "Simple Gets %"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnSpinGets",
      "Spin Gets"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnSpinGetsRatio",
      "Spin Gets %"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnSleepGets",
      "Sleep Gets"), 80, BigDecimal.class, false));

    addColumn(new DataColumn(Messages.get("LatchStatisticsModel.columnSleepGetsRatio",
      "Sleep Gets %"), 80, BigDecimal.class, false));

    setList(latches);
  }

  @Override
  public Object getColumnValue(Object row, int col) {
    // The columns follow the select list of LatchStatsQuery, in the fields it fills.
    Object result = null;
    // The cast throws ClassCastException for a row of any other type; a null row passes the cast
    // and yields null.
    SpaceUsageData latch = (SpaceUsageData) row;

    if (latch != null) {
      // Index to field: 0 _name, 1 totalSize, 2 reservedSize, 3 usedSize, 4 maxSize, 5 freeSize, 6
      // extentSize. Reordering the columns in the constructor means changing this chain to match.
      if (col == 0) {
        result = latch._name;
      }
      else if (col == 1) {
        result = latch.totalSize;
      }
      else if (col == 2) {
        result = latch.reservedSize;
      }
      else if (col == 3) {
        result = latch.usedSize;
      }
      else if (col == 4) {
        result = latch.maxSize;
      }
      else if (col == 5) {
        result = latch.freeSize;
      }
      else if (col == 6) {
        result = latch.extentSize;
      }
    }

    return result;
  }
}
