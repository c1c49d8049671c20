/*
 * Shows a list of objects as a single-column Swing table, where each row is one element. Changes
 * made through this model fire the matching table events; changes made to the backing list
 * directly fire none.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class ListTableModel5<T> extends AbstractTableModel implements Iterable<T> {
	private ArrayList<T> list;
	private boolean editable;

	/**
	 * The given list is stored as is, not copied, so it stays shared with the caller.
	 */
	public ListTableModel5(ArrayList<T> array,boolean editable)
	{
		this.list = array;
		this.editable = editable;
	}

	public ListTableModel5(ArrayList<T> array)
	{
		this(array,false);
	}

	public ListTableModel5()
	{
		this(new ArrayList<T>());
	}

	public ListTableModel5(boolean editable)
	{
		this(new ArrayList<T>(),editable);
	}

	public int getColumnCount() {
		return 1;
	}

	public int getRowCount()
	{
		return list.size();
	}	
	
	public int size()
	{
		return getRowCount();
	}
	
	/**
	 * The row index is taken before adding, so the event names the new last row; for example, size
	 * 3 gives row 3.
	 */
	public void add(T object) {
		int r = this.size();
		list.add(object);
		fireTableRowsInserted(r,r);
	}
	
	/**
	 * The column index is ignored, and the whole element is returned.
	 */
	public T getValueAt(int rowIndex, int colIndex) {
		int row = rowIndex;

		T entry = get(row);
		return entry;
	}

	public boolean isCellEditable(int rowIndex,int colIndex) {
		return editable;
	}

	@SuppressWarnings("unchecked")
	public void setValueAt(Object object,int rowIndex,int colIndex) {
		list.set(rowIndex, (T)object);
		this.fireTableRowsUpdated(rowIndex, rowIndex);
	}
	
	public T get(int row)
	{
		return list.get(row);
	}
	
	/**
	 * Writes only when the model is editable and does nothing otherwise, whereas setValueAt always
	 * writes.
	 */
	public void set(int rowIndex,T object)
	{
		if(editable)
		{
			setValueAt(object, rowIndex, 0);
		}
	}
	
	public void clear()
	{
		this.list.clear();
		this.fireTableDataChanged();
	}
		
	public void setList(ArrayList<T> list)
	{
		this.list = list;
		this.fireTableDataChanged();
	}

	/**
	 * Replaces the backing list with a new one holding the array's elements; a null array gives an
	 * empty table.
	 */
	public void setItems(T[] o)
	{
		this.list = new ArrayList<T>();
		if(o!=null)
		{
			for(Object t : o)
			{
				list.add((T)t);
			}
		}
		this.fireTableDataChanged();
	}

	public Iterator<T> iterator() {
		return list.iterator();
	}
}
