/*
 * Table model that lists database devices read-only from ColumnDefinition3 rows, with headers and
 * widths from one static column model. getValueAt passes the instance's list to getCellValue,
 * which reads each column from a field of the row: a name, three byte counts turned into
 * megabytes, a text field, and a device number parsed from text. getColumnClass reports the class
 * each column yields, so renderers can align and format the cells.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of device rows. Column layout comes from one static column model that every
 * instance shares.
 */
public class DatabaseDevicesTableModel extends RowListTableModel
{
	/**
	 * Built once for all instances. The column order here must match the indices used in
	 * getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	/**
	 * Refers to the list given to the constructor, and getRowCount and getValueAt read it on each
	 * call; a null list shows an empty table.
	 */
	private ArrayList rows = null;
	private boolean loading = false;
	/**
	 * Loaded once per instance and returned for every row's column 0.
	 */
	private ImageIcon deviceIcon = EditorResources.getIcon("TREE_CONN_DATABASE_DEVICE");

	static
	{
		TableColumn col = new TableColumn();
		col.setHeaderValue(" ");
		// Widths are preferred sizes in pixels; the physical name column is widest, at 250.
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		// Header text is looked up under the SybaseDatabaseDevicesModel keys, with the second
		// argument as the English default.
		col.setHeaderValue(Messages.get("SybaseDatabaseDevicesModel.columnName", "Name"));
		col.setPreferredWidth(175);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDatabaseDevicesModel.columnSize", "Size (MB)"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDatabaseDevicesModel.columnFree", "Free (MB)"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDatabaseDevicesModel.columnUsed", "Used (MB)"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDatabaseDevicesModel.columnPhysicalName", "Physical Name"));
		col.setPreferredWidth(250);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDatabaseDevicesModel.columnDeviceNum", "Device Number"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
	}

	public DatabaseDevicesTableModel(ArrayList devices)
	{
		// Passes one blank name per column to the superclass. Headers are read from columnModel
		// through getColumnName.
		super(new String[columnModel.getColumnCount()], devices);
		this.rows = devices;
	}

	@Override
	public int getRowCount()
	{
		int numRows = 0;
		// A null list counts as zero rows.
		if (rows != null)
			numRows = rows.size();
		return numRows;
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		// Column 0 holds the icon, 1 and 5 hold text, 2 to 4 hold megabytes as BigDecimal, and 6
		// holds the device number. Any other index returns null.
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1 || columnIndex == 5)
			return String.class;
		else if (columnIndex == 2)
			return BigDecimal.class;
		else if (columnIndex == 3)
			return BigDecimal.class;
		else if (columnIndex == 4)
			return BigDecimal.class;
		else if (columnIndex == 6)
			return Integer.class;
		else
			return null;
	}

	@Override
	public int getColumnCount()
	{
		// Reads the shared model on each call, so a column removed through getColumnModel changes
		// the count, and the index mapping, for every instance.
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		// An index outside the model throws from DefaultTableColumnModel.getColumn.
		return (String)columnModel.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public Object getCellValue(Object data, int rowIndex, int columnIndex)
	{
		ArrayList _devices = (ArrayList)data;
		// A null list or an out-of-range row gives null instead of an exception.
		if (_devices != null && rowIndex >= 0 && rowIndex < _devices.size())
		{
			// Each element must be a ColumnDefinition3; any other type throws ClassCastException
			// here.
			ColumnDefinition3 device = (ColumnDefinition3)_devices.get(rowIndex);

			// A column index with no branch below shows an empty string.
			Object value = "";
			if (columnIndex == 0)
			{
				value = deviceIcon;
			}
			else if (columnIndex == 1)
			{
				value = device.name;
			}
			// sizes are converted from bytes to megabytes
			else if (columnIndex == 2)
			{
				// Divides by 1048576 (2^20) and rounds up to two decimals. For example, 1572865
				// bytes shows 1.51, not 1.50.
				value = new BigDecimal(device.minValue).divide(new BigDecimal(1048576), 2, BigDecimal.ROUND_UP);
			}
			else if (columnIndex == 3)
			{
				// The scale field goes through the same conversion: 524288 bytes gives exactly
				// 0.50, and any nonzero remainder raises the last digit.
				value = new BigDecimal(device.scale).divide(new BigDecimal(1048576), 2, BigDecimal.ROUND_UP);
			}
			else if (columnIndex == 4)
			{
				value = new BigDecimal(device.maxValue).divide(new BigDecimal(1048576), 2, BigDecimal.ROUND_UP);
			}
			else if (columnIndex == 5)
			{
				value = device.prefix;
			}
			else if (columnIndex == 6)
			{
				// A catalog value that is null or not an integer leaves the cell null and does not
				// fail the row.
				Integer deviceNum = null;
				try
				{
					deviceNum = Integer.valueOf(device.catalog);
				}
				catch(Exception ex)
				{
				}
				value = deviceNum;
			}

			return value;
		}

		return null;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (rows != null)
		{
			// getCellValue takes the list as an argument, so the same mapping can run on any list
			// of device rows.
			return getCellValue(rows, rowIndex, columnIndex);
		}
		else
		{
			return null;
		}
	}

	public boolean isValueSettable(int row, int col, Object value)
	{
		// Always false: no cell in this model accepts a value.
		return false;
	}

	/**
	 * Edits are dropped, in line with isCellEditable returning false.
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
	}

	public void beginLoading()
	{
		loading = true;
	}

	public void endLoading()
	{
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		// Returns the shared static model itself, from which a table can take the preferred widths
		// set above.
		return columnModel;
	}

}
