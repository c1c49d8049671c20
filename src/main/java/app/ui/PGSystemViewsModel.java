/*
 * Backs a read-only Swing table of TableInfo2 rows, showing an icon, the owner schema and the
 * name. The static block at the end of the class fills one shared column model. That model
 * supplies the column count and names, and getColumnModel returns it. getValueAt forwards the
 * stored list to getValueFor, which rejects a null list or bad row first and then picks a value by
 * column index. The busy flag is written only by beginLoading and endLoading.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of icon, owner and name for a list of TableInfo2 rows.
 */
public class PGSystemViewsModel extends RowListTableModel {
    /**
     * Declared final without an initialiser and assigned once in the static block below.
     */
    private static final DefaultTableColumnModel COLUMNS;

    /**
     * Same list given to the superclass; getRowCount and getValueAt read it, treating null as an
     * empty table.
     */
    private ArrayList rows122 = null;
    private boolean busy = false;
    /**
     * Loaded once in the constructor and returned for column 0 of every row.
     */
    private ImageIcon tableIcon = null;

    public PGSystemViewsModel(ArrayList rows122) {
        // COLUMNS is built in the static block, which runs before any constructor, so its count is
        // ready for the super call.
        super(new String[COLUMNS.getColumnCount()], rows122);
        this.rows122 = rows122;
        this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    }

    public int getRowCount() {
        int rows = 0;
        if (rows122 != null) {
            rows = rows122.size();
        }
        return rows;
    }

    /**
     * Matches the three columns in COLUMNS. Any other index yields null.
     */
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return String.class;
        } else if (columnIndex == 2) {
            return String.class;
        }

        return null;
    }

    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    public String getColumnName(int columnIndex) {
        // The String cast holds because each header set in the static block is a String.
        return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * A null list or out-of-range row gives null. An unknown column gives an empty string.
     */
    public Object getValueFor(Object data, int rowIndex, int columnIndex) {
        ArrayList rows12 = (ArrayList) data;

        if (rows12 == null || rowIndex < 0 || rowIndex >= rows12.size()) {
            return null;
        }

        // Reached only after the range check; a non-TableInfo2 element throws ClassCastException
        // here.
        TableInfo2 tableInfo = (TableInfo2) rows12.get(rowIndex);

        if (columnIndex == 0) {
            return tableIcon;
        } else if (columnIndex == 1) {
            // An empty or null schema is shown as "postgres".
            if (tableInfo._schema == null || tableInfo._schema.length() == 0) {
                return "postgres";
            } else {
                return tableInfo._schema;
            }

        } else if (columnIndex == 2) {
            return tableInfo._name;
        }

        return "";
    }

    /**
     * Example: with two rows, getValueAt(1, 1) on a row whose schema is empty returns postgres,
     * and getValueAt(2, 1) returns null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows122 != null) {
            return getValueFor(rows122, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * No-op. Together with isCellEditable and acceptValue, this keeps the table read-only.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Always false, so no value is accepted for any cell.
     */
    public boolean acceptValue(int rowIndex, int columnIndex, Object aValue) {
        return false;
    }

    public void beginLoading() {
        busy = true;
    }

    public void endLoading() {
        busy = false;
    }

    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }

    static {
        // One column model shared by every instance. Column order here must match the indexes in
        // getValueFor and getColumnClass.
        COLUMNS = new DefaultTableColumnModel();

        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        COLUMNS.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("PGSystemViewsModel.columnOwner", "Owner"));
        tc.setPreferredWidth(100);
        COLUMNS.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("PGSystemViewsModel.columnName", "Name"));
        tc.setPreferredWidth(225);
        COLUMNS.addColumn(tc);
    }
}
