/*
 * Backs a read-only six-column Swing table of triggers, one TriggerDef per row, from the ArrayList
 * passed to the constructor. A static block fills one column model shared by all instances, which
 * supplies the column count and headers. A JTable calls getRowCount and getValueAt, and getValueAt
 * forwards the stored list to extractValue, which returns the icon, the trigger's _schema and
 * _name, its catalog and tableName, or its createTime. Writes are ignored and acceptsValue always
 * refuses.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SyAnyTriggersTableModel
    extends app.ui.RowListTableModel {

    /**
     * This column model is shared by every instance. Column headers come from it, not from the
     * array passed to super.
     */
    private static final DefaultTableColumnModel columnModel = new
        DefaultTableColumnModel();
    /**
     * The caller's list itself, which getRowCount and getValueAt read on every call.
     */
    private ArrayList rows48 = null;
    private boolean suspended = false;
    /**
     * Set in the constructor and returned as the same object for column 0 of every row.
     */
    private ImageIcon triggerIcon;

    static {
        TableColumn col = new TableColumn();
        // The blank header leaves the 20-pixel icon column untitled.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTriggersModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTriggersModel.columnName", "Name"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTriggersModel.columnTableOwner",
                                    "Table Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTriggersModel.columnTableName",
                                    "Table Name"));
        col.setPreferredWidth(125);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTriggersModel.columnCreated", "Created"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
    }

    public SyAnyTriggersTableModel(ArrayList rows48) {
        // The array holds six nulls, and only its length matters, since the headers come from
        // getColumnName.
        super(new String[columnModel.getColumnCount()], rows48);
        this.rows48 = rows48;
        this.triggerIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");
    }

    @Override
    public int getRowCount() {
        int count = 0;
        if (rows48 != null) {
            count = rows48.size();
        }
        return count;
    }

    /**
     * The column types must match the order used in extractValue and the static column model. An
     * unknown column returns null.
     */
    @Override
    public Class getColumnClass(int col) {
        if (col == 0) {
            return ImageIcon.class;
        }
        else if (col == 1) {
            return String.class;
        }
        else if (col == 2) {
            return String.class;
        }
        else if (col == 3) {
            return String.class;
        }
        else if (col == 4) {
            return String.class;
        }
        else if (col == 5) {
            // Timestamp extends java.util.Date, so a JTable uses its Date renderer for the Created
            // column.
            return Timestamp.class;
        }

        return null;
    }

    @Override
    public int getColumnCount() {
        // This is 6, the columns from the static block, unless a caller changes the shared model.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        // An index outside 0 to 5 makes getColumn throw ArrayIndexOutOfBoundsException, and every
        // header must be a String for the cast.
        return (String)columnModel.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Takes the whole row list plus an index. An index out of range, or a null list, gives null,
     * and an unknown column gives "".
     */
    public Object extractValue(Object row, int rowIndex, int colIndex) {
        // Any type other than ArrayList throws ClassCastException, while null passes to the check
        // below.
        ArrayList rowset = (ArrayList) row;
        if (rowset == null || rowIndex < 0 || rowIndex >= rowset.size()) {
            return null;
        }

        // Throws ClassCastException if an element is not a TriggerDef.
        TriggerDef trigger = (TriggerDef) rowset.get(rowIndex);
        if (colIndex == 0) {
            return triggerIcon;
        }
        else if (colIndex == 1) {
            return trigger._schema;
        }
        else if (colIndex == 2) {
            return trigger._name;
        }
        else if (colIndex == 3) {
            // Column 3 shows the trigger's catalog field under the "Table Owner" heading.
            return trigger.catalog;
        }
        else if (colIndex == 4) {
            return trigger.tableName;
        }
        else if (colIndex == 5) {
            return trigger.createTime;
        }

        return "";
    }


    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
         if (rows48 != null) {
        // For example, with three triggers, getValueAt(0, 4) returns the first trigger's tableName
        // and getValueAt(3, 4) returns null.
        return extractValue(rows48, rowIndex, colIndex);
        }

        return null;
    }

    /**
     * Every cell is read-only, so writes are ignored.
     */
    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    public boolean acceptsValue(int rowIndex, int colIndex, Object value) {
        return false;
    }

    public void suspendUpdates() {
        suspended = true;
    }

    public void resumeUpdates() {
        suspended = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
