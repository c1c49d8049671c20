/*
 * Table model for archive log entries. The constructor defines six read-only columns with
 * localized headers, an English fallback and a fixed width, then passes the row list to the
 * inherited model. getColumnValue turns each ArchiveLogEntry into the cell for a column index. The
 * column order in the constructor must match the index branches in getColumnValue.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

public class ArchiveLogTableModel extends ListTableModel {
    public ArchiveLogTableModel(ArrayList oLog) {
        super();

        String fieldName = Messages.get("ArchiveLogModel.columnName", "Name");
        // The value class given to each column matches what getColumnValue returns for that index:
        // BigDecimal for columns 1 to 3 and Timestamp for column 4.
        DataColumn col = new DataColumn(fieldName, 230, String.class, false);
        addColumn(col);
        fieldName = Messages.get("ArchiveLogModel.columnSequenceNumber", "Sequence #");
        col = new DataColumn(fieldName, 85, BigDecimal.class, false);
        addColumn(col);
        fieldName = Messages.get("ArchiveLogModel.columnThreadNumber", "Thread #");
        col = new DataColumn(fieldName, 75, BigDecimal.class, false);
        addColumn(col);
        fieldName = Messages.get("ArchiveLogModel.columnFirstChangeNumber", "First Change #");
        col = new DataColumn(fieldName, 90, BigDecimal.class, false);
        addColumn(col);
        fieldName = Messages.get("ArchiveLogModel.columnCompletionTime", "Completion Time");
        col = new DataColumn(fieldName, 125, Timestamp.class, false);
        addColumn(col);
        fieldName = Messages.get("ArchiveLogModel.columnArchived", "Archived");
        col = new DataColumn(fieldName, 80, String.class, false);
        addColumn(col);

        setList(oLog);
    }

    @Override
    public Object getColumnValue(Object oRowData, int numCol) {
        Object oColVal = null;

        // A null row yields null for every column, and so does any index outside 0 to 5.
        ArchiveLogEntry entry = (ArchiveLogEntry) oRowData;
        if (entry != null) {
            if (numCol == 0) oColVal = entry.archiveName;
            else if (numCol == 1) {
                // Columns 1 and 2 parse text fields into BigDecimal, the class declared for them.
                // Non-numeric text such as an empty string, or a null field, throws inside the try
                // and leaves the cell null rather than failing the table.
                try {
                    oColVal = new BigDecimal(entry.sessionId);
                } catch (Exception bde) {
                    oColVal = null;
                }
            } else if (numCol == 2) {
                try {
                    oColVal = new BigDecimal(entry.userName);
                } catch (Exception bde) {
                    oColVal = null;
                }
            } else if (numCol == 3) {
                oColVal = entry.objectName;
            } else if (numCol == 4) {
                oColVal = entry.loggedAt;
            } else if (numCol == 5) {
                oColVal = entry.errorCode;
            }

        }
        return oColVal;
    }
}
