/*
 * Table model showing one device per row from a list of ColumnDefinition3 items. The constructor
 * adds six columns in the order the index constants give. getColumnValue reads a different field
 * of the item for each index. Size and free are scaled through scaleDecimal, and changing the size
 * unit also relocalizes those two column titles.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

public class SybaseDeviceTableModel extends NumberFormattingModel {
    /**
     * Consecutive indexes 0 to 5 that must match the addColumn order in the constructor.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_SIZE = COLUMN_NAME + 1;
    public static final int COLUMN_FREE = COLUMN_SIZE + 1;
    public static final int COLUMN_USED = COLUMN_FREE + 1;
    public static final int COLUMN_PHYSICAL_NAME = COLUMN_USED + 1;
    public static final int COLUMN_DEVICE_NUMBER = COLUMN_PHYSICAL_NAME + 1;

    public SybaseDeviceTableModel(ArrayList value) {
        addColumn(new DataColumn(Messages.get("SybaseDatabaseDeviceModel.columnName", "Name"), 130, String.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseDeviceModel.columnSize", "Size"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseDeviceModel.columnFree", "Free"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseDeviceModel.columnUsed", "Used"), 100, Float.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseDeviceModel.columnPhysicalName", "Physical Name"), 200, String.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseDeviceModel.columnDeviceNumber", "Device Number"), 90, BigDecimal.class));
        setList(value);
    }

    @Override
    public void setSizeUnit(SizeUnit newVal) {
        super.setSizeUnit(newVal);
        configureHiddenColumns();
    }

    /**
     * Only the two scaled columns get their titles redone when the unit changes.
     */
    private void configureHiddenColumns() {
        localizeColumnTitle(COLUMN_SIZE);
        localizeColumnTitle(COLUMN_FREE);
    }

    /**
     * Returns null for a null input instead of scaling.
     */
    public BigDecimal toBigDecimal(BigInteger value) {
        BigDecimal result = null;
        if (value != null) {
            result = scaleDecimal(new BigDecimal(value));
        }

        return result;
    }

    @Override
    public Object getColumnValue(Object item, int columnIndex) {
        Object result = null;
        ColumnDefinition3 stat = (ColumnDefinition3) (item);

        if (stat != null) {
            try {
                switch (columnIndex) {
                    case COLUMN_NAME:
                        result = stat.name;
                        break;

                    case COLUMN_SIZE:
                        // Size is read from minValue and free from scale, both scaled the same
                        // way, so a null source shows an empty cell.
                        result = stat.minValue != null ? scaleDecimal(new BigDecimal(stat.minValue)) : null;
                        break;

                    case COLUMN_FREE:
                        result = toBigDecimal(stat.scale);
                        break;

                    case COLUMN_USED:
                        result = stat.weight;
                        break;

                    case COLUMN_PHYSICAL_NAME:
                        result = stat.prefix;
                        break;

                    case COLUMN_DEVICE_NUMBER:
                        // A catalog value that is not numeric leaves the device number null
                        // instead of failing the whole row.
                        try {
                            result = new BigDecimal(stat.catalog);
                        } catch (Exception e) {
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }

        return result;
    }
}
