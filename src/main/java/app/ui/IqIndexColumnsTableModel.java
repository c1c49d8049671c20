/*
 * Read-only Swing table model that shows a list of IndexColumn rows in four columns: an icon, the
 * name, a number headed "Ordinal", and an asc/desc label. The header text and widths live in one
 * static column model that every instance shares, and getColumnCount and getColumnName read from
 * it. getValueAt hands the instance's own row list to valueAt, which does the per-cell lookup.
 * Cells cannot be edited, and setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IqIndexColumnsTableModel
extends RowListTableModel

{
	/**
	 * Built once in the static block below and shared by all instances; its four columns set the
	 * column count, the localized headers and the preferred widths, e.g. getColumnName(1) returns
	 * the "Name" header.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn column;

		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQIndexColumnsModel.columnName", "Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQIndexColumnsModel.columnOrdinal", "Ordinal"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQIndexColumnsModel.columnOrder", "Order"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);
	}

	/**
	 * Holds the constructor's list by reference, so later changes to that list show up in
	 * getRowCount and getValueAt; null is treated as an empty table.
	 */
	private ArrayList rows = null;
	private boolean updating = false;
	private ImageIcon treeIcon;

	public IqIndexColumnsTableModel(ArrayList rows)
	{
		// The superclass gets an array of nulls whose length matches the four columns of
		// columnModel.
		super(new String[columnModel.getColumnCount()], rows);
		treeIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

		this.rows = rows;
	}

	public int getRowCount()
	{
		int size = 0;

		if (rows != null)
			size = rows.size();

		return size;
	}

	/**
	 * Matches valueAt: icon, name text, the Integer sortDirection, and the asc/desc text; any
	 * other index gets null.
	 */
	public Class getColumnClass(int col)
	{
		Class type = null;

		if (col == 0)
		{
			type = ImageIcon.class;
		}
		else if (col == 1)
		{
			type = String.class;
		}
		else if (col == 2)
		{
			type = Integer.class;
		}
		else if (col == 3)
		{
			type = String.class;
		}

		return type;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int col)
	{
		return (String) columnModel.getColumn(col).getHeaderValue();
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	/**
	 * Reads one cell from any list of IndexColumn rows; a null list or a row outside 0..size-1
	 * gives null. Column 2 shows the row's sortDirection field, and column 3 shows the asc label
	 * only when ordinal equals IndexColumn.ASC, otherwise desc.
	 */
	public Object valueAt(Object rows, int row, int col)
	{
		ArrayList l = (ArrayList) rows;

		if (l == null || row < 0 || row >= l.size())
			return null;

		IndexColumn ir = (IndexColumn) l.get(row);
		if (col == 0)
			return treeIcon;
		else if (col == 1)
			return ir._name;
		else if (col == 2)
			return ir.sortDirection;
		else if (col == 3)
		{
			if (ir.ordinal == IndexColumn.ASC)
				return SchemaStrings.asc;
			else
				return SchemaStrings.desc;
		}
		else if (col == 4)
			return "";
		else
			return "";
	}

	public Object getValueAt(int row, int col)
	{
		Object result = null;

		if (rows != null)
			result = valueAt(rows, row, col);

		return result;
	}

	/**
	 * Ignores edits, as isCellEditable returns false for every cell.
	 */
	public void setValueAt(Object value, int row, int col)
	{
	}

	public boolean isCellEditableAt(int row, int col, Object rows)
	{
		return false;
	}

	public void beginUpdate()
	{
		updating = true;
	}

	public void endUpdate()
	{
		updating = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
