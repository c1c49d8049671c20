package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Editable members of a redo log group: current.columns holds one SqlFragment a member, with the
 * file name in text and its directory in quote; original supplies the loaded members. One
 * RowEntry per row is kept in cells in step with that list.
 */
public class OraRedoLogTableModel extends BaseTableModel
{
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private static final int COLUMN_FILENAME = 0;
	private static final int COLUMN_DIRECTORY = 1;

	private String location = "";
	private boolean editable = true;
	private ObjectDefinition current = null;
	private ObjectDefinition original = null;

	public OraRedoLogTableModel(String location)
	{
		this.location = location;
	}

	/**
	 * Pairs row i of current with row i of original; the empty trailing row is added only while
	 * editable.
	 */
	public void setData(ObjectDefinition original, ObjectDefinition current)
	{
		this.original = original;
		this.current = current;
		cells.clear();
		if (current != null)
		{
			for (int i = 0; i < current.columns.size(); i++)
			{
				Object orig = original != null && i < original.columns.size() ? original.columns.get(i) : null;
				cells.add(new RowEntry(current.columns.get(i), orig));
			}
			if (editable) appendRow();
		}
		fireTableDataChanged();
	}

	public int getRowCount()
	{
		return current == null ? 0 : current.columns.size();
	}

	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return editable && !getRowObject(rowIndex).deleted;
	}

	public boolean setRowValue(int rowIndex, int columnIndex, Object aValue)
	{
		return compare(aValue, original == null ? null : getCellValue(original.columns, rowIndex, columnIndex));
	}

	public Object getCellValue(ArrayList list, int rowIndex, int columnIndex)
	{
		if (list == null || rowIndex < 0 || rowIndex >= list.size())
			return null;
		SqlFragment member = (SqlFragment) list.get(rowIndex);
		return columnIndex == COLUMN_FILENAME ? member.text : columnIndex == COLUMN_DIRECTORY ? member.quote : "";
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return current == null ? null : getCellValue(current.columns, rowIndex, columnIndex);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if (current == null || rowIndex < 0 || rowIndex >= current.columns.size()
				|| !isCellChanged(rowIndex, columnIndex, aValue))
			return;
		SqlFragment member = (SqlFragment) current.columns.get(rowIndex);
		if (columnIndex == COLUMN_FILENAME)
			member.text = (String) aValue;
		else if (columnIndex == COLUMN_DIRECTORY)
			member.quote = (String) aValue;
		RowEntry rowEntry = getRowObject(rowIndex);
		boolean modified = false;
		for (int c = 0; c < getColumnCount(); c++)
			modified = setRowValue(rowIndex, c, getCellValue(current.columns, rowIndex, c)) || modified;
		rowEntry.modified = modified;
	}

	public void enableEditing()
	{
		editable = true;
	}

	public void disableEditing()
	{
		editable = false;
	}

	/**
	 * Adds an empty member in the default directory at the end.
	 */
	@Override
	public void appendRow()
	{
		if (current == null)
			return;
		SqlFragment member = new SqlFragment();
		member.text = "";
		member.quote = location;
		current.columns.add(member);
		cells.add(new RowEntry(member, null, true, false, false));
		fireTableDataChanged();
	}

	/**
	 * A loaded member is only flagged deleted; an added one leaves both lists.
	 */
	@Override
	public void deleteRow(int rowIndex)
	{
		if (rowIndex < 0 || rowIndex >= cells.size())
			return;
		RowEntry rowEntry = getRowObject(rowIndex);
		rowEntry.deleted = true;
		if (rowEntry.inserted)
		{
			current.columns.remove(rowIndex);
			cells.remove(rowIndex);
			fireTableRowsDeleted(rowIndex, rowIndex);
		}
		else
		{
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

	public boolean isRowLocked(int row)
	{
		if (current != null && row >= 0 && row < current.columns.size())
			return ((SqlFragment) current.columns.get(row)).isEmpty();
		return true;
	}

	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	/**
	 * The members added and not left empty.
	 */
	public ArrayList getDeletedRows()
	{
		ArrayList rows = new ArrayList();
		for (int i = 0; i < cells.size(); i++)
		{
			RowEntry rowEntry = getRowObject(i);
			if (rowEntry.inserted && !rowEntry.deleted && !((SqlFragment) rowEntry.getObject()).isEmpty())
				rows.add(rowEntry.getObject());
		}
		return rows;
	}

	/**
	 * Index 0 holds the loaded members that were renamed, index 1 their new names.
	 */
	public ArrayList[] getChangedRows()
	{
		ArrayList[] rows = new ArrayList[] {new ArrayList(), new ArrayList()};
		for (int i = 0; i < cells.size(); i++)
		{
			RowEntry rowEntry = getRowObject(i);
			if (rowEntry.modified && !rowEntry.deleted && !rowEntry.inserted)
			{
				rows[0].add(rowEntry.getOriginal());
				rows[1].add(rowEntry.getObject());
			}
		}
		return rows;
	}

	/**
	 * The loaded members that were removed.
	 */
	public ArrayList getModifiedRows()
	{
		ArrayList rows = new ArrayList();
		for (int i = 0; i < cells.size(); i++)
		{
			RowEntry rowEntry = getRowObject(i);
			if (rowEntry.deleted && !rowEntry.inserted)
				rows.add(rowEntry.getOriginal());
		}
		return rows;
	}

	static
	{
		TableColumn column = new TableColumn(COLUMN_FILENAME);
		column.setHeaderValue(Messages.get("OraRedoLogModel.columnName", "File Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
		column = new TableColumn(COLUMN_DIRECTORY);
		column.setHeaderValue(Messages.get("OraRedoLogModel.columnDirectory", "Directory"));
		column.setPreferredWidth(225);
		columnModel.addColumn(column);
	}
}
