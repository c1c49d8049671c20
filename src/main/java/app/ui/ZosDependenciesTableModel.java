/*
 * Read-only table model that lists ZosDependencyInfo rows in five columns defined once in a shared
 * static column model. Column 0 shows a fixed icon, columns 1 and 2 show the entry's name and
 * schema, column 3 shows a constant label, and column 4 stays empty. Row count and cell lookups
 * read the list passed to the constructor directly, so later changes to that list are seen on the
 * next call. Editing is refused and setValueAt ignores its input.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ZosDependenciesTableModel extends RowListTableModel
{
	/**
	 * Built once in the static block and shared by every instance, so header texts are fixed when
	 * the class loads.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private ArrayList rows = null;
	private boolean loading = false;

	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");

	static
	{
		TableColumn column;

		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSDependanciesModel." + "columnName", "Name"));
		column.setPreferredWidth(225);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSDependanciesModel." + "columnOwner", "Owner"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSDependanciesModel." + "columnType", "Type"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSDependanciesModel." + "columnCreateDate", "Created Date"));
		column.setPreferredWidth(110);
		columnModel.addColumn(column);
	}

	public ZosDependenciesTableModel(ArrayList Rows)
	{
		// The superclass receives five null names; headers come from getColumnName, which reads
		// the shared column model.
		super(new String[columnModel.getColumnCount()], Rows);
		rows = Rows;
	}

	@Override
	public int getRowCount()
	{
		int n = 0;

		if (rows != null)
		{
			n = rows.size();
		}

		return n;
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		// Column 0 reports ImageIcon so that a JTable can render the icon; indexes past 4 give
		// null.
		if (columnIndex == 0)
		{
			return ImageIcon.class;
		}
		else if (columnIndex == 1)
		{
			return String.class;
		}
		else if (columnIndex == 2)
		{
			return String.class;
		}
		else if (columnIndex == 3)
		{
			return String.class;
		}
		else if (columnIndex == 4)
		{
			return String.class;
		}
		else
		{
			return null;
		}
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int col)
	{
		return (String) columnModel.getColumn(col).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public Object getCellValue(Object data, int rowIndex, int columnIndex)
	{
		ArrayList Rows = (ArrayList) data;
		// A null list or an out-of-range row returns null instead of throwing; the caller passes
		// the list it stored.
		if ((Rows == null) || (rowIndex < 0) || (rowIndex >= Rows.size())) 
		{ 
			return null; 
		}

		ZosDependencyInfo info = (ZosDependencyInfo) Rows.get(rowIndex);

		if (columnIndex == 0)
		{
			return treeIcon;
		}
		else if (columnIndex == 1)
		{
			return info._name;
		}
		else if (columnIndex == 2)
		{
			return info._schema;
		}
		else if (columnIndex == 3)
		{
			// Every row shows the same SchemaStrings.user label in the type column, and the date
			// column is always empty.
			return SchemaStrings.user;
		}
		else if (columnIndex == 4)
		{
			return "";
		}
		else
		{
			return "";
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (rows == null)     
		{
			return null;
		}
		else
		{
			return getCellValue(rows, rowIndex, columnIndex);
		}
	}

	/**
	 * Edits are ignored, which matches isCellEditable and canSetValue returning false.
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
	}

	public boolean canSetValue(int row, int column, Object value)
	{
		return false;
	}

	public void startLoading() { this.loading = true; }
	public void stopLoading() { this.loading = false; }
	
	@Override
	public TableColumnModel getColumnModel() { return columnModel; }
}
