/*
 * Read-only Swing table model that shows a list of TableInfo2 objects in five columns: a fixed
 * table icon, the name, the schema, a constant SchemaStrings.user label and an empty created-date
 * cell. All instances share one static column model built in the static block. The column count,
 * the column names and the getColumnModel result all come from that model. To change a column,
 * edit that block together with the matching branches in getColumnClass and getCellValue.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2ActivityTableModel extends RowListTableModel
{
	private final static DefaultTableColumnModel columnModel;

	private ArrayList rows = null;
	private boolean active = false;

	private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

	static
	{
		columnModel = new DefaultTableColumnModel();
		TableColumn tc;

		tc = new TableColumn();
		tc.setHeaderValue(" "); //$NON-NLS-1$
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("DB2CurrentActivityModel.columnName", "Name")); //$NON-NLS-1$
		tc.setPreferredWidth(225);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("DB2CurrentActivityModel.columnOwner", "Owner")); //$NON-NLS-1$
		tc.setPreferredWidth(100);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("DB2CurrentActivityModel.columnType", "Type")); //$NON-NLS-1$
		tc.setPreferredWidth(90);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("DB2CurrentActivityModel.columnCreatedDate", "Created Date")); //$NON-NLS-1$
		tc.setPreferredWidth(110);
		columnModel.addColumn(tc);
	}

	public Db2ActivityTableModel(ArrayList rows)
	{
		// The parent receives an array of nulls sized to the column count, which is five. The
		// headers shown come from the header values in the shared column model.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}

	public int getRowCount()
	{
		int size = 0;

		// A null list gives zero rows instead of throwing.
		if (rows != null)
			size = rows.size();

		return size;
	}

	public Class getColumnClass(int column)
	{
		// Column 0 is reported as ImageIcon so that JTable's default icon renderer draws it.
		// Indexes above 4 return null.
		if (column == 0)
			return ImageIcon.class;
		else if (column == 1)
			return String.class;
		else if (column == 2)
			return String.class;
		else if (column == 3)
			return String.class;
		else if (column == 4)
			return String.class;
		else
			return null;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		TableColumn tc = columnModel.getColumn(column);
		return (String) tc.getHeaderValue();
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public Object getCellValue(Object rowObject, int r, int c)
	{
		// The row list is passed in rather than read from the field. A null list or an
		// out-of-range row gives null, and each element must be a TableInfo2 or the cast throws
		// ClassCastException.
		ArrayList rows = (ArrayList) rowObject;

		if (rows == null || r < 0 || r >= rows.size())
			return null;

		TableInfo2 nextTableInfo = (TableInfo2) rows.get(r);

		// Column 3 holds the same constant for every row and column 4 is always empty. For
		// example, a row shows the icon, its _name, its _schema, SchemaStrings.user and "".
		if (c == 0)
			return tableIcon;
		else if (c == 1)
			return nextTableInfo._name;
		else if (c == 2)
			return nextTableInfo._schema;
		else if (c == 3)
			return SchemaStrings.user;
		else if (c == 4)
			return "";   
		else
			return "";
	}

	public Object getValueAt(int row, int column)
	{
		if (rows != null)
			return getCellValue(rows, row, column);

		return null;

	}

	/**
	 * Edits are discarded, and isCellEditable already returns false for every cell.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	public boolean isValueSettable(int row, int column, Object value)
	{
		return false;
	}

	public void activate()
	{
		active = true;
	}

	public void deactivate()
	{
		active = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

}
