package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table with an icon column, a name column and a directory column. Every instance shares
 * one static column model.
 */
public class DatafilesTableModel extends RowListTableModel
{
    /**
     * Static and shared, so changing a column here changes it in every table that uses this model.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * This block fixes the column count and order. getColumnCount, getColumnName and getCellValue
     * all depend on it.
     */
    static
    {
        TableColumn tc;

        tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("InfDatafilesModel.columnName",  "Name"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("InfDatafilesModel.columnDirectory",  "Directory"));
        tc.setPreferredWidth(200);
        columnModel.addColumn(tc);
    }

    private ArrayList rows = null;
    private boolean  loading = false;
    private ImageIcon connIcon = EditorResources.getIcon("TREE_CONN_FILE");

    public DatafilesTableModel(ArrayList data)
    {
        // The superclass gets an array of nulls sized to the column count. Header text comes from
        // getColumnName instead.
        super(new String[columnModel.getColumnCount()], data);
        // rows refers to the caller's list itself, so later changes to that list change the row
        // count.
        rows = data;
    }

    /**
     * Returns the number of rows in the model. A
     * <code>JTable</code> uses this method to determine how many rows it
     * should
     * create and display.
     *
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    @Override
    public int getRowCount()
    {
        // A null row list counts as zero rows.
        int cnt = 0;
        if (rows != null)
        {
            cnt = rows.size();
        }
        return cnt;
    }

    /**
     * Returns the class of the values in the given column.
     *
     * @param columnIndex the column being queried
     * @return the column's value class, or null for an unknown column
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        // Column 0 reports ImageIcon, so JTable's default renderer draws the icon rather than its
        // text.
        if (columnIndex == 0)
        {
            return ImageIcon.class;
        }
        if (columnIndex == 1)
        {
            return String.class;
        }
        if (columnIndex == 2)
        {
            return String.class;
        }
        return null;
    }

    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     * @see #getRowCount
     */
    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    /**
     * Returns the header value of the given column.
     *
     * @param column the column being queried
     * @return the header text of <code>column</code>
     */
    @Override
    public String getColumnName(int column)
    {
        // The cast holds because the static block gives every column a String header.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    /**
     * Returns false regardless of parameter values.
     *
     * @param rowIndex the row being queried
     * @param columnIndex the column being queried
     * @return false
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code> of the given row list.
     *
     * @param   tableData       the list of rows
     * @param   rowIndex        the row whose value is to be queried
     * @param   columnIndex     the column whose value is to be queried
     * @return  the Object value at the specified cell
     */
    public Object getCellValue(Object tableData, int rowIndex, int columnIndex)
    {
        // A null list or an out-of-range row gives null. A valid row with an unknown column gives
        // "".
        ArrayList list = (ArrayList)tableData;
        Object    cell = "";

        if (list != null && rowIndex >= 0 && rowIndex < list.size())
        {
            // Every element must be a ColumnInfo2, or the cast throws.
            ColumnInfo2 col = (ColumnInfo2)list.get(rowIndex);

            if (columnIndex == 0)
            {
                cell = connIcon;
            }
            if (columnIndex == 1)
            {
                cell = col.primaryKey;
            }
            if (columnIndex == 2)
            {
                cell = col.indexName;
            }
        }
        else
        {
            return null;
        }


        return cell;
    }

    /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code>.
     *
     * @param   rowIndex        the row whose value is to be queried
     * @param   columnIndex     the column whose value is to be queried
     * @return  the Object value at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows != null)
        {
            return getCellValue(rows, rowIndex, columnIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * The model is not editable; the value is ignored.
     *
     * @param   aValue          value to assign to cell
     * @param   rowIndex        row of cell
     * @param   columnIndex     column of cell
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
    /**
     * Always returns false.
     *
     * @param   rowIndex        row of cell
     * @param   columnIndex     column of cell
     * @param   value           value for the cell
     */
    public boolean isEditableAt(int rowIndex, int columnIndex, Object value) { return false; }

    public void beginLoading() { loading = true; }

    public void endLoading()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() { return columnModel; }
}
