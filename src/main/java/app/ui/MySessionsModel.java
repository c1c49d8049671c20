/*
 * Presents a list of RecordData session entries as a nine-column list model. The constructor
 * registers the columns with addColumn, inherited from ListItemHolder, and then hands over the
 * list. getColumnValue is called with an item and a column index and returns the matching field,
 * so its indexes follow the constructor's addColumn order. The column titles come from constants
 * on MySessionTreeModel.
 */
package app.ui;

import java.util.ArrayList;

public class MySessionsModel
extends ListItemHolder {
    /**
     * The column order here fixes the indexes in getColumnValue, so adding or moving a column
     * needs both changed. Time is declared Long and the rest String.
     */
    public MySessionsModel(ArrayList list) {
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_PROCESS_ID, 75, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_HOST, 100, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_PORT, 100, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_USER, 100, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_DATABASE, 100, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_COMMAND, 100, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_TIME, 100, Long.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_STATE, 100, String.class));
        addColumn(new DataColumn(MySessionTreeModel.COLUMN_INFO, 180, String.class));
        // The list is attached only after all nine columns have been added, so the column set is
        // already complete when the list arrives.
        setList(list);
    }

    @Override
    public Object getColumnValue(Object item, int column) {
        // A null item or a column outside 0–8 gives null.
        Object object = null;
        // Items must be RecordData; any other type throws ClassCastException.
        RecordData record = (RecordData)item;
        if (record != null) {
            if (column == 0) {
                // For example, column 0 returns processId, which is the first column added and has
                // width 75.
                object = record.processId;
            } else if (column == 1) {
                object = record.host;
            } else if (column == 2) {
                object = record.port;
            } else if (column == 3) {
                object = record.user;
            } else if (column == 4) {
                object = record.database;
            } else if (column == 5) {
                object = record.command;
            } else if (column == 6) {
                object = record.time;
            } else if (column == 7) {
                object = record.state;
            } else if (column == 8) {
                object = record.info;
            }
        }
        // Every branch leaves object null or sets it to a field as stored, with no conversion or
        // formatting.
        return object;
    }
}
