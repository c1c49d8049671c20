package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model of StoredProcedure rows: icon, schema, name and remarks.
 */
public class ProceduresTableModel extends RowListTableModel {

    //--------------- Column Info --------------------------------------

    // Management of data storage for the columns and cells in the table.
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();

    static {
        // The columns are shared by every instance; their order must match the indexes 0-3 used in
        // getColumnClass and getCellValue.
        TableColumn col;

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfProceduresModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfProceduresModel.columnName", "Name"));
        col.setPreferredWidth(150);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        // Column 3, headed Mode, is filled from proc.visibility in getCellValue.
        col.setHeaderValue(Messages.get("InfProceduresModel.columnMode", "Mode"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);
    }

    private ArrayList rows31 = null;
    private ImageIcon treeIcon;
    private boolean loading = false;

    public ProceduresTableModel(ArrayList data) {
        // The parent gets a String array of four nulls; the headers shown here come from
        // getColumnName.
        super(new String[COLUMNS.getColumnCount()], data);
        // rows31 refers to the caller's list, so changes to that list show up in getRowCount.
        this.rows31 = data;
        this.treeIcon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
    }

    //--------------- TableModel Methods --------------------------------------

    @Override
    public int getRowCount() {
        // A null list gives zero rows.
        return (rows31 != null) ? rows31.size() : 0;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0)
            return ImageIcon.class;
        if (columnIndex == 1)
            return String.class;
        if (columnIndex == 2)
            return String.class;
        if (columnIndex == 3)
            return String.class;
        // Any index above 3 has no class.
        return null;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // An index outside 0-3 makes DefaultTableColumnModel throw ArrayIndexOutOfBoundsException.
        return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Returns the cell value for a row of the given list of stored procedures.
     *
     * @param datui       list of stored procedures to be displayed in the table.
     * @param rowIndex    int the row currently being displayed in the table.
     * @param columnIndex int the column currently being shown in the table.
     * @return Object the cell value for the specified row and column, or null if the row is out of range.
     */
    public Object getCellValue(Object datui, int rowIndex, int columnIndex) {
        // datui must be an ArrayList of StoredProcedure or null; any other type throws
        // ClassCastException.
        ArrayList datosy = (ArrayList) datui;
        if (datosy == null || rowIndex < 0 || rowIndex >= datosy.size())
            return null;

        StoredProcedure proc = (StoredProcedure) datosy.get(rowIndex);

        if (columnIndex == 0) {
            return treeIcon;
        } else if (columnIndex == 1) {
            return proc._schema;
        } else if (columnIndex == 2) {
            return proc._name;
        } else if (columnIndex == 3) {
            return proc.visibility;
        } else {
            // Unknown columns give an empty string, while getColumnClass gives null for them.
            return "";
        }
    }

    /**
     * Getter method for a specific cell value.
     *
     * @param rowIndex    int row where the value lays.
     * @param columnIndex int column where the value lays.
     * @return Object the value in the specified cell.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows31 != null) {
            return getCellValue(rows31, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Edits are dropped silently; isCellEditable is always false anyway.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Tells whether a value can be set at the specified row and column; this model never allows it.
     *
     * @param rowIndex    int row where the value lays.
     * @param columnIndex int column where the value lays.
     * @param value       object value that would be set.
     * @return boolean always false.
     */
    public boolean canSetValue(int rowIndex, int columnIndex, Object value) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Every instance returns the same static column model.
        return COLUMNS;
    }
}
