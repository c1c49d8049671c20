package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraLocksTableModel extends RowListTableModel
{
	/**
	 * One column model is shared by every instance. The order of the static block fixes column
	 * indexes 0 to 9, and getColumnClass and rowValue depend on that order.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private ArrayList rows124 = null;

	private boolean paused = false;
	private ImageIcon lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSOBJECTS");

	static
	{
		//icon
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(" ");
			column.setPreferredWidth(20);
			columnModel.addColumn(column);
		}
		//object
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnObject", "Object"));
			column.setPreferredWidth(150);
			columnModel.addColumn(column);
		}
		//user name
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnUser", "User"));
			column.setPreferredWidth(110);
			columnModel.addColumn(column);
		}
		//lock mode
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnLockMode", "Lock Mode"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		//request mode
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnRequestedMode", "Requested Mode"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		//session id
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnSessionID", "Session ID"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		//lock type
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnLockType", "Lock Type"));
			column.setPreferredWidth(150);
			columnModel.addColumn(column);
		}
		//serial no
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnSerialNum", "Serial Number"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		//id1
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnID1", "ID 1"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		//machine
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraLocksObjectModel.columnMachine", "Machine"));
			column.setPreferredWidth(150);
			columnModel.addColumn(column);
		}

	}

	/**
	 * Constructor for OraLocksTableModel.
	 * @param rows
	 */
	public OraLocksTableModel(ArrayList rows)
	{
		// The base class gets an array of blank names sized to the column count. Headers come from
		// getColumnName instead.
		super(new String[columnModel.getColumnCount()], rows);
		// The same list object is held, not a copy, so later changes to the caller's list show up
		// as rows.
		rows124 = rows;

	}

	/**
	 * Returns the rowCount attribute of the RowListTableModel object
	 *
	 * @return The rowCount value
	 */
	@Override
	public int getRowCount()
	{
		int cnt = 0;
		// A null list means zero rows rather than an exception.
		if (rows124 != null)
			cnt = rows124.size();
		return cnt;
	}

	/**
	 * Gets the columnClass attribute of the RowListTableModel object
	 *
	 * @return The columnClass value
	 */
	@Override
	public Class getColumnClass(int columnIndex)
	{
		// Each class must match what rowValue returns for the same index. Columns 5, 7 and 8 are
		// Integer because rowValue converts those values.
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

		else if (columnIndex == 5)
			return Integer.class;

		else if (columnIndex == 6)
			return String.class;

		else if (columnIndex == 7)
			return Integer.class;

		else if (columnIndex == 8)
			return Integer.class;

		else if (columnIndex == 9)
			return String.class;

		// Any index outside 0 to 9 has no class.
		return null;
	}

	/**
	 * Returns the columnCount attribute of the RowListTableModel object
	 *
	 * @return The columnCount value
	 */
	@Override
	public int getColumnCount()
	{
		int cnt = 0;
		cnt = columnModel.getColumnCount();
		return cnt;
	}

	/**
	 * Gets the columnName attribute of the RowListTableModel object
	 *
	 * @return The columnName value
	 */
	@Override
	public String getColumnName(int columnIndex)
	{
		// Header labels come from Messages with English defaults, so the text may differ from the
		// names in the static block.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	/**
	 * Returns true if the cell at rowIndex and columnIndex is editable. Otherwise, setValueAt on the cell will not change the value of that cell.
	 *
	 * @param rowIndex    the row whose value to be queried
	 * @param columnIndex the column whose value to be queried
	 * @return true if the cell is editable.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	/**
	 * Gets the rowValue attribute of the RowListTableModel object
	 *
	 * @return The rowValue value
	 */
	public Object rowValue(Object anObject, int rowIndex, int columnIndex)
	{
		Object object = null;
		ArrayList rowlist = (ArrayList) anObject;

		// A null list or an out-of-range row gives a null cell instead of throwing.
		if (rowlist != null && rowIndex >= 0 && rowIndex < rowlist.size())
		{
			// Every element of the list must be a LockInfo, or the cast fails.
			LockInfo lockInfo = (LockInfo) rowlist.get(rowIndex);
			// Column 0 shows the same icon on every row.
			if (columnIndex == 0)
				object = lockIcon;
			else if (columnIndex == 1)
				object = lockInfo.tableName; //object
			else if (columnIndex == 2)
				object = lockInfo.hostName; //user name
			else if (columnIndex == 3)
				object = lockInfo.lockMode; //lock mode
			else if (columnIndex == 4)
				object = lockInfo.lockOwner; //request mode
			else if (columnIndex == 5)
			{
				Integer temp = null;
				try
				{
					// If the value can't become an Integer, the cell holds null instead of failing
					// the whole render. For example "42" becomes 42 and "abc" becomes null.
					temp = Integer.valueOf(lockInfo.objectName);
				} catch (Exception exc)
				{
					temp = null;
				}
				object = temp; //session id
			}
			else if (columnIndex == 6)
				object = lockInfo._type; //lock type
			else if (columnIndex == 7)
			{
				Integer temp = null;
				try
				{
					temp = Integer.valueOf(lockInfo.blockingSid);
				} catch (Exception exc)
				{
					temp = null;
				}
				object = temp; //serial no
			}
			else if (columnIndex == 8)
			{
				Integer temp = null;
				try
				{
					temp = Integer.valueOf(lockInfo.requestMode);
				} catch (Exception exc)
				{
					temp = null;
				}
				object = temp;
			}
			else if (columnIndex == 9)
				object = lockInfo.sqlText;

			else
				object = "";
		}

		return object;
	}

	/**
	 * Gets the valueAt attribute of the RowListTableModel object
	 *
	 * @return The valueAt value
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object value = null;
		if (rows124 != null)
			value = rowValue(rows124, rowIndex, columnIndex);
		return value;
	}

	/**
	 * Edits are dropped. Together with isCellEditable returning false, the table is read-only.
	 */
	@Override
	public void setValueAt(Object anObject, int rowIndex, int columnIndex)
	{
	}

	/**
	 * Gets the valueAcceptable attribute of the RowListTableModel object
	 *
	 * @return The valueAcceptable value
	 */
	public boolean acceptsValue(int rowIndex, int columnIndex, Object anObject)
	{
		return false;
	}

	public void pause()
	{
		paused = true;

	}

	public void resume()
	{
		paused = false;

	}

	/**
	 * This is the static model, so width or order changes made through it affect every table using
	 * this class.
	 */
	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

}
