/*
 * Table model showing library cache statistics: a text namespace column followed by thirteen
 * BigDecimal columns, each with a fixed title and width. The constructor defines all fourteen
 * columns before handing over the row list. getColumnValue casts each row to NumericColumnStats
 * and maps the column index to one of its fields, scaling two of them by 100 for display.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LibCacheStatTableModel extends NumberFormattingModel {
	public LibCacheStatTableModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnNamespace", "Namespace"), 150, String.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnGets", "Gets"), 75, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnGetHits", "Get Hits"), 85, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnGetHitRatio", "Get Hit Ratio"), 75, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnPins", "Pins"), 50, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnPinHits", "Pin Hits"), 60, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnPinHitRatio", "Pin Hit Ratio"), 75, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnReloads", "Reloads"), 60, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnInvalidations", "Invalidations"), 75, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnDMLLockRequests", "DML Lock Requests"), 105, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnDMLPinRequests", "DML Pin Requests"), 100, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnDMLPinReleases", "DML Pin Releases"), 100, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnDMLInvalidationRequests", "DML Invalidation Requests"), 150, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("LibCacheStatModel.columnDMLInvalidations", "DML Invalidations"), 100, BigDecimal.class, false));
		// Called after every column exists, so the rows are shown against the full column set.
		setList(list);
	}

	@Override
	public Object getColumnValue(Object obj, int colIndex) {
		Object o = null;
		// Each row must be a NumericColumnStats, or the cast throws; a null row yields null in
		// every column.
		final NumericColumnStats stats = (NumericColumnStats)obj;
		if (stats != null) {
			// Any index outside 0 to 13 leaves o null, which shows as an empty cell.
			if (colIndex == 0) {
				o = stats._namespace;
			} else if (colIndex == 1) {
				o = stats.minValue;
			} else if (colIndex == 2) {
				o = stats.maxValue;
			} else if (colIndex == 3) {
			    // The average is shown scaled by 100, for example 0.95 becomes 95.00, since
			    // BigDecimal multiply adds the scales (2 plus 0); a null average throws here.
			    o = stats.average.multiply(new BigDecimal("100"));
			} else if (colIndex == 4) {
				o = stats.total;
			} else if (colIndex == 5) {
				o = stats.variance;
			} else if (colIndex == 6) {
			    // Scaled by 100 in the same way as column 3; median must not be null.
			    o = stats.median.multiply(new BigDecimal("100"));
			} else if (colIndex == 7) {
				o = stats.stdDev;
			} else if (colIndex == 8) {
				o = stats.firstQuartile;
			} else if (colIndex == 9) {
				o = stats.thirdQuartile;
			} else if (colIndex == 10) {
				o = stats.sum;
			} else if (colIndex == 11) {
				o = stats.rangeValue;
			} else if (colIndex == 12) {
				o = stats.scaleFactor;
			} else if (colIndex == 13) {
				o = stats.precisionLimit;
			}
		}
		return o;
	}
}
