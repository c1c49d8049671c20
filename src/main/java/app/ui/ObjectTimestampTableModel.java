/*
 * Presents a list of TableColumn2 entries as a read-only table with an icon, a name, a creation
 * timestamp and a last-altered timestamp. The COL_ constants give each column's index, and the
 * static column model shared by all instances defines the headers in that same order. getValueAt
 * passes the row list to cellValue, which returns the entry's raw fields without formatting.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing objects with their creation and last alter timestamps
 */
public class ObjectTimestampTableModel extends RowListTableModel {
    // These constants specify where in the table columns are
    private static final int COL_ICON = 0;
    /**
     * These indexes must match the order in which the static block adds columns; reordering one
     * without the other mislabels cells.
     */
    private static final int COL_NAME = 1;
    private static final int COL_CREATED = 2;
    private static final int COL_LAST_ALTERED = 3;

    private static final DefaultTableColumnModel columnModel;
    static {
        columnModel = new DefaultTableColumnModel();
        // Define columns in this table model
        TableColumn checkCol = new TableColumn();
        checkCol.setHeaderValue(" ");
        checkCol.setPreferredWidth(20);
        columnModel.addColumn(checkCol);

        TableColumn nameCol = new TableColumn();
        nameCol.setHeaderValue(Messages.get("TDViewColumnsModel.columnName", "Name"));
        nameCol.setPreferredWidth(175);
        columnModel.addColumn(nameCol);

        TableColumn createdCol = new TableColumn();
        createdCol.setHeaderValue(Messages.get("TDViewColumnsModel.columnCreateTimestamp", "Created"));
        createdCol.setPreferredWidth(120);
        columnModel.addColumn(createdCol);

        TableColumn lastAlteredCol = new TableColumn();
        lastAlteredCol.setHeaderValue(Messages.get("TDViewColumnsModel.columnLastAlterTimestamp", "Last Altered"));
        lastAlteredCol.setPreferredWidth(120);
        columnModel.addColumn(lastAlteredCol);

    }
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_COLUMN");

    public ObjectTimestampTableModel(ArrayList columnTable) {
        super(new String[columnModel.getColumnCount()], columnTable);
        this.rows = columnTable;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows.
        return (rows == null) ? 0 : rows.size();
    }

    @Override
    public Class getColumnClass(int column) {
        Class retVal = null;
        switch (column) {
            case COL_ICON:
                retVal = ImageIcon.class;
                break;
            case COL_NAME:
                retVal = String.class;
                break;
            case COL_CREATED:
                // Timestamp extends java.util.Date, so a JTable falls back to its Date renderer
                // for these columns unless one is registered for Timestamp.
                retVal = Timestamp.class;
                break;
            case COL_LAST_ALTERED:
                retVal = Timestamp.class;
                break;
        }
        return retVal;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        TableColumn tableColumn = columnModel.getColumn(column);
        return (tableColumn == null) ? null : (String) tableColumn.getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public Object cellValue(Object data, int row, int column) {
        Object value = null;
        // Any List is accepted; a null or non-list argument, or a row outside 0..size-1, gives
        // null.
        if (data != null && data instanceof List) {
            List col = (List) data;
            if (row >= 0 && row < col.size()) {
                TableColumn2 i = (TableColumn2) col.get(row);
                // An exception while reading a field is dropped and the cell stays null; an
                // unknown column index also leaves null.
                try {
                    switch (column) {
                        case COL_ICON:
                            value = icon;
                            break;
                        case COL_NAME:
                            value = i._name;
                            break;
                        case COL_CREATED:
                            // Timestamps are returned as stored, with no conversion and no default
                            // for null.
                            value = i.createTime;
                            break;
                        case COL_LAST_ALTERED:
                            value = i.alterTime;
                            break;
                    }
                } catch (Exception ignore) {
                }
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        return value;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // No null check here, because cellValue already returns null for a null list.
        return cellValue(rows, row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean acceptsValue(int row, int column, Object value) {
        return false;
    }

    public void beginLoad() {
        this.loading = true;
    }

    public void endLoad() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Shared static model, so every table built from this class shows the same headers and
        // preferred widths.
        return columnModel;
    }

}
