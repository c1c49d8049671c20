/*
 * Table model for table-status rows. The constructor always adds a Name column, adds seventeen
 * more only when the profile passes isMySqlVersion(4, VERSION_5_0), and then sets the rows.
 * getColumnValue maps each column constant to a field of an ObjectInfo row and passes the four
 * size columns through longObjectToDecimal. setSizeUnit calls localizeColumnTitle on those size
 * columns after changing the unit.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public class TableStatusModel extends NumberFormattingModel {

    /**
     * Column constants are positions in the order the constructor adds columns; they match the
     * displayed columns only when all eighteen exist.
     */
    public static final int COLUMN_NAME = 0;

    public static final int COLUMN_ENGINE = 1;

    public static final int COLUMN_VERSION = 2;

    public static final int COLUMN_ROW_FORMAT = 3;

    public static final int COLUMN_ROWS = 4;

    public static final int COLUMN_AVERAGE_ROW_LENGTH = 5;

    public static final int COLUMN_DATA_LENGTH = 6;

    public static final int COLUMN_MAX_DATA_LENGTH = 7;

    public static final int COLUMN_INDEX_LENGTH = 8;

    public static final int COLUMN_DATA_FREE = 9;

    public static final int COLUMN_AUTO_INCREMENT = 10;

    public static final int COLUMN_CREATE_DATE = 11;

    public static final int COLUMN_UPDATE_DATE = 12;

    public static final int COLUMN_CHECK_DATE = 13;

    public static final int COLUMN_COLLATION = 14;

    public static final int COLUMN_CHECKSUM = 15;

    public static final int COLUMN_CREATE_OPTIONS = 16;

    public static final int COLUMN_COMMENT = 17;

    public TableStatusModel(ArrayList list, ConnectionProfile profile) {

        addColumn(new DataColumn(Messages.get("MyTableStatusModel.columnName",
                "Name"), 100, String.class));

        // When this check fails the model has only the Name column, and index 0 still maps to the
        // table name.
        if (profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnEngine", "Engine"), 100, String.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnVersion", "Version"), 75, String.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnRowFormat", "Row Format"), 100, String.class));

            addColumn(new DataColumn(Messages.get("MyTableStatusModel.columnRows",
                    "Rows"), 75, Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnAverageRowLength", "Avg Row Length"), 100,
                    Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnDataLength", "Data Length"), 100,
                    Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnMxDataLength", "Max Data Length"), 100,
                    Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnIndexLength", "Index Length"), 100,
                    Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnDataFree", "Data Free"), 100, Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnAutoIncrement", "Auto Incr"), 100,
                    Long.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnCreateDate", "Create Date"), 150,
                    Timestamp.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnUpdateDate", "Update Date"), 150,
                    Timestamp.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnCheckDate", "Check Date"), 150,
                    Timestamp.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnCollation", "Collation"), 100,
                    String.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnChecksum", "Checksum"), 100, String.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnCreateOptions", "Create Opts"), 100,
                    String.class));

            addColumn(new DataColumn(Messages.get(
                    "MyTableStatusModel.columnComment", "Comment"), 100, String.class));
        }

        // Rows are set once the column set is final.
        setList(list);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
        // The unit is changed first, then localizeColumnTitle runs on the size columns.
        super.setSizeUnit(sizeUnit);
        hideSizeColumns();
    }

    private void hideSizeColumns() {
        // More than nine columns only occurs with the full eighteen-column layout; with just the
        // Name column, indexes 6 to 9 don't exist and are skipped.
        if (getColumnCount() > 9) {
            localizeColumnTitle(COLUMN_DATA_LENGTH);
            localizeColumnTitle(COLUMN_MAX_DATA_LENGTH);
            localizeColumnTitle(COLUMN_INDEX_LENGTH);
            localizeColumnTitle(COLUMN_DATA_FREE);
        }
    }

    @Override
    public Object getColumnValue(Object rowValue, int columnIndex) {
        Object value = null;
        // A null row gives null, while a row that is not an ObjectInfo throws ClassCastException
        // here, outside the try.
        ObjectInfo tbl = (ObjectInfo) rowValue;

        if (tbl != null) {
            // Any exception inside the switch is swallowed and the cell stays null; an index with
            // no case also gives null.
            try {
                switch (columnIndex) {
                    case COLUMN_NAME:
                        value = tbl.tableName;
                        break;
                    // Each column reads a fixed ObjectInfo field, so rows must fill these to
                    // match: Engine from viewName, Version from indexName, Row Format from
                    // procName, Rows from totalRows, Avg Row Length from totalBytes.
                    case COLUMN_ENGINE:
                        value = tbl.viewName;
                        break;
                    case COLUMN_VERSION:
                        value = tbl.indexName;
                        break;
                    case COLUMN_ROW_FORMAT:
                        value = tbl.procName;
                        break;
                    case COLUMN_ROWS:
                        value = tbl.totalRows;
                        break;
                    case COLUMN_AVERAGE_ROW_LENGTH:
                        value = tbl.totalBytes;
                        break;
                    case COLUMN_DATA_LENGTH:
                        // Only the four size columns go through longObjectToDecimal: Data Length
                        // from minRows, Max Data Length from maxRows, Index Length from firstId,
                        // Data Free from lastKey.
                        value = longObjectToDecimal(tbl.minRows);
                        break;
                    case COLUMN_MAX_DATA_LENGTH:
                        value = longObjectToDecimal(tbl.maxRows);
                        break;
                    case COLUMN_INDEX_LENGTH:
                        value = longObjectToDecimal(tbl.firstId);
                        break;
                    case COLUMN_DATA_FREE:
                        value = longObjectToDecimal(tbl.lastKey);
                        break;
                    // Auto Incr reads groupId, and the three date columns read beginAt, finishAt
                    // and scheduledAt.
                    case COLUMN_AUTO_INCREMENT:
                        value = tbl.groupId;
                        break;
                    case COLUMN_CREATE_DATE:
                        value = tbl.beginAt;
                        break;
                    case COLUMN_UPDATE_DATE:
                        value = tbl.finishAt;
                        break;
                    case COLUMN_CHECK_DATE:
                        value = tbl.scheduledAt;
                        break;
                    // Collation, Checksum, Create Opts and Comment read comments, summary, details
                    // and extra.
                    case COLUMN_COLLATION:
                        value = tbl.comments;
                        break;
                    case COLUMN_CHECKSUM:
                        value = tbl.summary;
                        break;
                    case COLUMN_CREATE_OPTIONS:
                        value = tbl.details;
                        break;
                    case COLUMN_COMMENT:
                        value = tbl.extra;
                        break;
                }
            } catch (Exception e) {
            }
        }
        return (value);
    }

}
