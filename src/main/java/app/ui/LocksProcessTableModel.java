/*
 * Shows a list of LockInfo entries as a read-only five-column Swing table. After an icon column,
 * the session, host, login and status headers are filled from objectName, moduleName, terminal and
 * actionName. A static column model shared by all instances supplies the column count, names and
 * model. getValueAt hands the stored row list to valueAt, which reads the field for the requested
 * column. No cell is editable, and writes are ignored.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LocksProcessTableModel extends RowListTableModel {

    private final static DefaultTableColumnModel COLUMNS;

    private ArrayList rows = null;
    private boolean frozen = false;

    /**
     * A single icon is shared by column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_LOCKSPROCESS");

    static {
        TableColumn name;

        COLUMNS = new DefaultTableColumnModel();

        // Column 0 has a blank header and is narrow because it only shows the icon.
        name = new TableColumn();
        name.setHeaderValue(" ");
        name.setPreferredWidth(20);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("MSLocksProcessModel.columnSessionID", "Session ID"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("MSLocksProcessModel.columnHost", "Host"));
        name.setPreferredWidth(150);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("MSLocksProcessModel.columnLogin", "Login"));
        name.setPreferredWidth(200);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("MSLocksProcessModel.columnStatus", "Status"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

    }

    public LocksProcessTableModel(ArrayList userList) {
        // Passes five nulls, one per column.
        super(new String[COLUMNS.getColumnCount()], userList);
        // Kept by reference, so changes to the caller's list are seen by the row count and by cell
        // lookups.
        this.rows = userList;
    }

    @Override
    public int getRowCount() {
        int c = 0;

        if (this.rows != null)
            c = this.rows.size();

        return c;
    }

    @Override
    public Class getColumnClass(int col) {

        // Column 0 is ImageIcon, columns 1 to 4 are String, and any other index gets null.
        if (col == 0) {
            return ImageIcon.class;
        }

        if (col == 1) {
            return "".getClass();
        }
        if (col == 2) {
            return "".getClass();
        }
        if (col == 3) {
            return "".getClass();
        }

        if (col == 4) {
            return "".getClass();
        } else {
            return null;
        }

    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        return (String) COLUMNS.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object valueAt(Object u, int rowIndex, int colIndex) {
        ArrayList list = (ArrayList) u;

        // A null list or an out-of-range row yields null rather than an exception.
        if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
            // Elements must be LockInfo, or the cast throws ClassCastException.
            LockInfo info = (LockInfo) list.get(rowIndex);

            if (colIndex == 0)
                return icon;
            if (colIndex == 1)
                return info.objectName;
            // A null or empty moduleName shows SchemaStrings.local instead; for example,
            // moduleName "" gives the local text in the Host column.
            if (colIndex == 2)
                return info.moduleName != null && !info.moduleName.equals("") ? info.moduleName
                        : SchemaStrings.local;
            if (colIndex == 3)
                return info.terminal;
            if (colIndex == 4)
                return info.actionName;
            // Column indices above 4 yield an empty string.
            return "";
        } else {
            return null;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        if (rows != null)
            return valueAt(rows, rowIndex, colIndex);
        else
            return null;
    }

    @Override
    public void setValueAt(Object arg0, int arg1, int arg2) {
    }

    public boolean canEdit(int index, int col, Object data) {
        return false;
    }

    public void freeze() {
        frozen = true;
    }

    public void unfreeze() {
        frozen = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }

}
