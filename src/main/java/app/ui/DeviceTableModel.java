package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model used for device information.
 */
public class DeviceTableModel
    extends BaseTableModel
{
    // Column model.
    private static final DefaultTableColumnModel COLUMN_MODEL =
        new DefaultTableColumnModel();

    // Rows of data to draw.
    private ArrayList rows = null;

    // Setup the model.
    static
    {
        // The column model is static, so all instances share these two columns, Name at width 175
        // and Number at width 100. getColumnCount reads it, so a new column also needs branches in
        // getColumnClass and getCellValue.
        TableColumn name = new TableColumn();
        name.setHeaderValue(Messages.get("DeviceModel.columnName","Name"));
        name.setPreferredWidth(175);
        COLUMN_MODEL.addColumn(name);
        TableColumn label = new TableColumn();
        label.setHeaderValue(Messages.get("DeviceModel.columnNumber","Number"));
        label.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(label);
    }

    /**
     * An empty table model.
     */
    public DeviceTableModel()
    {
        super();
    }

    /**
     * A table model with the given row set.
     */
    public DeviceTableModel(ArrayList array)
    {
        super();
        setRows(array);
    }

    /**
     * Set the rows to use.
     */
    public void setRows(ArrayList rows)
    {
        // The list is stored by reference, not copied. A null list reads as zero rows.
        this.rows = rows;
    }

    /**
     * Return the row count based on the number of rows set.
     */
    @Override
    public int getRowCount()
    {
        // Check for null rows.
        if (rows == null)
        {
            return 0;
        }

        return rows.size();
    }

    /**
     * Return the column class.
     */
    @Override
    public Class getColumnClass(int col)
    {
        if (col == 0)
        {
            return String.class;
        }
        else if (col == 1)
        {
            return String.class;
        }

        // Any column other than 0 or 1 has a null class.
        return null;
    }

    /**
     * Return the column count.
     */
    @Override
    public int getColumnCount()
    {
        return COLUMN_MODEL.getColumnCount();
    }

    /**
     * Return the column name for the given col.
     */
    @Override
    public String getColumnName(int col)
    {
        // Header values must be Strings for this cast.
        return (String)COLUMN_MODEL.getColumn(col).getHeaderValue();
    }

    /**
     * Return the cell value from an array list at the given row and column. Do
     * a bit of defensive programming in the process.
     */
    public Object getCellValue(Object list, int row, int column)
    {
        // Check for a null list.
        ArrayList innerList = (ArrayList)list;
        // A null list or an out-of-range row gives null instead of an exception. The row is then
        // cast to String[], so any other element type throws ClassCastException.
        if ((innerList == null) || (row < 0) || (row >= innerList.size()))
        {
            return null;
        }

        // Cast the result as an array of strings.
        String[] info = (String[])innerList.get(row);

        // Check for uninitialized array of strings.
        if (info == null)
        {
            return null;
        }

        // The content should be a string.
        if (column == 0)
        {
            // Column 1 reads index 1, so a row array shorter than two entries throws for that
            // column.
            return info[0];
        }
        else if (column == 1)
        {
            return info[1];
        }
        else
        {
            return null;
        }
    }

    /**
     * Return the value at the given row and column position.
     */
    @Override
    public Object getValueAt(int row, int col)
    {
        if (rows != null)
        {
            Object datum = getCellValue(rows, row, col);
            return datum;
        }

        return null;
    }

    /**
     * Check for a valid row filter.
     */
    @Override
    public boolean hasRowFilter()
    {
        return false;
    }

    /**
     * Return the column model.
     */
    @Override
    public TableColumnModel getColumnModel()
    {
        return COLUMN_MODEL;
    }

	/**
	 * Selection and refresh callbacks do nothing for this model.
	 */
	public void rowSelected(int id) {
	}

	public void refresh() {
	}

	public void rowDeselected(int id) {
	}

	public ArrayList getRows()
	{
		return this.rows;
	}
}
