package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * TableModel extension to display DB2 buffer pool data in a
 * <code>JTable</code>
 * 
 */
public class Db2BufferPoolTableModel extends RowListTableModel
{
	// Always need the current column model
	private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	private ArrayList rows80 = null;
	private boolean loading = false;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_BUFFER_POOLS");

	/**
	 * The static block runs once per class load, so the columns are never added twice.
	 */
	static
	{
		// Setup the column model
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnName", "Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnPartGroup", "Partition Group"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnNumPages", "# Pages"));
		column.setPreferredWidth(120);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnPageSize", "Page Size (KB)"));
		column.setPreferredWidth(120);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnExtendedStorage", "Extended Storage"));
		column.setPreferredWidth(120);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnNumBlockPages", "# Block Pages"));
		column.setPreferredWidth(120);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2BufferPoolModel.columnBlockSize", "Block Size (Pages)"));
		column.setPreferredWidth(120);
		columnModel.addColumn(column);
	}

	public Db2BufferPoolTableModel(ArrayList rows)
	{
		// An array of eight null names is passed up, sized from the column model. getColumnName
		// reads the real headers from the model.
		super(new String[columnModel.getColumnCount()], rows);
		rows80 = rows;
	}

	/**
	 * Returns the total number of buffer pools
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount()
	{
		int numRows = 0;

		// A null row list reports zero rows.
		if (rows80 != null)
			numRows = rows80.size();

		return numRows;
	}

	/**
	 * Returns the class of the data in the column
	 * 
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int columnIndex)
	{
		// Indexes outside 0 to 7 return null.
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1)
			return String.class;
		else if (columnIndex == 2)
			return String.class;
		else if (columnIndex == 3)
			return Integer.class;
		else if (columnIndex == 4)
			return Integer.class;
		else if (columnIndex == 5)
			return String.class;
		else if (columnIndex == 6)
			return Integer.class;
		else if (columnIndex == 7)
			return Integer.class;
		else
			return null;
	}

	/**
	 * Returns the total number of columns
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	/**
	 * Returns the name for the column
	 * 
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex)
	{
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	/**
	 * Returns false
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	/**
	 * Returns the value at the argument row and column of the argument
	 * <code>ArrayList</code>.
	 * 
	 * @param theList The ArrayList containing all the data for the table
	 * @param rowIndex The row to retrieve data from
	 * @param columnIndex The column to retrieve data from
	 * @return Object The value of the cell at [rowIndex, columnIndex]
	 */
	public Object getCellValue(Object theList, int rowIndex, int columnIndex)
	{
		Object ret = null;

		ArrayList extract = (ArrayList) theList;

		// Return the value
		if ((extract != null) && (rowIndex >= 0) && (rowIndex < extract.size()))
		{
			PoolEntry aPool = (PoolEntry) extract.get(rowIndex);

			if (columnIndex == 0) // Icon
				ret = icon;
			else if (columnIndex == 1) // Name
				ret = aPool.label;
			else if (columnIndex == 2) // Partition Group
				ret = aPool.dbPartitionGroup;
			else if (columnIndex == 3) // Number Pages
				ret = aPool.pages;
			else if (columnIndex == 4) // Page Size
				ret = aPool.pageSize / 1024;
			else if (columnIndex == 5)
			{
				// Extended Storage
				if (aPool.extendedStorage != null)
				{
					// Only "Y" shows as Yes, any other value as No, and null as blank.
					if (aPool.extendedStorage.equals("Y"))
						ret = "Yes";
					else
						ret = "No";
				}
				else
					ret = "";
			}
			else if (columnIndex == 6) // Num Block Pages
				ret = aPool.numBlockPages;
			else if (columnIndex == 7) // Block Size
				ret = aPool.blockSize;
			else
				// Shouldn't get here at all
				ret = "";

		}

		return ret;
	}

	/**
	 * Returns the specific cell value based on the reference in the top-level
	 * list, not the argument list.
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object cellValue = null;

		// Can't retrieve anything if the list is null
		if (rows80 != null)
			cellValue = getCellValue(rows80, rowIndex, columnIndex);

		return cellValue;
	}

	/**
	 * Does nothing (read-only)
	 * 
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int,
	 *      int)
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	/**
	 * Always false, which keeps the model read-only like isCellEditable and setValueAt.
	 */
	public boolean canSetValue(int rowIndex, int columnIndex, Object aValue)
	{
		return false;
	}

	public void beginLoading()
	{
		loading = true;
	}

	public void endLoading()
	{
		loading = false;
	}

	/**
	 * Returns the column model for the table
	 * 
	 * @return columnModel The column model for the JTable
	 */
	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
