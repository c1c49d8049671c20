/*
 * Table model that shows one row per ObjectInfo with eleven columns of name, schema, segment,
 * type, four sizes, row count, lock type and creation date. The constructor adds the columns in
 * the order of the COLUMN_ constants and then sets the row list. getColumnValue maps each column
 * index to an ObjectInfo field, rounding the sizes and turning the lock scheme number into a
 * label. Changing the size unit refreshes the titles of the four size columns.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

public class SybaseObjectTableModel extends NumberFormattingModel {

    /**
     * These constants are the column indexes, so they must match the order of the addColumn calls
     * in the constructor.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_SCHEMA = 1;
    public static final int COLUMN_SEGMENT = 2;
    public static final int COLUMN_TYPE = 3;
    public static final int COLUMN_INDEXES_SIZE = 4;
    public static final int COLUMN_DATA_SIZE = 5;
    public static final int COLUMN_RESERVED_SIZE = 6;
    public static final int COLUMN_UNUSED_SIZE = 7;
    public static final int COLUMN_ROW_COUNT = 8;
    public static final int COLUMN_LOCK_TYPE = 9;
    public static final int COLUMN_CREATED_DATE = 10;

    public SybaseObjectTableModel(ArrayList list) {
        super();
        String s = Messages.get("SybaseObjectTableModel.columnName", "Table Name");
        addColumn(new DataColumn(s, 130, java.lang.String.class));
        s = Messages.get("SybaseObjectTableModel.columnSchemaName", "Table Schema");
        addColumn(new DataColumn(s, 100, java.lang.String.class));
        s = Messages.get("SybaseObjectTableModel.columnSegment", "Segment");
        addColumn(new DataColumn(s, 100, java.lang.String.class));
        s = Messages.get("SybaseObjectTableModel.columnType", "Type");
        addColumn(new DataColumn(s, 130, java.lang.String.class));
        s = Messages.get("SybaseObjectTableModel.columnSizeIndexes", "Indexes");
        // The four size columns are typed BigDecimal and are filled from roundDecimal in
        // getColumnValue.
        addColumn(new DataColumn(s, 100, java.math.BigDecimal.class));
        s = Messages.get("SybaseObjectTableModel.columnSizeData", "Data");
        addColumn(new DataColumn(s, 100, java.math.BigDecimal.class));
        s = Messages.get("SybaseObjectTableModel.columnSizeReserved", "Reserved");
        addColumn(new DataColumn(s, 100, java.math.BigDecimal.class));
        s = Messages.get("SybaseObjectTableModel.columnSizeUnused", "Unused");
        addColumn(new DataColumn(s, 100, java.math.BigDecimal.class));
        s = Messages.get("SybaseObjectTableModel.columnRowCount", "Row Count");
        addColumn(new DataColumn(s, 130, java.lang.Long.class));
        s = Messages.get("SybaseObjectTableModel.columnLockType", "Lock Type");
        addColumn(new DataColumn(s, 100, java.lang.Integer.class));
        s = Messages.get("SybaseObjectTableModel.columnCreatedDate", "Created Date");
        addColumn(new DataColumn(s, 150, java.sql.Timestamp.class));
        // The list is set only after all columns exist, so every row is read against the full
        // column set.
        setList(list);
    }

    @Override
    public void setSizeUnit(SizeUnit unit) {
        super.setSizeUnit(unit);
        hideOptionalColumns();
    }

    private void hideOptionalColumns() {
        // Indexes 6, 5, 4 and 7 are the reserved, data, indexes and unused size columns; the other
        // seven columns are left untouched.
        localizeColumnTitle(6);
        localizeColumnTitle(5);
        localizeColumnTitle(4);
        localizeColumnTitle(7);
    }

    @Override
    public Object getColumnValue(Object obj, int col) {
        Object val = null;
        try {
            // A non-ObjectInfo argument throws ClassCastException and a null one throws on the
            // first field read. Both are swallowed by the catch below, so the cell shows null.
            ObjectInfo table = (ObjectInfo) obj;
            switch (col) {
                case COLUMN_NAME:
                    // Columns draw on ObjectInfo fields whose names differ from the headers; this
                    // switch alone fixes which field feeds which column.
                    val = table.release;
                    break;

                case COLUMN_SCHEMA:
                    val = table.vendor;
                    break;

                case COLUMN_SEGMENT:
                    val = table.product;
                    break;

                case COLUMN_TYPE:
                    val = table.edition;
                    break;

                case COLUMN_INDEXES_SIZE:
                    // The four size cells go through roundDecimal before display.
                    val = roundDecimal(table.debit);
                    break;

                case COLUMN_DATA_SIZE:
                    val = roundDecimal(table.credit);
                    break;

                case COLUMN_RESERVED_SIZE:
                    val = roundDecimal(table.balance);
                    break;

                case COLUMN_UNUSED_SIZE:
                    val = roundDecimal(table.discount);
                    break;

                case COLUMN_ROW_COUNT:
                    val = table.lastId;
                    break;

                case COLUMN_LOCK_TYPE: {
                    // Codes 0 to 3 map to the none, all pages, data pages and data rows labels.
                    // For example, 2 shows the data pages label, while any other code leaves an
                    // empty string.
                    int lockScheme = table.retries;
                    val = "";
                    if (lockScheme == 0) {
                        val = SchemaStrings.none;
                    } else if (lockScheme == 1) {
                        val = SchemaStrings.allPages;
                    } else if (lockScheme == 2) {
                        val = SchemaStrings.dataPages;
                    } else if (lockScheme == 3) {
                        val = SchemaStrings.dataRows;
                    }
                }
                break;

                case COLUMN_CREATED_DATE:
                    val = table.expiresOn;
                    break;
            }
        } catch (Exception e) {
        }
        return val;
    }
}
