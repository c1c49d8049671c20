/*
 * Table model that shows ObjectStorage rows in five columns, three of text and two of BigDecimal,
 * with headers looked up through Messages with English fallbacks. getColumnValue maps each column
 * index to one ObjectStorage field and rounds the total size. Changing the size unit re-localizes
 * the total-size header.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ObjectIOStatsModel extends NumberFormattingModel {

    /**
     * These indexes match the order in which the constructor adds columns, and getColumnValue
     * switches on them.
     */
    public static final int COLUMN_OWNER = 0;
    public static final int COLUMN_OBJECT_NAME = 1;
    public static final int COLUMN_OBJECT_TYPE = 2;
    public static final int COLUMN_IO_COST = 3;
    public static final int COLUMN_TOTAL_SIZE = 4;

    public ObjectIOStatsModel(ArrayList arrayList) {
        addColumn(new DataColumn(Messages.get("ObjectIOStatsModel.columnOwner", "Owner"), 90, String.class));
        addColumn(new DataColumn(Messages.get("ObjectIOStatsModel.columnObjectName", "Object Name"), 130, String.class));
        addColumn(new DataColumn(Messages.get("ObjectIOStatsModel.columnObjectType", "Object Type"), 80, String.class));
        addColumn(new DataColumn(Messages.get("ObjectIOStatsModel.columnIOCost", "IO Cost"), 70, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("ObjectIOStatsModel.columnTotalSize", "Total Size"), 95, BigDecimal.class));
        setList(arrayList);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
        super.setSizeUnit(sizeUnit);
        sortByTotalSize();
    }

    private void sortByTotalSize() {
        // Re-localizes the title of column 4, the total-size column, after each size-unit change.
        localizeColumnTitle(4);
    }

    @Override
    public Object getColumnValue(Object row, int column) {
        // Stays null for a null row, for a column index outside 0 to 4, or when reading the field
        // throws, since the catch discards the exception.
        Object value = null;
        ObjectStorage objectStorage = (ObjectStorage) row;
        if (objectStorage != null) {
            try {
                switch (column) {
                    case COLUMN_OWNER:
                        value = objectStorage.name;
                        break;
                    case COLUMN_OBJECT_NAME:
                        value = objectStorage.type;
                        break;
                    case COLUMN_OBJECT_TYPE:
                        value = objectStorage.tablespace;
                        break;
                    case COLUMN_IO_COST:
                        value = objectStorage.initialSize;
                        break;
                    case COLUMN_TOTAL_SIZE:
                        // The size is converted so the cell matches the BigDecimal type declared
                        // for column 4.
                        value = roundDecimal(objectStorage.maxSize);
                        break;
                }
            } catch (Exception e) {
            }
        }
        return value;
    }
}
