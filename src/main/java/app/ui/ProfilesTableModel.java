package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for displaying profiles
 */
public class ProfilesTableModel extends RowListTableModel {

    /**
     * Various column indexes
     */
    private static final int COL_ICON = 0;
    /**
     * Each index is one more than the one before it, so this sequence must match the order columns
     * are added in the static block. It runs from 0 for the icon to 13 for modified.
     */
    private static final int COL_NAME = COL_ICON + 1;
    private static final int COL_DEFAULT_ACCOUNT = COL_NAME + 1;
    private static final int COL_DEFAULT_DATABASE = COL_DEFAULT_ACCOUNT + 1;
    private static final int COL_SPOOL_SPACE = COL_DEFAULT_DATABASE + 1;
    private static final int COL_TEMP_SPACE = COL_SPOOL_SPACE + 1;
    private static final int COL_EXPIRE_PASSWORD = COL_TEMP_SPACE + 1;
    private static final int COL_MAX_LOGON_ATTEMPTS = COL_EXPIRE_PASSWORD + 1;
    private static final int COL_LOCKED_USER_EXPIRE = COL_MAX_LOGON_ATTEMPTS + 1;
    private static final int COL_PASSWORD_REUSE = COL_LOCKED_USER_EXPIRE + 1;
    private static final int COL_COMMENT = COL_PASSWORD_REUSE + 1;
    private static final int COL_CREATOR = COL_COMMENT + 1;
    private static final int COL_CREATED = COL_CREATOR + 1;
    private static final int COL_MODIFIED= COL_CREATED + 1;


    /**
     * The columns
     */
    private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

