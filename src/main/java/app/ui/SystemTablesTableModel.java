package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for "System tables" list
 */
public class SystemTablesTableModel extends RowListTableModel
{

    /**
     * Shared by every instance. Column order must match the indexes in getColumnClass and
     * getCellValue.
     */
    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");


    static {
        columnModel = new DefaultTableColumnModel();
        TableColumn column = null;
        // Icon placeholder column
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        // Owner column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnySystemTablesModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        // Name column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnySystemTablesModel.columnName", "Name"));
        column.setPreferredWidth(225);
        columnModel.addColumn(column);
    }


    /**
     * Creates the model over the given list of system tables.
     *
     * @param an_array
     */
    public SystemTablesTableModel(ArrayList an_array)
    {
        // The header array only sizes the base model. Names come from columnModel.
        super(new String[columnModel.getColumnCount()], an_array);

        // This is the same list given to the base class, so later changes to it are seen by
        // getRowCount and getValueAt.
        rows = an_array;
    }

    @Override
    public int getRowCount()
    {
        int rowCount = 0;
        if (rows != null)
            rowCount = rows.size();
        return rowCount;
    }

    @Override
    public Class getColumnClass(int column)
    {
        // Column 0 reports ImageIcon so the icon is painted. Indexes past 2 yield null.
        if (column == 0) return ImageIcon.class;
        else if (column == 1) return String.class;
        else if (column == 2) return String.class;
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        // The cast holds because every header here is set to a String.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Object getCellValue(Object anObject, int row, int column)
    {
        ArrayList a_row_struct = (ArrayList) anObject;
        // A null list or an out-of-range row gives null instead of throwing.
        if (a_row_struct == null || row < 0 || row >= a_row_struct.size()) return null;
        // Every element must be a TableInfo2, or the cast throws ClassCastException.
        TableInfo2 ci = (TableInfo2) a_row_struct.get(row);
        if (column == 0) {
            return treeIcon;
        } else if (column == 1) {
            // owner
            return ci._schema;
        } else if (column == 2) {
            // name
            return ci._name;
        } else {
            // Unknown column indexes give an empty string.
            return "";
        }
    }


    /**
     * Returns the value for the cell at rowIndex and columnIndex.
     *
     * @param rowIndex    the row whose value is to be looked up
     * @param columnIndex the column whose value is to be looked up
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows != null) {
            return getCellValue(rows, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Sets the value in the cell at columnIndex and rowIndex to aValue
     *
     * @param value       ignored
     * @param rowIndex    the row whose value is to be set
     * @param columnIndex the column whose value is to be set
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    public boolean canSetValue(int row, int column, Object value)
    {
        return false;
    }

    public void startLoading()
    {
        loading = true;
    }

    public void stopLoading()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        // Returns the shared static model, so header or width changes affect every table using
        // this class.
        return columnModel;
    }

}
