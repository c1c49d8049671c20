/*
 * Table model with one row per open table that maps each column index to a field of the row
 * object; the column constants follow the order in which the constructor adds columns, and each
 * column's declared class matches the type getColumnValue returns for it.
 */
package app.ui;

import java.util.ArrayList;

/**
 * MySQL open tables, as SchemaTableLister.listOpenTables reads them: each row is a TableInfo2 that
 * keeps In_use in numRows and the Name_locked flag ("Yes" or "No") in analyzeTime.
 */
public class OpenTableListModel extends NumberFormattingModel {

    /**
     * These indexes must stay in step with the addColumn order in the constructor, or values land
     * under the wrong headers.
     */
    public static final int COLUMN_DATABASE = 0;
    public static final int COLUMN_TABLE = 1;
    public static final int COLUMN_IN_USE = 2;
    public static final int COLUMN_NAME_LOCKED = 3;

    public OpenTableListModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("MyOpenTablesModel.columnDatabase", "Database"), 120, String.class));
        addColumn(new DataColumn(Messages.get("MyOpenTablesModel.columnTable", "Table"), 150, String.class));
        addColumn(new DataColumn(Messages.get("MyOpenTablesModel.columnInUse", "In Use"), 75, Long.class));
        addColumn(new DataColumn(Messages.get("MyOpenTablesModel.columnNameLocked", "Name Locked"), 90, String.class));
        setList(list);
    }

    @Override
    public Object getColumnValue(Object rowValue, int columnIndex) {
        TableInfo2 table = (TableInfo2) rowValue;
        if (table == null) {
            return null;
        }
        switch (columnIndex) {
            case COLUMN_DATABASE:
                return table._database;
            case COLUMN_TABLE:
                return table._name;
            case COLUMN_IN_USE:
                // Boxed as Long to match the column's declared Long class; for example, a numRows
                // of 3 shows as 3.
                return Long.valueOf(table.numRows);
            case COLUMN_NAME_LOCKED:
                return table.analyzeTime;
            default:
                return null;
        }
    }
}