    // Initialize columns
    static {

        // Type icon
        TableColumn col = new TableColumn();
        // A one-space header leaves the icon column's title blank.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        COLUMN_MODEL.addColumn(col);

        // Name
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnName", "Name"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Default Account
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnDefaultAccount", "Default Account"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Default Database
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnDefaultDatabase", "Default Database"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Spool space
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnSpoolSpace", "Spool Space"));
        col.setPreferredWidth(120);
        COLUMN_MODEL.addColumn(col);

        // Temp space
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnTempSpace", "Temp Space"));
        col.setPreferredWidth(120);
        COLUMN_MODEL.addColumn(col);

        // Expire password
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnExpirePassword", "Expire Password"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Max logon attempts
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnMaxLogonAttempts", "Max Logon Attempts"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Locked user expire
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnLockedUserExpire", "Locked User Expire"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Password reuse
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnPasswordReuse", "Password Reuse"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Comment
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnCommentString", "Comment"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Creator
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnCreatorName", "Creator"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Created time
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnCreated", "Created"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // Modified time
        col = new TableColumn();
        col.setHeaderValue(Messages.get("TDProfilesModel.columnModified", "Modified"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);
    }

    /**
     * The list of rows
     */
    private ArrayList rowList = null;

    /**
     * The edit flag
     */
    private boolean busy = false;

    /**
     * Repository tree icon
     */
    private ImageIcon profileIcon = EditorResources.getIcon("TREE_CONN_PROFILES");

    /**
     * Constructor
     *
     * @param data the data to display
     */
    public ProfilesTableModel(ArrayList data) {
        // The superclass gets empty header names sized to the column count, because the real
        // headers come from getColumnName. rowList keeps the caller's own list.
        super(new String[COLUMN_MODEL.getColumnCount()], data);
        rowList = data;
    }

    /**
     * Get the number of rows
     *
     * @return the row count
     */
    @Override
    public int getRowCount() {
        // A null list gives zero rows.
        return rowList == null ? 0 : rowList.size();
    }

    /**
     * Space columns report Float and the four password and logon columns report Integer. Created
     * and modified report Timestamp. These match the objects getCellValue builds, and an unknown
     * index gives null.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        Class clazz = null;
        switch (columnIndex) {

            case COL_ICON:
                clazz = ImageIcon.class;
                break;

            case COL_NAME:
                clazz = String.class;
                break;

            case COL_DEFAULT_ACCOUNT:
                clazz = String.class;
                break;

            case COL_DEFAULT_DATABASE:
                clazz = String.class;
                break;

            case COL_SPOOL_SPACE:
                clazz = Float.class;
                break;

            case COL_TEMP_SPACE:
                clazz = Float.class;
                break;

            case COL_EXPIRE_PASSWORD:
                clazz = Integer.class;
                break;

            case COL_MAX_LOGON_ATTEMPTS:
                clazz = Integer.class;
                break;

            case COL_LOCKED_USER_EXPIRE:
                clazz = Integer.class;
                break;

            case COL_PASSWORD_REUSE:
                clazz = Integer.class;
                break;

            case COL_COMMENT:
                clazz = String.class;
                break;

            case COL_CREATOR:
                clazz = String.class;
                break;

            case COL_CREATED:
                clazz = Timestamp.class;
                break;

            case COL_MODIFIED:
                clazz = Timestamp.class;
                break;
        }

        return clazz;
    }

    /**
     * Get the number of columns
     *
     * @return the column count
     */
    @Override
    public int getColumnCount() {
        return COLUMN_MODEL.getColumnCount();
    }

    /**
     * Get the name of the column
     *
     * @param columnIndex the column index
     * @return the name
     */
    @Override
    public String getColumnName(int columnIndex) {

        String name = null;
        // getColumn throws for an out-of-range index before the null check is reached.
        TableColumn col = COLUMN_MODEL.getColumn(columnIndex);
        if (col != null)
            name = (String) col.getHeaderValue();

        return name;
    }

    /**
     * Determine if the table is editable
     *
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @return true if the cell is editable
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only. setValueAt and canEdit follow the same rule.
        return false;
    }

    /**
     * Null data, data that is not a List, or a row outside the list gives null. Any exception
     * while reading a row is swallowed, and the cell then shows null.
     */
    public Object getCellValue(Object data, int rowIndex, int columnIndex) {

        // Objects are stored as ServerProfile elements in a list
        if ((data == null) || !(data instanceof List)) return null;

        List rows = (List) data;
        if ((rowIndex < 0) || (rowIndex >= rows.size())) return null;

        Object transformed = null;
        try {
            // An element that is not a ServerProfile throws ClassCastException here, and the catch
            // below turns it into a null cell.
            ServerProfile map = (ServerProfile) rows.get(rowIndex);
            // Case order in this switch does not have to follow column order; only the constant
            // values matter.
            switch (columnIndex) {
                case COL_ICON:
                    transformed = profileIcon;
                    break;

                case COL_NAME:
                    transformed = map.name;
                    break;

                case COL_DEFAULT_ACCOUNT:
                    transformed = map.columnOne;
                    break;

                case COL_DEFAULT_DATABASE:
                    transformed = map.columnTwo;
                    break;

                case COL_EXPIRE_PASSWORD:
                    // The int fields are boxed to match the Integer class reported by
                    // getColumnClass.
                    transformed = new Integer(map.sizeOne);
                    break;

                case COL_MAX_LOGON_ATTEMPTS:
                    transformed = new Integer(map.sizeTwo);
                    break;

                case COL_LOCKED_USER_EXPIRE:
                    transformed = new Integer(map.sizeThree);
                    break;

                case COL_PASSWORD_REUSE:
                    transformed = new Integer(map.sizeFour);
                    break;

                case COL_SPOOL_SPACE:
                    // The space fields are boxed to match the Float class reported by
                    // getColumnClass.
                    transformed = new Float(map.scaleOne);
                    break;

                case COL_TEMP_SPACE:
                    transformed = new Float(map.scaleTwo);
                    break;

                case COL_COMMENT:
                    transformed = map.anyValue;
                    break;

                case COL_CREATOR:
                    transformed = map.commentTwo;
                    break;

                case COL_CREATED:
                    // The created and modified values are returned as stored. getColumnClass
                    // reports Timestamp for both columns.
                    transformed = map.createdTime;
                    break;

                case COL_MODIFIED:
                    transformed = map.modifiedTime;
                    break;
            }
        }
        catch (Exception ex) {
        }

        // This is still null when no case matched or reading the row failed.
        return transformed;
    }

    /**
     * Get the value at the specified indexes
     *
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @return the object at the specified indexes
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // No null check is needed here, because getCellValue already returns null for a null list.
        return getCellValue(rowList, rowIndex, columnIndex);
    }

    /**
     * Set the value for the cell at the specified indexes
     *
     * @param aValue      the value
     * @param rowIndex    the row index
     * @param columnIndex the column index
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Determine if the cell is editable
     *
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @param value       the value
     * @return true if the cell is editable
     */
    public boolean canEdit(int rowIndex, int columnIndex, Object value) {
        // No cell can be edited in this model.
        return false;
    }

    /**
     * Update has begun flag
     */
    public void beginUpdate() {
        busy = true;
    }

    /**
     * Update has completed flag
     */
    public void endUpdate() {
        busy = false;
    }

    /**
     * Get the column model for the profiles
     *
     * @return the column model
     */
    @Override
    public TableColumnModel getColumnModel() {
        // One static column model is shared by every instance of this class.
        return COLUMN_MODEL;
    }
}
