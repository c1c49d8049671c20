/*
 * Displays a list of RecordData session entries as a read-only seven-column Swing table: an icon,
 * the process id as an Integer, then host, port, user, database and command. One static column
 * model, filled in the static block, provides the count, the header names and the model returned
 * by getColumnModel for every instance. getValueAt forwards the kept list to getCellValue, which
 * bounds-checks the row, casts the element and picks a field by column index. The process id is
 * converted to an Integer as it is read. Edits are ignored, and freeze and unfreeze only toggle a
 * flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A read-only table of RecordData rows. The seven columns are shared by all instances.
 */
public class MyProcessInfoTableModel extends RowListTableModel {

    /**
     * The column order here must match the indexes used in getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    /**
     * Null is allowed and reads as zero rows and null cells.
     */
    private ArrayList rows = null;
    /**
     * Set by freeze and cleared by unfreeze.
     */
    private boolean frozen = false;
    /**
     * One icon instance is returned for every row.
     */
    private ImageIcon processIcon = EditorResources.getIcon("TREE_CONN_PROCESS");

    static {
        // Icon column
        TableColumn iconCol = new TableColumn();
        // The icon column gets a blank String header rather than null, so the cast in
        // getColumnName holds for index 0.
        iconCol.setHeaderValue(" ");
        iconCol.setPreferredWidth(20);
        COLUMNS.addColumn(iconCol);

        // Process ID column
        TableColumn idCol = new TableColumn();
        // Each header is looked up once, at class load, and is shared by all instances.
        String processId = Messages.get("MyProcessInfoModel.columnProcessID", "Process ID");
        idCol.setHeaderValue(processId);
        idCol.setPreferredWidth(100);
        COLUMNS.addColumn(idCol);

        // Host column
        TableColumn hostCol = new TableColumn();
        String host = Messages.get("MyProcessInfoModel.columnHost", "Host");
        hostCol.setHeaderValue(host);
        hostCol.setPreferredWidth(100);
        COLUMNS.addColumn(hostCol);

        // Port column
        TableColumn portCol = new TableColumn();
        String port = Messages.get("MyProcessInfoModel.columnPort", "Port");
        portCol.setHeaderValue(port);
        portCol.setPreferredWidth(90);
        COLUMNS.addColumn(portCol);

        // User column
        TableColumn userCol = new TableColumn();
        String user = Messages.get("MyProcessInfoModel.columnUser", "User");
        userCol.setHeaderValue(user);
        userCol.setPreferredWidth(90);
        COLUMNS.addColumn(userCol);

        // Database column
        TableColumn databaseCol = new TableColumn();
        String database = Messages.get("MyProcessInfoModel.columnDatabase", "Database");
        databaseCol.setHeaderValue(database);
        databaseCol.setPreferredWidth(100);
        COLUMNS.addColumn(databaseCol);

        // Command column
        TableColumn commandCol = new TableColumn();
        String command = Messages.get("MyProcessInfoModel.columnCommand", "Command");
        commandCol.setHeaderValue(command);
        commandCol.setPreferredWidth(110);
        COLUMNS.addColumn(commandCol);
    }

    public MyProcessInfoTableModel(ArrayList sessions) {
        // Passes blank names, one per column. The shown names come from getColumnName.
        super(new String[COLUMNS.getColumnCount()], sessions);
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in the
        // table.
        this.rows = sessions;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows.
        int rowCount = 0;
        if (rows != null) {
            rowCount = rows.size();
        }
        return rowCount;
    }

    /**
     * Column 0 holds the icon, column 1 an Integer, and columns 2 to 6 Strings. Any other index
     * gives null.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return Integer.class;
        } else if (columnIndex == 2) {
            return String.class;
        } else if (columnIndex == 3) {
            return String.class;
        } else if (columnIndex == 4) {
            return String.class;
        } else if (columnIndex == 5) {
            return String.class;
        } else if (columnIndex == 6) {
            return String.class;
        } else {
            return null;
        }
    }

    @Override
    public int getColumnCount() {
        // Always 7, taken from the shared model.
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // The cast holds because the static block stores only String headers.
        return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // False for every cell, so a JTable never opens an editor.
        return false;
    }

    /**
     * Returns null for a null list or an out-of-range row, and "" for a column past 6. Each
     * element must be a RecordData.
     */
    public Object getCellValue(Object data, int rowIndex, int columnIndex) {
        // For example, with a one-element list whose processId is 42, column 1 returns Integer 42
        // and column 3 returns the port as stored. Row 1 returns null.
        ArrayList list = (ArrayList) data;
        if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
            // This cast is outside the try below. An element that is not a RecordData therefore
            // throws ClassCastException to the caller.
            RecordData session = (RecordData) list.get(rowIndex);
            if (columnIndex == 0) {
                return processIcon;
            } else if (columnIndex == 1) {
                // Column 1 is declared Integer, so the process id is converted to match. If
                // conversion fails, the cell is null.
                Object spid = null;
                try {
                    spid = Integer.valueOf(session.processId);
                } catch (Exception ex) {
                    // ignore
                }
                return spid;
            } else if (columnIndex == 2) {
                // Columns 2 to 6 return the session fields as stored, without conversion.
                return session.host;
            } else if (columnIndex == 3) {
                return session.port;
            } else if (columnIndex == 4) {
                return session.user;
            } else if (columnIndex == 5) {
                return session.database;
            } else if (columnIndex == 6) {
                return session.command;
            } else {
                return "";
            }
        } else {
            return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows != null) {
            // A null list gives null here without calling getCellValue.
            return getCellValue(rows, rowIndex, columnIndex);
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // No-op
    }

    /**
     * Refuses every value, in line with isCellEditable.
     */
    public boolean isEditableAt(int rowIndex, int columnIndex, Object data) {
        return false;
    }

    /**
     * Only sets the flag. Rows and columns are left unchanged.
     */
    public void freeze() {
        frozen = true;
    }

    public void unfreeze() {
        frozen = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // The shared static instance, so width or order changes made through it reach every table
        // using this class.
        return COLUMNS;
    }
}
