/*
 * Table model over a list of byte counts, one per category column. getColumnValue returns the row
 * object unchanged. getPercentageMap pairs row i with column name i, after skipping the rows a
 * subclass marks as not summable.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Space usage by category, in bytes: each column names a category, and the list holds one value
 * per column, in the same order. total is the whole space, which the categories may not fill.
 */
public abstract class SpaceUsageTableModel extends NumberFormattingModel {
    protected BigDecimal total;

    @Override
    public Object getColumnValue(Object obj, int i) {
        return obj;
    }

    /**
     * An item that is not a BigDecimal yields null, which getPercentageMap counts as 0.
     */
    public BigDecimal getRowSize(int row) {
        Object value = getItem(row);
        return value instanceof BigDecimal ? (BigDecimal) value : null;
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Whether the category counts towards the whole; each subclass says which ones do not.
     */
    public boolean isRowSummable(int row) {
        return true;
    }

    /**
     * The summable categories by name, each converted to unit, in column order; empty values
     * count as 0.
     */
    public Map<String, BigDecimal> getPercentageMap(SizeUnit unit) {
        Map<String, BigDecimal> map = new LinkedHashMap<String, BigDecimal>();
        // The loop stops at the smaller of the row count and the column count, because each row
        // needs a column name.
        for (int row = 0; row < getRowCount() && row < getColumnCount(); row++) {
            if (!isRowSummable(row))
                continue;
            BigDecimal size = getRowSize(row);
            // A null unit means bytes, so the value is passed through unconverted.
            BigDecimal value = SizeUnit.convert(SizeUnit.SIZE_BYTES, size == null ? null : size.toPlainString(),
                unit == null ? SizeUnit.SIZE_BYTES : unit, BigDecimal.ZERO);
            // LinkedHashMap keeps column order. A repeated column name replaces the earlier value
            // but keeps its first position.
            map.put(getColumnName(row), value);
        }
        return map;
    }
}
