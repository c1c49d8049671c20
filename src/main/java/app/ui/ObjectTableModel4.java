/*
 * Swing table model whose rows are a list of objects and whose columns are ColumnDescriptor3
 * instances. Each descriptor reads, writes and decides editability for one cell value. Every
 * mutator changes the backing list first and then fires the matching table event, so a JTable sees
 * the change after it is in place. The same descriptors also size columns, either on an existing
 * JTable through applyColumnWidths or on a column model that buildColumnModel builds once.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ObjectTableModel4<T> extends AbstractTableModel implements Iterable<T>
{
	private ArrayList<T> 					list = new ArrayList<T>();
	private ColumnDescriptor3<T>[] 		columns;
	private DefaultTableColumnModel colModel;

	public ObjectTableModel4(ColumnDescriptor3<T>[] columns)
	{
		this.columns = columns;
	}

	public void clear()
	{
		// An event fires only when there were rows; with 3 rows it covers rows 0 to 2.
		int n = size();
		if (n > 0)
		{
			// A fresh list replaces the old one, so a view taken earlier from getList keeps
			// showing the old rows.
			list = new ArrayList<T>();
			fireTableRowsDeleted(0, n - 1);
		}
	}

	public T get(int i)
	{
		return list.get(i);
	}

	public void add(T item)
	{
		add(list.size(), item);
	}

	public void add(int i, T item)
	{
		list.add(i, item);
		fireTableRowsInserted(i, i);
	}

	public void remove(int i)
	{
		list.remove(i);
		fireTableRowsDeleted(i, i);
	}

	public void remove(Object item)
	{
		// The index is not known here, so the whole table is reported as changed; only the first
		// equal element is removed.
		list.remove(item);
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount()
	{
		return columns == null ? 0 : columns.length;
	}

	@Override
	public String getColumnName(int i)
	{
		return columns[i].getName();
	}

	@Override
	public Class getColumnClass(int col)
	{
		return columns[col].getType();
	}

	@Override
	public int getRowCount()
	{
		return list.size();
	}

	public int size()
	{
		return list.size();
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		try
		{
			// Any exception from the descriptor or from a bad row index becomes the exception's
			// class name as the cell text, e.g. java.lang.IndexOutOfBoundsException.
			return columns[col].get(get(row));
		} catch (Exception err)
		{
			return err.getClass().getName();
		}
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return columns[col].isEditable(list.get(row));
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		columns[col].set(get(row), value);
	}

	public int indexOf(T item)
	{
		return list.indexOf(item);
	}

	public void setList(List<T> list)
	{
		// Copies the elements into the existing list; a null argument leaves the table empty.
		this.list.clear();
		if (list != null)
		{
			for (Object item : list)
			{
				this.list.add((T) item);
			}
		}
		fireTableDataChanged();
	}

	public void setRow(int row, T object)
	{
		list.set(row, object);
		fireTableRowsUpdated(row, row);
	}

	public void setRows(T[] data)
	{
		list.clear();
		if (data != null)
		{
			for (Object item : data)
			{
				list.add((T) item);
			}
		}
		fireTableDataChanged();
	}

	public void applyColumnWidths(JTable table)
	{
		TableColumnModel cm = table.getTableHeader().getColumnModel();
		for (ColumnDescriptor3<T> column : columns)
		{
			TableColumn tc = findColumn(cm, column.getName());
			// Columns are matched by header text, and descriptors with no matching header are
			// skipped; a width of zero or less leaves the table's current value.
			if (tc != null)
			{
				int preferredWidth = column.getPreferredWidth();
				if (preferredWidth > 0)
					tc.setPreferredWidth(preferredWidth);
				int maxWidth = column.getMaxWidth();
				if (maxWidth > 0)
					tc.setMaxWidth(maxWidth);
				int minWidth = column.getMinWidth();
				if (minWidth > 0)
					tc.setMinWidth(minWidth);

			}
		}
	}

	public static TableColumn findColumn(TableColumnModel cm, String name)
	{
		Enumeration cols = cm.getColumns();
		while (cols.hasMoreElements())
		{
			TableColumn column = (TableColumn) cols.nextElement();
			if (column.getHeaderValue().equals(name))
				return column;
		}
		return null;
	}

	public DefaultTableColumnModel buildColumnModel()
	{
		// Built once and cached, so later calls return the same model and do not pick up width
		// changes made after the first call.
		if (colModel == null)
		{
			colModel = new DefaultTableColumnModel();
			for (ColumnDescriptor3<T> column : columns)
			{
				TableColumn tc = new TableColumn();
				tc.setHeaderValue(column.getName());
				int preferredWidth = column.getPreferredWidth();
				if (preferredWidth > 0)
					tc.setPreferredWidth(preferredWidth);
				int maxWidth = column.getMaxWidth();
				if (maxWidth > 0)
					tc.setMaxWidth(maxWidth);
				int minWidth = column.getMinWidth();
				if (minWidth > 0)
					tc.setMinWidth(minWidth);
				colModel.addColumn(tc);
			}
		}
		return colModel;
	}

	@Override
	public Iterator<T> iterator()
	{
		return list.iterator();
	}

	public void setItems(ArrayList<T> rows)
	{
		setList(rows);
	}

	public List<T> getList()
	{
		return Collections.unmodifiableList(list);
	}
}
