/*
 * Read-only Swing table model that lists IndexColumn rows under four headers: an icon, the name, a
 * number headed "Ordinal" and an asc/desc label. One static column model, shared by all instances,
 * supplies the headers, widths and column count. getValueAt passes the instance's row list to
 * valueAt, which can also read any other List of IndexColumn objects. Cells cannot be edited, and
 * setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class NcIndexColumnsTableModel
	extends RowListTableModel
{
	private static final int iconColumnIndex = 0;
	private static final int nameColumnIndex = 1;
	private static final int ordinalColumnIndex = 2;
	private static final int orderColumnIndex = 3;

	/**
	 * Filled once by the static block below; with four columns added, getColumnCount returns 4 for
	 * every instance.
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
		column.setHeaderValue(Messages.get("NCIndexColumnsModel.columnName", "Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("NCIndexColumnsModel.columnOrdinal", "Ordinal"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("NCIndexColumnsModel.columnOrder", "Order"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);
	}

	/**
	 * Holds the constructor's list by reference, so later changes to it show up in the table; null
	 * gives zero rows.
	 */
	private ArrayList rows = null;
	private boolean updating = false;
	private ImageIcon treeIcon;

	public NcIndexColumnsTableModel(ArrayList rows)
	{

		super(new String[columnModel.getColumnCount()], rows);
		treeIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

		this.rows = rows;
	}

	public int getRowCount()
	{
		return this.rows == null ? 0 : this.rows.size();
	}

	public Class getColumnClass(int col)
	{
		Class type = null;

		// Column 2 is reported as Integer because valueAt boxes sortDirection there; unlisted
		// indexes get null.
		switch (col)
		{
		case 0:
			type = ImageIcon.class;
			break;

		case 1:
		case 3:
			type = String.class;
			break;

		case 2:
			type = Integer.class;
			break;
		}

		return type;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int col)
	{
		TableColumn column = columnModel.getColumn(col);

		return column == null ? null : (String) column.getHeaderValue();
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	/**
	 * Only a List is read; null, a non-List, or a row outside 0..size-1 gives null, and a column
	 * outside 0..3 leaves value at null.
	 */
	public Object valueAt(Object values, int row, int col)
	{
		Object value = null;

		if (values == null || !(values instanceof List))
			return null;

		List l = (List) values;
		if (row < 0 || row >= l.size())
			return null;

		IndexColumn ir = (IndexColumn) l.get(row);
		try
		{
			switch (col)
			{
			case 0:
				value = this.treeIcon;
				break;

			case 1:
				value = ir._name;
				break;

			case 2:
				// Boxes the row's sortDirection, so the cell matches the Integer class given by
				// getColumnClass.
				value = new Integer(ir.sortDirection);
				break;

			case 3:
				// The label is asc only when ordinal equals IndexColumn.ASC; any other value shows
				// desc.
				value = ir.ordinal == IndexColumn.ASC ? SchemaStrings.asc : SchemaStrings.desc;
				break;
			}
		}
		catch (Exception e)
		{
		}

		return value;
	}

	/**
	 * Passes the instance's list, so a null list is caught by valueAt's null check.
	 */
	public Object getValueAt(int row, int col)
	{
		return valueAt(this.rows, row, col);
	}

	/**
	 * Ignores edits, as no cell is editable.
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
		this.updating = true;
	}

	public void endUpdate()
	{
		this.updating = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
