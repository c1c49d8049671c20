/*
 * Read-only Swing table model showing process or session rows, each a RecordData, from a list it
 * holds by reference. Seven columns come from one static column model shared by all instances,
 * built once in the static block. Whose indexes are the COL_ constants. getValueAt delegates to
 * getCellValue, which picks a RecordData field by column index; the icon column shows the same
 * icon on every row. Edits are refused and setValueAt does nothing.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ProcessInfoModel extends RowListTableModel {

    private static final int COL_ICON = 0;
    private static final int COL_SESSION_ID = 1;
    private static final int COL_USER = 2;
    private static final int COL_DATABASE = 3;
    private static final int COL_ADDRESS = 4;
    private static final int COL_START_TIME = 5;
    private static final int COL_END_TIME = 6;
    /**
     * Static, so every ProcessInfoModel shares these columns; a column added here also needs a
     * COL_ constant and cases in getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        // Columns must be added in COL_ order, because the constants double as indexes into this
        // model. Each header comes from Messages with the English text as fallback.
        TableColumn col = new TableColumn();
        // The icon column gets a blank header and a narrow width.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("NCProcessInfoModel.columnSessionID", "Session ID"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("NCProcessInfoModel.columnUser", "User"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("NCProcessInfoModel.columnDatabase", "Database"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("NCProcessInfoModel.columnAddress", "Address"));
        col.setPreferredWidth(110);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("NCProcessInfoModel.columnStartTime", "Start Time"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("NCProcessInfoModel.columnEndTime", "End Time"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

    }
    /**
     * The same list object passed to the constructor; row count and cell values read from it
     * directly.
     */
    private ArrayList rows = null;
    private boolean busy = false;
    private ImageIcon icon = null;

    public ProcessInfoModel(ArrayList list) {
        // The superclass gets an array of seven null names; the real headers are served by
        // getColumnName from the static column model.
        super(new String[columnModel.getColumnCount()], list);
        icon = EditorResources.getIcon("TREE_CONN_PROCESS");
        rows = list;
    }

    @Override
    public int getRowCount() {
        // A null list yields zero rows instead of failing.
        int count = 0;
        if (rows != null) {
            count = rows.size();
        }
        return count;
    }

    @Override
    public Class getColumnClass(int param) {
        // An index outside the seven columns leaves the class null.
        Class ret = null;
        switch (param) {
            case COL_ICON:
                ret = ImageIcon.class;
                break;

            case COL_SESSION_ID:
            case COL_DATABASE:
            case COL_ADDRESS:
            case COL_USER:
                ret = String.class;
                break;
            case COL_START_TIME:
            case COL_END_TIME:
                ret = Timestamp.class;
                break;
        }
        return ret;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        TableColumn col = columnModel.getColumn(column);
        return col == null ? null : (String) col.getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int columnNum) {
        return false;
    }

    public Object getCellValue(Object dataObj, int row, int col) {
        // A null or non-List source, or a row outside 0..size-1, yields null instead of throwing.
        if (dataObj == null || !(dataObj instanceof List)) {
            return null;
        }
        List dataList = (List) dataObj;
        if (row < 0 || row >= dataList.size()) {
            return null;
        }

        Object value = null;
        RecordData data = (RecordData) dataList.get(row);
        // A null element makes the field read throw; the exception is swallowed, so every column
        // gives null except the icon column, which still returns the icon.
        try {
            switch (col) {
                case COL_ICON:
                    value = icon;
                    break;

                case COL_SESSION_ID:
                    value = data.sessionId;
                    break;

                case COL_USER:
                    value = data.user;
                    break;

                case COL_DATABASE:
                    value = data.database;
                    break;

                case COL_ADDRESS:
                    value = data.address;
                    break;

                case COL_START_TIME:
                    value = data.startTime;
                    break;

                case COL_END_TIME:
                    value = data.endTime;
                    break;
            }
        } catch (Exception e) {
        }

        return value;
    }

    @Override
    public Object getValueAt(int row, int col) {
        return getCellValue(rows, row, col);
    }

    @Override
    public void setValueAt(Object param1, int param2, int param3) {
    }

    /**
     * Always reports failure, matching isCellEditable returning false for every cell.
     */
    public boolean setCellValue(int row, int col, Object param) {
        return false;
    }

    public void startLoading() {
        busy = true;
    }

    public void stopLoading() {
        busy = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model, the same one behind getColumnCount and getColumnName.
        return this.columnModel;
    }
}
