/*
 * Read-only table model that shows a list of UserObject rows in five fixed columns: icon, name,
 * description, created and updated. Headers and widths live in one static column model that
 * getColumnModel returns. getValueAt passes the held list to getCellValue, and all edits are
 * ignored. A null row list shows as zero rows.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for database user objects.
 */
public class UsersTableModel extends RowListTableModel {

    /**
     * Shared by every instance. Its column order fixes the indexes 0 to 4 that getColumnClass and
     * getCellValue rely on.
     */
    private static final DefaultTableColumnModel COLUMNS;

    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon userIcon  = EditorResources.getIcon("TREE_CONN_USERS");

    static {
        COLUMNS = new DefaultTableColumnModel();
        TableColumn c;
        c = new TableColumn();
        // Blank header for the icon column.
        c.setHeaderValue(" ");
        c.setPreferredWidth(20);
        COLUMNS.addColumn(c);
        c = new TableColumn();
        c.setHeaderValue(Messages.get("MSUsersModel.columnUserName", "User name"));
        c.setPreferredWidth(130);
        COLUMNS.addColumn(c);
        c = new TableColumn();
        c.setHeaderValue(Messages.get("MSUsersModel.columnLoginName", "Login name"));
        c.setPreferredWidth(140);
        COLUMNS.addColumn(c);
        c = new TableColumn();
        c.setHeaderValue(Messages.get("MSUsersModel.columnCreated", "Created"));
        c.setPreferredWidth(150);
        COLUMNS.addColumn(c);
        c = new TableColumn();
        c.setHeaderValue(Messages.get("MSUsersModel.columnUpdated", "Updated"));
        c.setPreferredWidth(150);
        COLUMNS.addColumn(c);
    }

    public UsersTableModel(ArrayList rows) {
        // The base class receives an array of five null names; the headers shown come from COLUMNS
        // through getColumnName.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.rows = rows;
    }

    // ---- TableModel methods ----

    @Override
    public int getRowCount() {
        int cnt = 0;
        if (rows != null) {
            cnt = rows.size();
        }
        return cnt;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Returns null for any index outside 0 to 4.
        if (columnIndex == 0) return ImageIcon.class;
        else if (columnIndex == 1) return String.class;
        else if (columnIndex == 2) return String.class;
        else if (columnIndex == 3) return java.sql.Timestamp.class;
        else if (columnIndex == 4) return java.sql.Timestamp.class;
        return null;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return (String) (COLUMNS.getColumn(columnIndex).getHeaderValue());
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    // Returns the value of the given column for a row of the given list.
    public Object getCellValue(Object data, int row, int col) {
        // Works on whatever list is passed, not the field. A row outside the list gives null and a
        // column above 4 gives "". Column 2, headed "Login name", returns the description field.
        ArrayList rows = (ArrayList) data;
        if (rows != null && row >= 0 && row < rows.size()) {
            UserObject uobj = (UserObject) rows.get(row);
            if (col == 0) return userIcon;
            else if (col == 1) return uobj.name;
            else if (col == 2) return uobj.description;
            else if (col == 3) return uobj.createdAt;
            else if (col == 4) return uobj.modifiedAt;
            else return "";
        }
        return null;
    }

    /**
     * This is the method on the TableModel interface, called through the
     * JTable when it needs data from the model.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows != null) {
            return getCellValue(rows, rowIndex, columnIndex);
        }
        return null;
    }


    /**
     * Edits are discarded, in line with isCellEditable always returning false.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        // Noop
    }

    public boolean setCellValue(int row, int col, Object value) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }
}
