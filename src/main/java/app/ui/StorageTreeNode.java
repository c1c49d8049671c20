/*
 * Tree-table node in a storage grid that shows a file group, a database or a file across ten fixed
 * columns. Which one it shows depends on which of groupName, database and file has been set. The
 * constructor adds the ten column definitions to the ColumnarRecord columns list; getValueAt
 * returns the node itself for column 0, typed TreeTableModel, and sends every other column to
 * getCell, which swallows errors and returns null for blank cells.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.Icon;

public class StorageTreeNode extends ColumnarRecord {

    //storage grid column indices
    public static final int COL_NAME = 0;
    public static final int COL_TYPE = 1;
    public static final int COL_PATH = 2;
    public static final int COL_STATUS = 3;
    public static final int COL_TOTAL_SIZE = 4;
    public static final int COL_UNRESERVED = 5;
    public static final int COL_TOTAL_RESERVED = 6;
    public static final int COL_DATA_RESERVED = 7;
    public static final int COL_LOG_RESERVED = 8;
    public static final int COL_SPACE_AVAILABLE = 9;

    /**
     * Titles are looked up once, when the class loads.
     */
    static final String[] columnTitles = new String[] {
        Messages.get("MssqlStorageNode.columnName", "Name"),
        Messages.get("MssqlStorageNode.columnType", "Type"),
        Messages.get("MssqlStorageNode.columnPath", "Path"),
        Messages.get("MssqlStorageNode.columnStatus", "Status"),
        Messages.get("MssqlStorageNode.columnTotalSize", "Total Size"),
        Messages.get("MssqlStorageNode.columnUnreserved", "Unreserved"),
        Messages.get("MssqlStorageNode.columnTotalReserved", "Total Reserved"),
        Messages.get("MssqlStorageNode.columnDataReserved", "Data Reserved"),
        Messages.get("MssqlStorageNode.columnLogReserved", "Log Reserved"),
        Messages.get("MssqlStorageNode.columnSpaceAvailable", "Space Available")
    };

    private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());

    /**
     * Cached on the first getTooltip call; later changes to groupName, database or file do not
     * refresh it.
     */
    private String tooltip;
    private String groupName;
    private DatabaseInfo database;
    private FileSpec file;

    public StorageTreeNode(Integer databaseRecordId, Integer nodeId, ObjectTreeModel model) {
        super(databaseRecordId, nodeId, model);

        // columnIdx walks columnTitles in step with the adds, so the add order must follow the
        // COL_ constants.
        int columnIdx = 0;

        //create columns for the model
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 230, TreeTableModel.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 75, String.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 150, String.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 75, String.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 95, BigDecimal.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 100, BigDecimal.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 100, Float.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 100, Float.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 100, Float.class));
        columns.add(new NamedTypedColumn(columnTitles[columnIdx++], 120, BigDecimal.class));
    }

    @Override
    public String getTooltip() {
        if (tooltip == null){
            tooltip = toString();
        }
        return tooltip;
    }

    @Override
    public String toString() {
        // A file group name wins over a database, which wins over a file; with none set the label
        // is empty.
        if (groupName != null){
            return groupName;
        }
        if (database != null){
            return database._database;
        }
        if (file != null){
            return file.logicalName;
        }
        return "";
    }

    @Override
    public Icon getIcon() {
        // Log files are tested first because isDataFile is true for any file, log files included.
        if (isLogFile()){
            return EditorResources.getIcon("MENU_LOGFILE");
        }
        if (isDataFile()){
            return EditorResources.getIcon("MENU_DATAFILE");
        }
        //must be a database or file group
        return EditorResources.getIcon("TREE_CONN_DATABASE");
    }

    @Override
    public Object getValueAt(int col) {
        // The name column gets the node itself, whose toString and getIcon give the label and
        // icon.
        if (col == COL_NAME){
            return this;
        }
        return getCell(col);
    }

    @Override
    public Object getCell(int col) {
        // Any column not set below stays null.
        Object val = null;
        try{
            // A group only fills the name column, but the database test below is not an else, so
            // if both are set the database values replace it.
            if (groupName != null){
                //file group has no details
                if (col == COL_NAME){
                    val = groupName;
                }
                else{
                    val = null;
                }
            }
            if (database != null){
                switch (col){
                    case COL_NAME: val = database._database; break;
                    case COL_TYPE: val = ""; break;
                    case COL_PATH: val = ""; break;
                    case COL_STATUS: val = database.getStatus(); break;
                    case COL_TOTAL_SIZE: val = parent.doubleToDecimal(database.dataSpaceUsed); break;
                    case COL_UNRESERVED: val = parent.doubleToDecimal(database.fileSize); break;
                    case COL_TOTAL_RESERVED: val = database.maxSize; break;
                    case COL_DATA_RESERVED: val = database.transactionCount; break;
                    case COL_LOG_RESERVED: val = database.writeCount; break;
                    case COL_SPACE_AVAILABLE: val = parent.parseDecimal(database.userAccessText); break;
                    default:
                        break;
                }
            }
            else if (file != null){
                switch (col){
                    case COL_NAME: val = file.logicalName; break;
                    case COL_TYPE: val = file.getTypeName(); break;
                    case COL_PATH: val = file.directory; break;
                    case COL_STATUS: val = ""; break;
                    case COL_TOTAL_SIZE: val = parent.parseDecimal(file.fileGroup); break;
                    case COL_UNRESERVED:
                        // Log files leave this cell null; other files show initialSize through
                        // doubleToDecimal.
                        if (file.type != FileSpec.TYPE_LOG){
                            val = parent.doubleToDecimal(file.initialSize);
                        }
                        break;
                    case COL_TOTAL_RESERVED: val = null; break;
                    case COL_DATA_RESERVED: val = null; break;
                    case COL_LOG_RESERVED: val = null; break;
                    // Columns 6 to 8 are null for a file, while column 9 is an empty string.
                    case COL_SPACE_AVAILABLE: val = ""; break;
                    default:
                        break;
                }
            }
        }
        catch(Exception e){
        }
        return val;
    }

    public DatabaseInfo getDatabase() {
        return database;
    }

    public void setDatabase(DatabaseInfo database) {
        this.database = database;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * True for any file, log files included; isLogFile tells them apart.
     */
    public boolean isDataFile(){
        return file != null;
    }

    public boolean isLogFile(){
        // A node without a file is never a log file.
        if (file != null && file.type == FileSpec.TYPE_LOG){
            return true;
        }
        return false;
    }

    public boolean hasDatabase() {
        return database != null;
    }

    /**
     * Setting a file does not clear groupName or database, which come first in toString and
     * getCell.
     */
    public void setFile(FileSpec file) {
        this.file = file;
    }

    public FileSpec getFile() {
        return file;
    }


}
