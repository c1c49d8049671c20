/*
 * Table model over a list of SchemaObject4 rows with three fixed string columns, plus a column
 * model of its own built from the same names and widths. setRows replaces the whole list and tells
 * listeners that the data changed. No cell can be edited, and setValueAt does nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of the objects that a table depends on or that refer to it, as DependencyFinder
 * lists them: one SchemaObject4 a row, shown by name, schema and type.
 */
public class DependencyTableModel extends RowListTableModel
{
	private static final String[] COLUMN_NAMES = {
		Messages.get("DependenciesModel.columnName", "Name"),
		Messages.get("DependenciesModel.columnSchema", "Schema"),
		Messages.get("DependenciesModel.columnType", "Type")
	};

	/**
	 * Preferred widths in pixels, matched to COLUMN_NAMES by index, so both arrays must keep the
	 * same length.
	 */
	private static final int[] COLUMN_WIDTHS = { 175, 100, 90 };

	/** Each model has its own columns, since a dialog shows two of these tables. */
	private final DefaultTableColumnModel columns = new DefaultTableColumnModel();

	public DependencyTableModel(ArrayList rows)
	{
		super(COLUMN_NAMES, rows);
		for (int i = 0; i < COLUMN_NAMES.length; i++)
		{
			// Each column's model index is its position, so column i reads cell value i.
			TableColumn col = new TableColumn(i, COLUMN_WIDTHS[i]);
			col.setHeaderValue(COLUMN_NAMES[i]);
			columns.addColumn(col);
		}
	}

	/**
	 * Replaces the rows with the given objects; null leaves the table empty.
	 */
	public void setRows(ArrayList list)
	{
		rows.clear();
		if (list != null)
		{
			rows.addAll(list);
		}
		fireTableDataChanged();
	}

	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// An out-of-range row gives null instead of an exception; an unknown column gives an empty
		// string.
		if (rowIndex < 0 || rowIndex >= rows.size())
			return null;
		SchemaObject4 object = (SchemaObject4)rows.get(rowIndex);
		switch (columnIndex)
		{
		case 0:
			return object.getName();
		case 1:
			return object.getQualifier();
		case 2:
			return object.getDisplayName();
		}
		return "";
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
	}

	public TableColumnModel getColumnModel()
	{
		return columns;
	}
}
