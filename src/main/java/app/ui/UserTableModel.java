package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
* Table model listing users with their create-database, create-user and expiry settings.
*/
public class UserTableModel extends RowListTableModel {

    /**
     * The column model is static and shared by every instance. Adding order fixes the indexes used
     * below: 0 icon, 1 name, 2 create DB, 3 create user, 4 expires.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        TableColumn column = null;
        
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGUsersModel.columnName", "Name"));
        column.setPreferredWidth(225);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGUsersModel.columnCreateDB", "Create DB"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGUsersModel.columnCreateUser", "Create User"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGUsersModel.columnExpires", "Expires"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }

    private ArrayList rows = null;

    private boolean loading = false;

    private ImageIcon icon = null;

    public UserTableModel(ArrayList newData) {
        
        // Passes an array of five null names, one per column. Header text comes from
        // getColumnName.
        super(new String[columnModel.getColumnCount()], newData);
        this.icon = EditorResources.getIcon("TREE_CONN_USERS");
        // Keeps the caller's list itself rather than a copy, so the row count follows later
        // changes to it.
        this.rows = newData;
    }

    /**
     * Returns the number of rows in the model. A
     * <code>JTable</code> uses this method to determine how many rows it
     * should display.  This method should be quick, as it
     * is called frequently during rendering.
     * 
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    @Override
    public int getRowCount() {

        int count = 0;
        if (rows != null) {
            count = rows.size();
        }
        return count;
    }

    /**
     * Returns the most specific superclass for all the cell values
     * in the column.  This is used by the <code>JTable</code> to set up a
     * default renderer and editor for the column.
     * 
     * @param columnIndex
     *            the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    @Override
    public Class getColumnClass(int columnIndex) {

        // Indexes must match the static column order. Timestamp is a Date subclass, so JTable's
        // default date renderer applies to column 4. Other indexes return null.
        if (columnIndex == 0)
            return ImageIcon.class;
        if (columnIndex == 1)
            return String.class;
        if (columnIndex == 2)
            return String.class;
        if (columnIndex == 3)
            return String.class;
        if (columnIndex == 4)
            return Timestamp.class;
        return null;
    }

    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     * 
     * @return the number of columns in the model
     * @see #getRowCount
     */
    @Override
    public int getColumnCount() {

        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {

        // The cast holds because every header set in the static block is a String.
        return (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        return false;
    }

    public Object getRowValue(Object rowList, int rowIndex, int columnIndex) {

        ArrayList values = (ArrayList)rowList;

        Object result = null;
        // A null list or an out-of-range row gives null. A column past 4 gives an empty string.
        if (values != null && rowIndex >= 0 && rowIndex < values.size()) {

            // Every element must be a ServerUser, or the cast throws ClassCastException.
            ServerUser user = (ServerUser)values.get(rowIndex);
            if (columnIndex == 0) {
                result = icon;
            } else if (columnIndex == 1) {
                result = user._name;
            } else if (columnIndex == 2) {
                // The boolean flags are shown as the SchemaStrings yes/no text, which fits the
                // String class declared for columns 2 and 3.
                if (user.createDb) {
                    result = SchemaStrings.yes;
                } else {
                    result = SchemaStrings.no;
                }
            } else if (columnIndex == 3) {
                if (user.createUser) {
                    result = SchemaStrings.yes;
                } else {
                    result = SchemaStrings.no;
                }
            } else if (columnIndex == 4) {
                result = user.validUntil;
            } else {
                result = "";
            }
        }

        return result;
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        Object result = null;
        if (rows != null) {
            result = getRowValue(rows, rowIndex, columnIndex);
        }
        return result;
    }

    /**
     * Writes are ignored. isCellEditable always returns false.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    public boolean canSetValue(int row, int column, Object object) {

        return false;
    }

    public void beginLoading() {

        loading = true;
    }

    public void endLoading() {

        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {

        return columnModel;
    }
}
