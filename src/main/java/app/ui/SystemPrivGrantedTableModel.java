/*
 * Read-only table model for a list of DbObjectRef2 rows. A static three-column model, shared by
 * all instances, supplies the headers, widths and column count, and getValueAt routes through
 * valueOfCell. The third column turns each row's numeric kind into a privilege label.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * Read-only table of granted system privileges. Every row must be a DbObjectRef2, or valueOfCell
 * throws ClassCastException.
 */
public class SystemPrivGrantedTableModel extends RowListTableModel {
    private static final javax.swing.table.DefaultTableColumnModel columnModel;
    private ArrayList rowList = null;
    private boolean loading = false;
    /**
     * Loaded once per instance by the field initializer, which runs before the constructor body.
     */
    private ImageIcon privIcon = EditorResources.getIcon("TREE_CONN_SYSPRIVGRANTED");

    public SystemPrivGrantedTableModel(ArrayList r) {
        super(new String[columnModel.getColumnCount()], r);
        // Only the reference is stored, so the row count follows later changes to the list; a null
        // list gives zero rows.
        rowList = r;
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
        // Any index other than 0, 1 or 2 returns null.
        Class rc = null;

        if (columnIndex == 0) {
            rc = ImageIcon.class;
        } else if (columnIndex == 1) {
            rc = java.lang.String.class;
        } else if (columnIndex == 2) {
            rc = java.lang.String.class;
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

    public Object valueOfCell(Object rt, int row, int column) {
        ArrayList rows = (ArrayList) rt;

        // Returns null for a null list or an out-of-range row, and an empty string for any column
        // past 2.
        if ((rows == null) || (row < 0) || (row >= rows.size())) {
            return null;
        }

        DbObjectRef2 element = (DbObjectRef2) rows.get(row);

        if (column == 0) {
            return privIcon;
        } else if (column == 1) {
            // The Name column shows objectType.
            return element.objectType;
        } else if (column == 2) {
            // A kind of 0 shows SchemaStrings.noPrivileges, 1 shows "GRANT" and 2 shows "GRANT
            // GRANT". Any other value, such as 3 or -1, shows an empty string.
            switch (element.kind) {
                case 0: {
                    return SchemaStrings.noPrivileges;
                }

                case 1: {
                    return "GRANT";
                }

                case 2: {
                    return "GRANT GRANT";
                }

                default:
                    return "";
            }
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
     * Edits are ignored, matching isCellEditable and acceptsValue, which both return false.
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
        // This column order must stay in step with valueOfCell and getColumnClass: icon, name,
        // privilege.
        columnModel = new javax.swing.table.DefaultTableColumnModel();

        javax.swing.table.TableColumn column;
        // Column 1 -- icon
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        // Column 2 -- Name
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("OraSystemPrivGrantedModel.columnName", "Name"));
        column.setPreferredWidth(200);
        columnModel.addColumn(column);

        // Column 3 -- Privilege
        column = new javax.swing.table.TableColumn();
        column.setHeaderValue(Messages.get("OraSystemPrivGrantedModel.columnPriv", "Privilege"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }
}
