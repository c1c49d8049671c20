/*
 * Read-only table model that lists views, one TableInfo2 per row, shown as an icon, the owner (its
 * schema), the name and the creation time. Every instance shares one static column model built
 * once in the static block, so header text and preferred widths are fixed for the class. Column
 * count and names are read from that shared model. getValueAt hands the row list given to the
 * constructor to getCellValue, which picks the cell.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AnyViewsTableModel extends RowListTableModel
{
	/**
	 * Shared by every instance, so changing a column here changes every table that uses this
	 * model.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();


	private ArrayList rows = null;
	private boolean loading = false;
	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_VIEWS");


	static
	{
		TableColumn column0 = new TableColumn();
		column0.setHeaderValue(" ");
		column0.setPreferredWidth(20);
		columnModel.addColumn(column0);

		TableColumn column1 = new TableColumn();
		column1.setHeaderValue(Messages.get("SyAnyViewsModel.columnOwner", "Owner"));
		column1.setPreferredWidth(100);
		columnModel.addColumn(column1);

		TableColumn column2 = new TableColumn();
		column2.setHeaderValue(Messages.get("SyAnyViewsModel.columnName", "Name"));
		column2.setPreferredWidth(225);
		columnModel.addColumn(column2);

		TableColumn column3 = new TableColumn();
		column3.setHeaderValue(Messages.get("SyAnyViewsModel.columnCreated", "Created"));
		column3.setPreferredWidth(150);
		columnModel.addColumn(column3);
	}

	public AnyViewsTableModel(ArrayList rows)
	{
		// The superclass gets an array of null names sized to the four columns. The real header
		// text comes from getColumnName, which reads the shared column model.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}

	public int getRowCount()
	{
		int cnt = 0;
		if (rows != null)
			cnt = rows.size();
		return cnt;
	}

	/**
	 * Column 0 is declared as an icon so the table can render the image. Any index above 3 yields
	 * null.
	 */
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1)
			return String.class;
		else if (columnIndex == 2)
			return String.class;
		else if (columnIndex == 3)
			return java.sql.Timestamp.class;
		else
			return null;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		return (String)columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	/**
	 * Returns null when the list is null or rowIndex is outside 0..size-1, and an empty string for
	 * a column index above 3. Column 0 gives the same icon for every row.
	 */
	public Object getCellValue(Object rows, int rowIndex, int columnIndex)
	{
		ArrayList rows3 = (ArrayList)rows;
		if (rows3 != null && rowIndex >= 0 && rowIndex < rows3.size())
		{
			TableInfo2 table = (TableInfo2)rows3.get(rowIndex);
			if (columnIndex == 0)
				return treeIcon;
			else if (columnIndex == 1)
				return table._schema;
			else if (columnIndex == 2)
				return table._name;
			else if (columnIndex == 3)
				return table.createTime;
			else
				return "";
		}
		else
			return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (rows != null)
		{
			return getCellValue(rows, rowIndex, columnIndex);
		}
		return null;
	}

	/**
	 * Does nothing. With isCellEditable and canSetValue both returning false, no cell can be
	 * changed through this model.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	public boolean canSetValue(int rowIndex, int columnIndex, Object aValue)
	{
		return false ;
	}

	public void setLoading()
	{
		loading = true;
	}

	public void clearLoading()
	{
		loading = false;
	}

	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
