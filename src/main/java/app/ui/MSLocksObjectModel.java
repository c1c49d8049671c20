/*
 * Shows a list of LockInfo rows as a read-only Swing table with an icon column and object, lock
 * type and mode-held text columns. The column count, header text and widths all come from the
 * static COLUMNS model. COLUMNS is filled once when the class loads, and getColumnCount,
 * getColumnName and getColumnModel read or return it. getValueAt hands the stored list to
 * getCellValue, which bounds-checks the row, casts the element to LockInfo and selects a field by
 * column index.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model with an icon column and three text columns, all taken from a column model that
 * every instance shares.
 */
public class MSLocksObjectModel extends RowListTableModel
{
	/**
	 * Static, so the header texts are resolved once when the class loads and are the same for all
	 * instances.
	 */
	private static final DefaultTableColumnModel COLUMNS= new DefaultTableColumnModel();
	static
	{
		// Columns must be added in this order, because the position each one receives is the index
		// that getColumnClass and getCellValue test.
		TableColumn c0= new TableColumn();
		c0.setHeaderValue(" ");
		c0.setPreferredWidth(20);
		COLUMNS.addColumn(c0);

		TableColumn c1= new TableColumn();
		c1.setHeaderValue(Messages.get("MSLocksObjectModel.columnObject", "Object"));
		c1.setPreferredWidth(225);
		COLUMNS.addColumn(c1);

		TableColumn c2= new TableColumn();
		c2.setHeaderValue(Messages.get("MSLocksObjectModel.columnLockType", "Lock Type"));
		c2.setPreferredWidth(100);
		COLUMNS.addColumn(c2);

		TableColumn c3= new TableColumn();
		c3.setHeaderValue(Messages.get("MSLocksObjectModel.columnModeHeld", "Mode Held"));
		c3.setPreferredWidth(100);
		COLUMNS.addColumn(c3);
	}

	private ArrayList lockRows = null;
	private boolean loading = false;
	private ImageIcon lockIcon = null;

	public MSLocksObjectModel(ArrayList lockRows)
	{
		// The superclass receives an array sized to the column count whose entries are all null.
		super(new String[COLUMNS.getColumnCount()], lockRows);
		// The reference is stored as given and not copied. Rows added to this list later therefore
		// count toward getRowCount.
		this.lockRows = lockRows;
		// Fetched once per instance and returned for column 0 of every row.
		lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSOBJECTS");
	}

	public int getRowCount()
	{
		int rowCount = 0;
		// A null row list reports zero rows.
		if (lockRows != null)
			rowCount = lockRows.size();
		return rowCount;
	}

	public Class getColumnClass(int columnIndex)
	{
		// The column order must match COLUMNS. An index past 3 returns a null class.
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1)
			return String.class;
		else if (columnIndex == 2)
			return String.class;
		else if (columnIndex == 3)
			return String.class;
		else
			return null;
	}

	public int getColumnCount()
	{
		return COLUMNS.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		// The cast relies on every header in COLUMNS being a String. An index outside 0 to 3
		// throws from getColumn.
		return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public Object getCellValue(Object rowsObject, int rowIndex, int columnIndex)
	{
		ArrayList rows = (ArrayList) rowsObject;
		// A null list or an out-of-range row yields null instead of throwing.
		if (rows == null || rowIndex < 0 || rowIndex >= rows.size())
			return null;

		// Every element must be a LockInfo, or this cast throws ClassCastException. The Object
		// column shows the lastCall field.
		LockInfo lockInfo = (LockInfo) rows.get(rowIndex);

		// An index past 3 yields an empty string.
		if (columnIndex == 0)
			return lockIcon;
		else if (columnIndex == 1)
			return lockInfo.lastCall;
		else if (columnIndex == 2)
			return lockInfo._type;
		else if (columnIndex == 3)
			return lockInfo.lockMode;
		else
			return "";
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object value = null;
		if (lockRows != null)
			value = getCellValue(lockRows, rowIndex, columnIndex);
		return value;
	}

	/**
	 * Edits are discarded; isCellEditable and canSetValue always return false.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	public boolean canSetValue(int rowIndex, int columnIndex, Object value)
	{
		return false;
	}

	public void markLoading()
	{
		loading = true;
	}

	public void markLoaded()
	{
		loading = false;
	}

	public TableColumnModel getColumnModel()
	{
		return COLUMNS;
	}
}
