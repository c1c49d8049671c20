/*
 * Table model for the rollback manager's segment list. The constructor declares eleven titled
 * columns with widths and value classes, then installs the row list, and getColumnValue maps each
 * ObjectRecord field to a column. The size unit comes in through setSizeUnit, which also re-runs
 * localizeColumnTitle on the two size columns.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Rollback segments of the rollback manager, one ObjectRecord a row as RollbackSegmentQuery
 * fills it; the two sizes show in the chosen size unit.
 */
public class RollbackTableModel extends NumberFormattingModel {

    /**
     * These indexes match the order of the addColumn calls below: Size is the fourth column added
     * and Optimal Size the eleventh.
     */
    public static final int COLUMN_SIZE = 3;
    public static final int COLUMN_OPTIMAL_SIZE = 10;

    public RollbackTableModel(ArrayList segments) {
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnName", "Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnTablespace", "Tablespace"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnStatus", "Status"), 100, String.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnSize", "Size"), 90, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnGets", "Gets"), 90, NumericValue.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnWaits", "Waits"), 90, NumericValue.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnExtends", "Extends"), 90, NumericValue.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnWrites", "Writes"), 90, NumericValue.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnXacts", "Xacts"), 90, NumericValue.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnShrinks", "Shrinks"), 90, NumericValue.class));
        addColumn(new DataColumn(Messages.get("OraRollbackSegsModel.columnOptimalSize", "Optimal Size"), 150, BigDecimal.class));
        // setList runs last, once all eleven columns are declared.
        setList(segments);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
        super.setSizeUnit(sizeUnit);
        // Only these two columns show sizes in the chosen unit, so only their titles are localized
        // again after the superclass takes the new unit.
        localizeColumnTitle(COLUMN_SIZE);
        localizeColumnTitle(COLUMN_OPTIMAL_SIZE);
    }

    /**
     * Reads the slots RollbackSegmentQuery stores the segment's attributes in.
     */
    @Override
    public Object getColumnValue(Object row, int col) {
        ObjectRecord record = (ObjectRecord) row;
        // A null row yields null in every column instead of failing on a field read.
        if (record == null) {
            return null;
        }
        switch (col) {
            case 0: return record.name;
            case 1: return record.body;
            case 2: return record.type;
            // Sizes come from string fields through parseDecimal, while the counters in columns 4
            // to 9 are wrapped in NumericValue. These match the BigDecimal and NumericValue
            // classes declared for those columns.
            case COLUMN_SIZE: return parseDecimal(record.returnType);
            case 4: return new NumericValue(record.created);
            case 5: return new NumericValue(record.modified);
            case 6: return new NumericValue(record.source);
            case 7: return new NumericValue(record.lastDdl);
            case 8: return new NumericValue(record.signature);
            case 9: return new NumericValue(record.subtype);
            case COLUMN_OPTIMAL_SIZE: return parseDecimal(record.remarks);
            // Any index outside 0 to 10 gives null.
            default: return null;
        }
    }
}
