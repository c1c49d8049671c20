/*
 * Supplies a Swing table with RecordData rows as five read-only columns: an icon, a numeric
 * process id, user, host and state. Headers and widths live in one static column model, built when
 * the class loads and read by getColumnCount, getColumnName and getColumnModel. getValueAt does
 * its own row check and reads fields straight from the list. It converts processId so the value
 * matches the Integer class that getColumnClass reports for that column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A read-only table of the Informix sessions that SessionQuery lists, one RecordData a row. The
 * five columns are shared by all instances.
 */
public class InfProcessInfoTableModel extends RowListTableModel {

    /**
     * Static, so every instance shares these five columns, and getColumnModel returns this same
     * object.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    /**
     * Null reads as zero rows and null cells.
     */
    private ArrayList rows = null;
    /**
     * Looked up per instance. Column 0 of every row returns this object.
     */
    private ImageIcon processIcon = EditorResources.getIcon("TREE_CONN_PROCESS");

    static {
        TableColumn iconCol = new TableColumn();
        iconCol.setHeaderValue(" ");
        iconCol.setPreferredWidth(20);
        COLUMNS.addColumn(iconCol);

        TableColumn idCol = new TableColumn();
        idCol.setHeaderValue(Messages.get("InfProcessInfoModel.columnProcessID", "Process ID"));
        idCol.setPreferredWidth(100);
        COLUMNS.addColumn(idCol);

        TableColumn userCol = new TableColumn();
        userCol.setHeaderValue(Messages.get("InfProcessInfoModel.columnUser", "User"));
        userCol.setPreferredWidth(90);
        COLUMNS.addColumn(userCol);

        TableColumn hostCol = new TableColumn();
        hostCol.setHeaderValue(Messages.get("InfProcessInfoModel.columnHost", "Host"));
        hostCol.setPreferredWidth(100);
        COLUMNS.addColumn(hostCol);

        TableColumn stateCol = new TableColumn();
        stateCol.setHeaderValue(Messages.get("InfProcessInfoModel.columnState", "State"));
        stateCol.setPreferredWidth(200);
        COLUMNS.addColumn(stateCol);
    }

    public InfProcessInfoTableModel(ArrayList sessions) {
        // Five null entries, sized from the shared model, which is already filled because class
        // initialisation precedes construction.
        super(new String[COLUMNS.getColumnCount()], sessions);
        this.rows = sessions;
    }

    @Override
    public int getRowCount() {
        return rows != null ? rows.size() : 0;
    }

    /**
     * Column 0 holds the icon, column 1 an Integer, and the others Strings.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        // There is no upper bound here: index 9 also reports String, while getColumnName would
        // throw for it.
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return Integer.class;
        }
        return String.class;
    }

    @Override
    public int getColumnCount() {
        // Always 5, from the shared model.
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // The index must be 0 to 4, or getColumn throws.
        return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Example: with three sessions, row 3 or row -1 returns null before any cast.
        if (rows == null || rowIndex < 0 || rowIndex >= rows.size()) {
            return null;
        }
        // Elements must be RecordData, or the cast throws.
        RecordData session = (RecordData) rows.get(rowIndex);
        if (columnIndex == 0) {
            return processIcon;
        } else if (columnIndex == 1) {
            // The session id is converted to match the Integer column; a failed conversion leaves
            // the cell empty.
            try {
                return Integer.valueOf(session.processId);
            } catch (Exception ex) {
                return null;
            }
        } else if (columnIndex == 2) {
            return session.user;
        } else if (columnIndex == 3) {
            return session.host;
        } else if (columnIndex == 4) {
            return session.state;
        }
        // On a valid row, only indexes past 4 reach here.
        return "";
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // No-op
    }

    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }
}
