/*
 * Read-only table model for a list of DbPackage rows. One static column model, built once in the
 * static initializer, supplies the six headers and widths for every instance. Column count, names
 * and classes all follow it. getValueAt passes the row list to valueOfCell, which maps each column
 * index to the icon or a DbPackage field.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * Table model listing DB2 for i packages.
 */

public class Db2iPackagesTableModel extends RowListTableModel {

    /**
     * Shared by all instances; its column count also sizes the header array passed to the
     * superclass.
     */
    private static final javax.swing.table.DefaultTableColumnModel columnModel;

    private ArrayList rowList = null;

    private boolean loading = false;

    private ImageIcon packageIcon;

    public Db2iPackagesTableModel(ArrayList rows) {
        // columnModel is already built here, because the static initializer runs before any
        // constructor.
        super(new String[columnModel.getColumnCount()], rows);
        packageIcon = EditorResources.getIcon("TREE_CONN_PACKAGE");
        // Only the reference is stored, so the row count and cell values follow later changes to
        // the list; a null list gives zero rows.
        rowList = rows;
    }

    @Override
    public int getRowCount() {
        int rc = 0;
        if (rowList != null) {
            rc = rowList.size();
        }
        return rc;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Any index outside 0 to 5 returns null.
        Class rc = null;

        if (columnIndex == 0) {
            rc = ImageIcon.class;
        } else if (columnIndex == 1) {
            rc = java.lang.String.class;
        } else if (columnIndex == 2) {
            rc = java.lang.String.class;
        } else if (columnIndex == 3) {
            rc = java.lang.String.class;
        } else if (columnIndex == 4) {
            rc = java.lang.String.class;
        } else if (columnIndex == 5) {
            rc = java.sql.Timestamp.class;
        }

        return rc;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Returns null for a null list or a row outside 0 to size-1, and an empty string for any
     * column past 5. Each row must be a DbPackage, or the cast throws ClassCastException.
     */
    public Object valueOfCell(Object rt, int row, int column) {
        ArrayList rows = (ArrayList) rt;

        if ((rows == null) || (row < 0) || (row >= rows.size())) {
            return null;
        }

        DbPackage element = (DbPackage) rows.get(row);

        // This column order must match the static initializer and getColumnClass: icon, schema,
        // name, program schema, program name, created.
        if (column == 0) {
            // Icon column
            return packageIcon;
        } else if (column == 1) {
            return element._schema;
        } else if (column == 2) {
            return element.packageName;
        } else if (column == 3) {
            return element.specOwner;
        } else if (column == 4) {
            return element.bodyOwner;
        } else if (column == 5) {
            return element.createTime;
        } else {
            return "";
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowList != null) {
            return valueOfCell(rowList, rowIndex, columnIndex);
        } else {
            return null;
        }
    }

    /**
     * Edits are ignored; with isCellEditable and acceptsValue both returning false, the model
     * cannot be changed through the table.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean acceptsValue(int row, int column, Object o) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public javax.swing.table.TableColumnModel getColumnModel() {
        return columnModel;
    }

    static {
        // Columns are added in display order; index 0 is the unnamed 20-pixel icon column.
        columnModel = new javax.swing.table.DefaultTableColumnModel();

        javax.swing.table.TableColumn column;
        // Column 1 -- icon
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        // Column 2 -- Schema
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("DB2iPackagesModel.columnSchema", "Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        // Column 3 -- Name
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("DB2iPackagesModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        // Column 4 -- Program Schema
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("DB2iPackagesModel.columnProgramSchema", "Program Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        // Column 5 -- Program Name
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("DB2iPackagesModel.columnProgramName", "Program Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        // Column 6 -- Created
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("DB2iPackagesModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }
}
