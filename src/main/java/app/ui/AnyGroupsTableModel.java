package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for displaying any groups
 */
public class AnyGroupsTableModel extends RowListTableModel {

    /**
     * The columns
     */
    private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

    // Initialize columns
    static {

        // Type icon
        TableColumn col = new TableColumn();
        // Column order in this block fixes the indexes used by getColumnClass and getCellValue: 0
        // icon, 1 name, 2 resource, 3 DB and 4 schedule authority. A one-space header leaves the
        // icon column's title blank, and 20 pixels only needs to fit the icon.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        COLUMN_MODEL.addColumn(col);

        // Name
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyGroupsModel.columnName", "Name"));
        col.setPreferredWidth(225);
        COLUMN_MODEL.addColumn(col);

        // Resource Authority
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyGroupsModel.columnResourceAuth", "Resource Authority"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);

        // DB Authority
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyGroupsModel.columnDBAuth", "DB Authority"));
        col.setPreferredWidth(110);
        COLUMN_MODEL.addColumn(col);

        // Schedule Authority
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyGroupsModel.columnScheduleAuth", "Schedule Authority"));
        col.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(col);
    }

    /**
     * The edit flag
     */
    private boolean busy = false;

    /**
     * Repository tree icon
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_ROLES");

    //
    // Data to display
    //

    /**
     * The list of rows
     */
    private ArrayList rowList = null;

    /**
     * The superclass gets an array of empty header names sized to the column count, because the
     * real headers come from getColumnName. rowList keeps the caller's own list, and this class
     * never copies it.
     */
    public AnyGroupsTableModel(ArrayList data) {
        super(new String[COLUMN_MODEL.getColumnCount()], data);
        rowList = data;
    }

    /**
     * Get the number of rows
     *
     * @return the row count
     */
    @Override
    public int getRowCount() {
        // A null list gives zero rows rather than an exception.
        int count = 0;
        if (rowList != null)
            count = rowList.size();

        return count;
    }

    /**
     * Get the class of the column
     *
     * @param columnIndex the column index
     * @return the class
     */
    @Override
    public Class getColumnClass(int columnIndex) {

        // These indexes must follow the column order built in the static block. Any index outside
        // 0 to 4 gives null.
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
            return String.class;
        else if (columnIndex == 2)
            return String.class;
        else if (columnIndex == 3)
            return String.class;
        else if (columnIndex == 4)
            return String.class;
        else
            return null;
    }

    /**
     * Get the number of columns
     *
     * @return the column count
     */
    @Override
    public int getColumnCount() {
        return COLUMN_MODEL.getColumnCount();
    }

    /**
     * Get the name of the column
     *
     * @param columnIndex the column index
     * @return the name
     */
    @Override
    public String getColumnName(int columnIndex) {
        // An index outside the column model makes getColumn throw instead of returning null.
        TableColumn col = COLUMN_MODEL.getColumn(columnIndex);
        return (String) col.getHeaderValue();
    }

    /**
     * Determine if the table is editable
     *
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @return true if the cell is editable
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only. setValueAt and canEdit follow the same rule.
        return false;
    }

    /**
     * Get the cell value
     *
     * @param data        the list of rows
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @return the value
     */
    public Object getCellValue(Object data, int rowIndex, int columnIndex) {

        // Rows must be ServerRole objects, or the cast below throws. A null list or an
        // out-of-range row gives null rather than throwing.
        ArrayList rows = (ArrayList) data;
        if (rows == null) return null;
        if ((rowIndex < 0) || (rowIndex >= rows.size())) return null;

        ServerRole mapping = (ServerRole) rows.get(rowIndex);
        if (columnIndex == 0)
            return treeIcon;
        else if (columnIndex == 1)
            return mapping._name;
        else if (columnIndex == 2) {
            // Only an exact "Y" shows yes and an exact "N" shows no. Null, lowercase, padded or
            // any other value shows an empty cell.
            String enabled = mapping.resourceAuth;
            if (enabled == null)
                return "";
            else if (enabled.equals("Y"))
                return SchemaStrings.yes;
            else if (enabled.equals("N"))
                return SchemaStrings.no;
            else
                return "";
        } else if (columnIndex == 3) {
            // This uses the same Y/N rule as the resource authority column.
            String enabled = mapping.dbaAuth;
            if (enabled == null)
                return "";
            else if (enabled.equals("Y"))
                return SchemaStrings.yes;
            else if (enabled.equals("N"))
                return SchemaStrings.no;
            else
                return "";
        } else if (columnIndex == 4) {
            // This uses the same Y/N rule as the resource authority column.
            String enabled = mapping.scheduleAuth;
            if (enabled == null)
                return "";
            else if (enabled.equals("Y"))
                return SchemaStrings.yes;
            else if (enabled.equals("N"))
                return SchemaStrings.no;
            else
                return "";
        } else
            return "";
    }

    /**
     * Get the value at the specified indexes
     *
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @return the object at the specified indexes
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (rowList == null)
            return null;

        return getCellValue(rowList, rowIndex, columnIndex);
    }

    /**
     * Set the value for the cell at the specified indexes
     *
     * @param aValue      the value
     * @param rowIndex    the row index
     * @param columnIndex the column index
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Determine if the cell is editable
     *
     * @param rowIndex    the row index
     * @param columnIndex the column index
     * @param value       the value
     * @return true if the cell is editable
     */
    public boolean canEdit(int rowIndex, int columnIndex, Object value) {
        return false;
    }

    /**
     * Update has begun flag
     */
    public void beginUpdate() {
        busy = true;
    }

    /**
     * Update has completed flag
     */
    public void endUpdate() {
        busy = false;
    }

    /**
     * Get the column model for the groups
     *
     * @return the column model
     */
    @Override
    public TableColumnModel getColumnModel() {
        // One static column model is shared by every instance of this class.
        return COLUMN_MODEL;
    }
}
