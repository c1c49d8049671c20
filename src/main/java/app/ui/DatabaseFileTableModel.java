/*
 * Column setup and cell mapping for a list of storage tree nodes, one row each. The constructor
 * declares seven columns through addColumn and then sets the list. getColumnValue maps each column
 * to a field of the node's FileSpec, and setSizeUnit refreshes the two size titles after the unit
 * changes.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The SQL Server storage manager's file list: one row per file node of the storage tree.
 */
public class DatabaseFileTableModel extends NumberFormattingModel {

    /**
     * Column indices, which must match the order of the addColumn calls below.
     */
    public static final int NAME = 0;
    public static final int DATABASE = 1;
    public static final int TYPE = 2;
    public static final int PATH = 3;
    public static final int SIZE = 4;
    public static final int UNRESERVED = 5;
    public static final int RESERVED = 6;

    public DatabaseFileTableModel(ArrayList files) {
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnName", "Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnDatabase", "Database"), 130, String.class));
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnType", "Type"), 75, String.class));
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnPath", "Path"), 200, String.class));
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnSize", "Size"), 95, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnUnreserved", "Unreserved"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlDatabaseFileModel.columnReserved", "Reserved"), 100, Float.class));
        setList(files);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
        super.setSizeUnit(sizeUnit);
        // After the unit is stored, only the SIZE and UNRESERVED titles are refreshed; the
        // RESERVED title is left as it was.
        localizeColumnTitle(SIZE);
        localizeColumnTitle(UNRESERVED);
    }

    /**
     * A node without a file gives null cells; the unreserved space of a log file stays empty, as
     * in the storage tree.
     */
    @Override
    public Object getColumnValue(Object source, int col) {
        StorageTreeNode node = (StorageTreeNode) source;
        if (node == null || node.getFile() == null) {
            return null;
        }
        FileSpec file = node.getFile();
        // Any exception thrown while reading or converting a value is swallowed, so that one cell
        // shows empty instead of the table failing.
        try {
            switch (col) {
            case NAME: return file.logicalName;
            // A node that has a file can still lack a database; that cell is then null rather than
            // an exception.
            case DATABASE: return node.getDatabase() == null ? null : node.getDatabase()._database;
            case TYPE: return file.getTypeName();
            case PATH: return file.directory;
            case SIZE: return parseDecimal(file.fileGroup);
            case UNRESERVED: return file.type == FileSpec.TYPE_LOG ? null : doubleToDecimal(file.initialSize);
            case RESERVED: return file.maxSize;
            }
        } catch (Exception e) {
        }
        // Also reached for any column index past RESERVED.
        return null;
    }
}
