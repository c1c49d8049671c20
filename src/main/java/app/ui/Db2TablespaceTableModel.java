/*
 * Table model that shows DB2 tablespace rows. The constructor defines sixteen typed, localized
 * columns and loads the row list, getColumnValue maps each StorageNode's TablespaceInfo fields to
 * those columns, and setSizeUnit retitles the Size and Free columns after the inherited unit
 * changes. Cell values are converted per column, and a conversion failure yields a null cell
 * rather than an exception.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Tablespace table model for DB2.
 *
 */
public class Db2TablespaceTableModel extends NumberFormattingModel {

    /**
     * Column indexes; each must equal the position at which the constructor adds its DataColumn,
     * since getColumnValue switches on these numbers.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_MANAGED_BY = 1;
    public static final int COLUMN_DEFINER = 2;
    public static final int COLUMN_CREATED = 3;
    public static final int COLUMN_DATA_TYPE = 4;
    public static final int COLUMN_EXTENT_SIZE = 5;
    public static final int COLUMN_PREFETCH_SIZE = 6;
    public static final int COLUMN_PAGE_SIZE = 7;
    public static final int COLUMN_SIZE = 8;
    public static final int COLUMN_FREE = 9;
    public static final int COLUMN_USED = 10;
    public static final int COLUMN_OVERHEAD_MS = 11;
    public static final int COLUMN_TRANSFER_RATE_MS = 12;
    public static final int COLUMN_NG_NAME = 13;
    public static final int COLUMN_BP_NAME = 14;
    public static final int COLUMN_DROP_RECOVERY = 15;

    /**
     * Columns are added in index order, each with a localized title that falls back to the English
     * text, a width and the value class; the rows are set last, once all sixteen columns exist.
     */
    public Db2TablespaceTableModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnName", "Name"), 170, String.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnManagedBy", "Managed by"), 100, String.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnDefiner", "Definer"), 75, String.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnCreated", "Created"), 140, Timestamp.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnDataType", "Data Type"), 75, String.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnExtentSize", "Extent Size"), 75, Long.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnPrefetchSize", "Prefetch Size"), 75, Long.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnPageSize", "Page Size"), 85, Long.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnSize", "Size"), 120, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnFree", "Free"), 120, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnUsed", "Used"), 120, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnOverheadMs", "Overhead (ms)"), 85, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnTransferRateMs", "Transfer Rate (ms)"), 75, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnNGName", "Partition Group Name"), 95, String.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnBPName", "Buffer Pool Name"), 95, String.class));
        addColumn(new DataColumn(Messages.get("Db2TablespaceModel.columnDropRecovery", "Drop Recovery"), 85, String.class));

        setList(list);
    }

    @Override
    public void setSizeUnit(SizeUnit unit) {
        super.setSizeUnit(unit);
        initHiddenColumns();
    }

    /**
     * Updates the Size and Free columns after the size unit changed.
     */
    private void initHiddenColumns() {
        // Only Size and Free are retitled here; Used keeps the title it was given in the
        // constructor.
        localizeColumnTitle(COLUMN_SIZE);
        localizeColumnTitle(COLUMN_FREE);
    }

    /**
     * Returns the value in the specified column for the specified object. <br> It handles all the column indexes, so it should match the above column
     * names.
     *
     * @return the value of the specified column for the specified row
     */
    @Override
    public Object getColumnValue(Object obj, int col) {
        // The cast is outside the try, so a row that is not a StorageNode throws
        // ClassCastException to the caller, while a null row gives a null cell.
        StorageNode info = (StorageNode) obj;

        Object value = null;
        if (info != null) {
            // getTablespace also runs outside the try; a null result makes the first field access
            // below throw inside the try, which gives a null cell.
            TablespaceInfo tsInfo = info.getTablespace();
            try {
                // value is only assigned after its expression succeeds, so an exception in any
                // case leaves it null and the empty catch lets null be returned.
                switch (col) {
                    case COLUMN_NAME:
                        value = tsInfo.name;
                        break;
    
                    case COLUMN_MANAGED_BY:
                        value = tsInfo.status;
                        break;
                        
                    case COLUMN_DEFINER:
                        value = tsInfo.owner;
                        break;
                        
                    case COLUMN_CREATED:
                        // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form; text
                        // without the time part throws IllegalArgumentException and leaves the
                        // cell null.
                        value = java.sql.Timestamp.valueOf(tsInfo.comment);
                        break;
                        
                    case COLUMN_DATA_TYPE: {
                        
                        // The one-letter code picks the label: A gives Regular, L gives Long data,
                        // and both T and U give Temporary; any other code leaves null, and a null
                        // code throws and is caught.
                        String extentStr = tsInfo.extent;
                        
                        if (extentStr.equals("A")) {
                            value = "Regular";
                            
                        } else if (extentStr.equals("L")) {
                            value = "Long data";
                            
                        } else if (extentStr.equals("T")) {
                            value = "Temporary";
                            
                        } else if (extentStr.equals("U")) {
                            value = "Temporary";
                        }
                        break;
                    }
                    case COLUMN_EXTENT_SIZE:
                        // Long.parseLong throws NumberFormatException for empty or non-numeric
                        // text such as "32K", which leaves the cell null; the next two columns
                        // behave the same way.
                        value = Long.parseLong(tsInfo.autoExtend);
                        break;
                            
                    case COLUMN_PREFETCH_SIZE:
                        value = Long.parseLong(tsInfo.maxSize);
                        break;
                        
                    case COLUMN_PAGE_SIZE:
                        value = Long.parseLong(tsInfo.pctIncrease);
                        break;
                        
                    case COLUMN_SIZE: {
                        // Size and Free both go through scaleDecimal, the only columns that do.
                        value = scaleDecimal(tsInfo.sizeLimit);
                        break;
                    }
                    case COLUMN_FREE: {
                        value = scaleDecimal(tsInfo.usedSize);
                        break;
                    }
                    case COLUMN_USED:
                        // Unlike Size and Free, this value is passed through without scaleDecimal.
                        value = tsInfo.segmentCount;
                        break;
                        
                    case COLUMN_OVERHEAD_MS:
                        // If the BigDecimal constructor rejects the value, the catch leaves the
                        // cell null; the transfer rate column below is handled the same way.
                        value = new BigDecimal(tsInfo.blockSize);
                        break;
                        
                    case COLUMN_TRANSFER_RATE_MS:
                        value = new BigDecimal(tsInfo.initialSize);
                        break;
                        
                    // The last three columns pass their fields through unchanged.
                    case COLUMN_NG_NAME:
                        value = tsInfo.minExtents;
                        break;
                        
                    case COLUMN_BP_NAME:
                        value = tsInfo.maxExtents;
                        break;
                        
                    case COLUMN_DROP_RECOVERY:
                        value = tsInfo.quota;
                        break;
                }
            } catch (Exception e) {
            }
        }

        return value;
    }
}
