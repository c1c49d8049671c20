/*
 * Table model that shows a list of FormField entries as rows, each with the same login icon and
 * the entry's label. Column count, names and widths come from the shared static column model.
 * getValueAt passes the stored list to getCellValue, which picks the value by column index.
 * Nothing can be edited: isCellEditable and acceptsValue return false, and setValueAt does
 * nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of user members with an icon column and a name column. Both columns are defined
 * once in a static column model that every instance shares.
 */
public class SyAnyUserMembersTableModel extends RowListTableModel {
    /**
     * Because this is static, header text and widths are set once in the static block and are
     * identical in every table.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The same list object passed to the superclass. Rows are read live from it, so later changes
     * to the list show up in getRowCount and getValueAt.
     */
    private ArrayList memberRows = null;
    private boolean loading = false;

    /**
     * One icon per model instance, returned for column 0 of every row.
     */
    private ImageIcon loginIcon = EditorResources.getIcon("TREE_CONN_LOGINS");

    static {
        // Column 0 holds only the login icon, and its blank header leaves the narrow column
        // untitled.
        TableColumn iconColumn = new TableColumn();
        iconColumn.setHeaderValue(" ");
        iconColumn.setPreferredWidth(20);
        columnModel.addColumn(iconColumn);

        TableColumn titleColumn = new TableColumn();
        titleColumn.setHeaderValue(Messages.get("SyAnyUserMembersModel.columnName", "Name"));
        titleColumn.setPreferredWidth(225);
        columnModel.addColumn(titleColumn);
    }

    public SyAnyUserMembersTableModel(ArrayList members) {
        // The header array is sized from the column model, so a column added in the static block
        // resizes it too.
        super(new String[columnModel.getColumnCount()], members);
        memberRows = members;
    }

    public int getRowCount() {
        int rowCount = 0;

        // A null list gives an empty table instead of throwing.
        if (memberRows != null) {
            rowCount = memberRows.size();
        }

        return rowCount;
    }

    /**
     * Any index other than 0 or 1 gives null.
     */
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0)
            return ImageIcon.class;
        if (columnIndex == 1)
            return String.class;
        return null;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int columnIndex) {
        // The cast holds because the static block sets each header as a String.
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * datasource must be null or an ArrayList of FormField; any other element type throws
     * ClassCastException at the cast below.
     */
    public Object getCellValue(Object datasource, int rowIndex, int columnIndex) {
        ArrayList<?> rows = (ArrayList<?>) datasource;

        // A null list or an out-of-range row gives null instead of throwing. Any column past 1
        // gives an empty string.
        if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {
            FormField user = (FormField) rows.get(rowIndex);

            if (columnIndex == 0) {
                return loginIcon;
            } else if (columnIndex == 1) {
                return user.label;
            } else {
                return "";
            }
        } else {
            return null;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (memberRows != null) {
            return getCellValue(memberRows, rowIndex, columnIndex);
        } else {
            return null;
        }
    }

    /**
     * Ignores every value, in line with isCellEditable returning false.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public boolean acceptsValue(int rowIndex, int columnIndex, Object value) {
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
        return columnModel;
    }
}
