/*
 * Read-only Swing table model that shows one LockInfo per row in seven columns. The column layout
 * is set up once in a static column model shared by every instance. Column count, header text and
 * the column model given to the table all come from that shared model. getValueAt passes the row
 * list to cellValue, which maps each column to a LockInfo field. Edits are refused: isCellEditable
 * and canSetValue return false, and setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LockProcessTableModel extends RowListTableModel {
    /**
     * Built once in the static block below. The order of the addColumn calls fixes the column
     * indexes that getColumnClass and cellValue test.
     */
    private static final DefaultTableColumnModel cm;
    private ArrayList rows;
    private boolean suspended;
    private ImageIcon lockIcon;

    public LockProcessTableModel(ArrayList r) {
        // The names array passed up holds only nulls and is sized to the column count; the visible
        // headers come from getColumnName instead.
        super(new String[LockProcessTableModel.cm.getColumnCount()], r);
        rows = null;
        suspended = false;
        // One icon object, shown in column 0 of every row.
        lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSPROCESS");
        rows = r;
    }

    @Override
    public int getRowCount() {
        // A null list reads as zero rows.
        int result = 0;
        if (rows != null) {
            result = rows.size();
        }
        return result;
    }

    @Override
    public Class getColumnClass(int column) {
        // Column 0 renders as an icon and columns 1 to 6 as text; any other index yields null.
        if (column == 0) {
            return ImageIcon.class;
        }
        if (column == 1) {
            return String.class;
        }
        if (column == 2) {
            return String.class;
        }
        if (column == 3) {
            return String.class;
        }
        if (column == 4) {
            return String.class;
        }
        if (column == 5) {
            return String.class;
        }
        if (column == 6) {
            return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return LockProcessTableModel.cm.getColumnCount();
    }

    @Override
    public String getColumnName(final int column) {
        return (String) LockProcessTableModel.cm.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(final int row, final int column) {
        return false;
    }

    /**
     * The list is passed in rather than read from the field, so any list of LockInfo can be
     * rendered. A null list or an out-of-range row gives null.
     */
    public Object cellValue(final Object oList, final int row, final int column) {
        ArrayList list = (ArrayList) oList;
        if (list == null || row < 0 || row >= list.size()) {
            return null;
        }
        // Each element must be a LockInfo, or the cast throws ClassCastException.
        final LockInfo li = (LockInfo) list.get(row);

        if (column == 0) {
            return lockIcon;
        }
        if (column == 1) {
            return li.objectName;
        }

        // A null or empty moduleName is shown as SchemaStrings.local instead: a LockInfo whose
        // moduleName is "" displays that value in column 2.
        if (column == 2) {
            final String mn = li.moduleName;
            if (mn == null || mn.equals("")) {
                return SchemaStrings.local;
            }
            return li.moduleName;
        } else {
            if (column == 3) {
                return li.terminal;
            }
            if (column == 4) {
                return li.actionName;
            }
            if (column == 5) {
                return li._type;
            }
            if (column == 6) {
                return li.lockMode;
            }
            // Indexes past 6 give an empty string, while getColumnClass gives null for the same
            // indexes.
            return "";
        }
    }

    @Override
    public Object getValueAt(final int row, final int column) {
        Object ret = null;
        if (rows != null) {
            ret = cellValue(rows, row, column);
        }
        return ret;
    }

    /**
     * Writes are ignored, which matches isCellEditable returning false for every cell.
     */
    @Override
    public void setValueAt(final Object value, final int row, final int column) {
    }

    public boolean canSetValue(final int row, final int column, final Object value) {
        return false;
    }

    /**
     * suspend and resume only set and clear the suspended flag.
     */
    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return LockProcessTableModel.cm;
    }

    static {
        // Seven columns, in order: an unlabelled 20-pixel icon column, then Session ID, Host,
        // Login, Status, Lock Type and Mode Held, with headers looked up through Messages by key.
        cm = new DefaultTableColumnModel();
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        LockProcessTableModel.cm.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSLockProcessModel.columnSessionID", "Session ID"));
        col.setPreferredWidth(100);
        LockProcessTableModel.cm.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSLockProcessModel.columnHost", "Host"));
        col.setPreferredWidth(150);
        LockProcessTableModel.cm.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSLockProcessModel.columnLogin", "Login"));
        col.setPreferredWidth(200);
        LockProcessTableModel.cm.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSLockProcessModel.columnStatus", "Status"));
        col.setPreferredWidth(100);
        LockProcessTableModel.cm.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSLockProcessModel.columnLockType", "Lock Type"));
        col.setPreferredWidth(100);
        LockProcessTableModel.cm.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSLockProcessModel.columnModeHeld", "Mode Held"));
        col.setPreferredWidth(100);
        LockProcessTableModel.cm.addColumn(col);
    }
}
