/*
 * List model for a session summary grid, with nine columns of process data per RecordData row and
 * headings shared with SybaseSessionModel. The constructor registers the columns in a fixed order
 * and hands over the row list. getColumnValue maps each column index to one RecordData field in
 * that same order. Every column is a string except fid, which is parsed into a new BigDecimal on
 * each call so that it sorts by number.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SybaseSessionSummaryModel extends ListItemHolder {
    public SybaseSessionSummaryModel(ArrayList rows) {
        // Column order must match the indexes in getColumnValue.
        addColumn(new DataColumn(SybaseSessionModel.processIdColumn, 90, String.class));
        // fid is exposed as BigDecimal, so the column sorts by number.
        addColumn(new DataColumn(SybaseSessionModel.fidColumn, 90, BigDecimal.class));
        addColumn(new DataColumn(SybaseSessionModel.statusColumn, 100, String.class));
        addColumn(new DataColumn(SybaseSessionModel.userColumn, 100, String.class));
        addColumn(new DataColumn(SybaseSessionModel.hostNameColumn, 100, String.class));
        addColumn(new DataColumn(SybaseSessionModel.programNameColumn, 100, String.class));
        addColumn(new DataColumn(SybaseSessionModel.commandColumn, 175, String.class));
        addColumn(new DataColumn(SybaseSessionModel.blockedByColumn, 100, String.class));
        addColumn(new DataColumn(SybaseSessionModel.databaseColumn, 100, String.class));

        setList(rows);
    }

    @Override
    public Object getColumnValue(Object node, int column) {
        // Stays null for any column not matched below.
        String value = null;
        RecordData recordData = (RecordData)node;
        if (recordData != null) {
            if (column == 0) {
                value = recordData.processId;
            } else if (column == 1) {
                {
                    // An fid that does not parse as a number shows as null.
                    try {
                        // Fid "12" gives BigDecimal 12. "abc" throws NumberFormatException and a
                        // null fid throws NullPointerException, and both cases return null.
                        return new BigDecimal(recordData.fid);
                    } catch (Exception e) {
                        return null;
                    }
                }
            } else if (column == 2) {
                value = recordData.status;
            } else if (column == 3) {
                value = recordData.user;
            } else if (column == 4) {
                value = recordData.hostName;
            } else if (column == 5) {
                value = recordData.programName;
            } else if (column == 6) {
                value = recordData.command;
            } else if (column == 7) {
                value = recordData.blockedBy;
            } else if (column == 8) {
                value = recordData.database;
            }
        }
        // A null node or an unknown column gives null.
        return value;
    }
}
