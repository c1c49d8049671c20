/*
 * Read-only table model that lists TableInfo2 entries from a caller-supplied list in five columns:
 * an icon, the table name, its schema, a fixed type string and an empty created-date cell. Column
 * count, headers and preferred widths come from one static DefaultTableColumnModel that is filled
 * in once when the class loads. Every instance therefore shares the same column definitions. The
 * list passed to the constructor is kept by reference and read on every getRowCount and getValueAt
 * call, so later changes to it show up without a new model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConnectionTablesModel extends RowListTableModel {
    /**
     * Shared by all instances and returned as-is by getColumnModel, so changing a width or header
     * on one table affects every table using this model. The static initializer runs before the
     * static block below, so the instance already exists when columns are added.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean frozen = false;
    private ImageIcon connectionIcon;

    public ConnectionTablesModel(ArrayList rows) {
        // Class initialization has already added the five columns, so this passes an array of five
        // null names. The visible headers come from getColumnName instead.
        super(new String[columnModel.getColumnCount()], rows);
        this.connectionIcon = EditorResources.getIcon("TREE_CONN_TABLES");
        this.rows = rows;
    }

    /**
     * A null list gives an empty table rather than an exception.
     */
    @Override
    public int getRowCount() {
        int count = 0;
        if (this.rows != null) {
            count = this.rows.size();
        }

        return count;
    }

    /**
     * Column 0 is typed ImageIcon so a JTable renders it as an image. Columns 1 to 4 are strings,
     * and any other index yields null.
     */
    @Override
    public Class getColumnClass(int column) {
        if (column == 0) {
            return ImageIcon.class;
        } else if (column == 1) {
            return String.class;
        } else if (column == 2) {
            return String.class;
        } else if (column == 3) {
            return String.class;
        } else {
            return column == 4 ? String.class : null;
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Returns null for a null list or a row outside 0..size-1. Otherwise the element must be a
     * TableInfo2. Column 3 is the same SchemaStrings.user constant for every row, and column 4 and
     * any higher index give an empty string.
     */
    public Object getCellValue(Object data, int row, int column) {
        ArrayList list = (ArrayList) data;
        if (list != null && row >= 0 && row < list.size()) {
            TableInfo2 table = (TableInfo2) list.get(row);
            if (column == 0) {
                return this.connectionIcon;
            } else if (column == 1) {
                return table._name;
            } else if (column == 2) {
                return table._schema;
            } else if (column == 3) {
                return SchemaStrings.user;
            } else {
                return column == 4 ? "" : "";
            }
        } else {
            return null;
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        return this.rows != null ? this.getCellValue(this.rows, row, column) : null;
    }

    /**
     * Ignores all edits, which matches isCellEditable returning false everywhere.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean canEditCell(int row, int column, Object value) {
        return false;
    }

    public void freeze() {
        this.frozen = true;
    }

    public void unfreeze() {
        this.frozen = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    static {
        // Builds the five columns in display order: a blank-headed 20-pixel icon column, then Name
        // 225, Owner 100, Type 90 and Created Date 110. Header text comes from Messages keys.
        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyCurrentActivityModel.columnName", "Name"));
        column.setPreferredWidth(225);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyCurrentActivityModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyCurrentActivityModel.columnType", "Type"));
        column.setPreferredWidth(90);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyCurrentActivityModel.columnCreatedDate", "Created Date"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);
    }
}
