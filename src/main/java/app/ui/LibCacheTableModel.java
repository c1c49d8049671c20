/*
 * Presents library cache records as a nine-column table. The constructor registers the columns in
 * the order given by the COLUMN_ constants, then hands over the record list. getColumnValue maps
 * each record field to the column at the same index. The size column is the only one rescaled
 * through the inherited size unit, and changing the unit re-localizes that column's title so the
 * header and the values follow the same unit.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Table model which contains library cache statistics information.
 */
public class LibCacheTableModel extends NumberFormattingModel {
    
    // Column indices
    
    public static final int COLUMN_OWNER = 0;
    
    public static final int COLUMN_PACKAGE = 1;
    
    public static final int COLUMN_TYPE = 2;
    
    public static final int COLUMN_SIZE = 3;
    
    public static final int COLUMN_LOADS = 4;
    
    public static final int COLUMN_PINNED = 5;
    
    public static final int COLUMN_RUNS = 6;
    
    public static final int COLUMN_LOCKS = 7;
    
    public static final int COLUMN_PINS = 8;
    
    
    
    /**
     * Creates new LibCacheTableModel.
     *
     * @param list The list.
     */
    public LibCacheTableModel(ArrayList list) {
        super();
        
        // Columns are appended in index order, so each call's position must match its COLUMN_
        // constant. For example, the fourth call (index 3) is the size column that getColumnValue
        // scales.
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnOwner", "Owner"), 75,
            String.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnPackage", "Package"), 200,
            String.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnType", "Type"), 85,
            String.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnSize", "Size"), 75,
            BigDecimal.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnLoads", "Loads"), 50,
            BigDecimal.class, false));
        // Pinned is declared with Boolean as its class while the counters use BigDecimal.
        // getColumnValue returns record.pinned for it as stored.
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnPinned", "Pinned"), 50,
            Boolean.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnRuns", "Runs"), 50,
            BigDecimal.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnLocks", "Locks"), 50,
            BigDecimal.class, false));
        addColumn(new DataColumn(
            Messages.get("LibCacheModel.columnPins", "Pins"), 50,
            BigDecimal.class, false));
            
        // The list is set only after all nine columns are registered, so rows are attached to a
        // model whose column set is already complete.
        setList(list);
    }
    
    
    
    /**
     * Sets the size unit and updates the size column.
     *
     * @param unit The unit.
     */
    @Override
    public void setSizeUnit(SizeUnit unit) {
        // The base class takes the new unit first; the size column title is then re-localized so
        // its header follows the unit just set.
        super.setSizeUnit(unit);
        updateSortState();
    }
    
    
    /**
     * Re-localizes only the size column title; no sort setting is touched here.
     */
    private void updateSortState() {
        localizeColumnTitle(COLUMN_SIZE);
    }
    
    
    
    /**
     * Gets the column value.
     *
     * @param o The object to get value from.
     * @param columnIndex The column index.
     * @return The column value.
     */
    @Override
    public Object getColumnValue(Object o, int columnIndex) {
        Object value = null;
        
        // Rows are expected to be LibCacheRecord. The cast happens before the try, so a row of
        // another type is not absorbed by the catch below.
        LibCacheRecord record = (LibCacheRecord)o;
        
        // A null row gives null for every column.
        if (record != null) {
            try {
                // If reading a field throws, value stays null. An index outside 0 to 8 matches no
                // case. In both cases the method returns null rather than an error.
                switch (columnIndex) {
                    case COLUMN_OWNER:
                        value = record.owner;
                        break;
                        
                        
                        
                    case COLUMN_PACKAGE:
                        value = record.objectName;
                        break;
                        
                        
                    case COLUMN_TYPE:
                        value = record._type;
                        break;
                        
                        
                    case COLUMN_SIZE:
                        // Size is the only value converted by the inherited scaleDecimal; every
                        // other column returns the record field as stored.
                        value = scaleDecimal(record.size);
                        break;
                        
                        
                    case COLUMN_LOADS:
                        value = record.loads;
                        break;
                        
                        
                    case COLUMN_PINNED:
                        value = record.pinned;
                        break;
                        
                        
                    case COLUMN_RUNS:
                        value = record.runs;
                        break;
                        
                        
                    case COLUMN_LOCKS:
                        value = record.locks;
                        break;
                        
                        
                    case COLUMN_PINS:
                        value = record.pins;
                        break;
                }
            } catch (Exception ex) {
            }
        }
        
        return value;
    }
    
}
