/*
 * A read-only table model over a list of RecordData process entries, with seven columns: icon,
 * numeric process ID, user, database, current query, address and numeric port. Headers and widths
 * live in one static column model shared by all instances. Rows and cells are read straight from
 * the list given to the constructor, and every edit is refused or ignored.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ProcessTableModel extends RowListTableModel {

    /**
     * Filled by the static block during class initialization, so it already holds seven columns
     * when a constructor runs.
     */
    private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    public ProcessTableModel(ArrayList processes) {
        // Passes an array of seven null entries, sized from the shared column model.
        super (new String[columnModel.getColumnCount()], processes);
        this.processes = processes;
    }

    /**
     * The same list given to super; a null list gives zero rows.
     */
    private ArrayList processes = null;
    private boolean enabled = false;
    private ImageIcon processIcon = EditorResources.getIcon("TREE_CONN_PROCESS");

    public int getRowCount() {
        int count = 0;
        if (processes != null)
          count = processes.size();
        return count;
    }

    /**
     * ImageIcon makes a JTable draw column 0 as an icon; columns 1 and 6 are reported as Integer
     * to match the parsed values.
     */
    public Class getColumnClass(int column) {
        if (column == 0)
            return ImageIcon.class;
        if (column == 1)
            return Integer.class;
        else if (column == 2)
            return String.class;
        else if (column == 3)
            return String.class;
        else if (column == 4)
            return String.class;
        else if (column == 5)
            return String.class;
        else if (column == 6)
            return Integer.class;
        return null;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public Object getCellValue(Object data, int row, int column) {
        ArrayList list = (ArrayList)data;
        if (list == null || row < 0 || row >= list.size())
            return null;
        // List elements must be RecordData, or the cast throws ClassCastException.
        RecordData info = (RecordData)list.get( row );
        if (column == 0)
            return processIcon;
        else if (column == 1) {
            Integer idx = null;
            try {
                // "1234" becomes 1234; a null or non-numeric ID is caught and shown as an empty
                // (null) cell.
                idx = Integer.valueOf(info.processId);
            } catch (Exception e) {}
            return idx;
        }
        else if (column == 2)
            return info.user;
        else if (column == 3)
            return info.database;
        else if (column == 4)
            return info.currentQuery;
        else if (column == 5)
            return info.address;
        else if (column == 6) {
            Integer port = null;
            try {
                // Parsed the same way as the process ID, so a bad port gives a null cell.
                port = Integer.valueOf(info.port);
            } catch (Exception e) {}
            return port;
        }
        // Indices outside 0 to 6 give an empty string.
        return "";
    }

    public Object getValueAt(int row, int column) {
        if (processes != null) {
            return getCellValue(processes, row, column);
        }
        return null;
    }

    /**
     * Ignored, since no cell is editable.
     */
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean acceptsValue(int row, int column, Object value) {
        return false;
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    static {
        TableColumn column = new TableColumn();
        // Blank, narrow header for the icon column.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGProcessInfoModel.columnProcessID", "Process ID"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGProcessInfoModel.columnUser", "User"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGProcessInfoModel.columnDatabase", "Database"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGProcessInfoModel.columnCurrentQuery", "Current Query"));
        column.setPreferredWidth(200);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGProcessInfoModel.columnAddress", "Address"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGProcessInfoModel.columnPort", "Port"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);
    }
}
