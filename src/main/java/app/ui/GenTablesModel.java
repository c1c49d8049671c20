/*
 * Serves TableInfo2 entries to a Swing table as rows of icon, schema and table name. A static
 * column model is built once at class load and holds the headers and preferred widths, and its
 * size sets the column count for every instance. getValueAt hands the stored list to getCellValue,
 * which checks the row index before it casts the element and reads its fields. startLoading and
 * stopLoading only toggle a flag, and writes through setValueAt or acceptsValue change nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model listing TableInfo2 rows as icon, owner and name.
 */
public class GenTablesModel extends RowListTableModel
{

    /**
     * Shared by all instances; the static block fixes three columns: a narrow icon column with a
     * blank header, then Owner and Name.
     */
    private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

    static {
        // Column 0 holds only the icon, so it gets a single-space header and a width of 20.
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        COLUMN_MODEL.addColumn(tc);

        tc = new TableColumn();
        // Header text comes from Messages with "Owner" as the fallback, and the name column below
        // is set up the same way.
        tc.setHeaderValue(Messages.get("GenTablesModel.columnOwner", "Owner"));
        tc.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("GenTablesModel.columnName", "Name"));
        tc.setPreferredWidth(225);
        COLUMN_MODEL.addColumn(tc);
    }

    private ArrayList tables;
    private boolean loading;
    private ImageIcon tableIcon;

    /**
     * The list reference is stored as passed, so changes the caller makes to that list later show
     * up in getRowCount and getValueAt.
     */
    public GenTablesModel(ArrayList tables) {
        // The superclass gets a name array sized to the column count, with all entries null.
        super(new String[COLUMN_MODEL.getColumnCount()], tables);
        this.tables = null;
        this.loading = false;
	// One icon is loaded per instance and shared by the first cell of every row.
	this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES"); 
        this.tables = tables;
    }

    @Override
    public int getRowCount() {
        // A null list yields zero rows instead of throwing NullPointerException.
        int result = 0;
        if (tables != null) {
            result = tables.size();
        }
        return result;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Indexes past 2 return null.
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return String.class;
        } else if (columnIndex == 2) {
            return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return COLUMN_MODEL.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // The header value is cast, so every header must stay a String; the icon column returns
        // its one-space header.
        return (String)COLUMN_MODEL.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Returns null for a null list or an out-of-range row, so a stale index during reload shows as
     * empty rather than throwing.
     */
    public Object getCellValue(Object list, int rowIndex, int columnIndex) {
        Object result = null;
        ArrayList objectsList = (ArrayList) list;
        if (objectsList == null || rowIndex < 0 || rowIndex >= objectsList.size()) {
            return null;
        }
        // Elements must be TableInfo2; any other type throws ClassCastException here.
        TableInfo2 tableDefn = (TableInfo2)objectsList.get(rowIndex);
        if (columnIndex == 0) {
            result = this.tableIcon;
        } else if ( columnIndex == 1) {
            result = tableDefn._schema;  // "OWNER" display
        } else if ( columnIndex == 2) {
            result = tableDefn._name;  // "NAME" display
        } else {
            // Columns past 2 give an empty string, while a bad row gives null.
            result = "";
        }
        return result;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (tables != null) {
            return getCellValue(tables, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Edits are ignored because cells are never editable.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public boolean acceptsValue(int rowIndex, int columnIndex, Object newValue) {
        // Always refuses, in line with isCellEditable.
        return false;
    }

    /**
     * Sets the loading flag only; nothing else changes.
     */
    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        // Clears the flag that startLoading sets, and does nothing else.
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return GenTablesModel.COLUMN_MODEL;
    }

}
