/*
 * Read-only table model over a list of string maps, one map per row. Column i shows the value
 * stored under keys[i], so keys must line up with the header names and be at least as long. A
 * missing key shows as null. The header names become a private column model, each with a preferred
 * width of 100.
 */
package app.ui;

import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MapListTableModel extends RowListTableModel
{
	private DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private String[] keys;
	List<Map<String, String>> rows;

	public MapListTableModel(String[] columns, String[] keys, List<Map<String, String>> rows)
	{
		// The superclass gets no rows; this class keeps and serves its own list.
		super(columns, null);
		this.keys = keys;
		this.rows = rows;

		TableColumn column = null;
		for (int i = 0; i < columns.length; i++)
		{
			column = new TableColumn();
			column.setHeaderValue(columns[i]);
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Map<String, String> row = rows.get(rowIndex);
		return row.get(this.keys[columnIndex]);
	}
	/**
	 * Returns the whole map behind a row, not just one cell.
	 */
	public Map<String, String> getRow2(int rowIndex)
	{
		return rows.get(rowIndex);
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

	public boolean canSetValue(int rowIndex, int columnIndex, Object aValue)
	{
		return false ;
	}

	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
