/*
 * Swing table model that keeps each row object of type T inside a TableRow holder carrying
 * inserted and deleted flags. It reads and writes cells through one ColumnDescriptor3 per column.
 * Rows from add, setRows or setArrayRows start unflagged, while insert and insertRow mark them
 * inserted. moveRowUp drops inserted rows outright but only flags others as deleted, and
 * isModified reports any flagged or modified row. Column width hints can be applied to an existing
 * JTable or to a column model built once.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Typed table model that wraps each row object in a row state holder.
 */
public class RowTableModel<T> extends AbstractTableModel implements Iterable<T>, RowTableModel2 {
	/**
	 * The array index is the table column index; a null array gives zero columns.
	 */
	private ColumnDescriptor3<T> columns[];
	/**
	 * Holds TableRow wrappers, not the T objects; get, getData, indexOf and the iterator unwrap them.
	 */
	private ArrayList list = new ArrayList();
	
	private DefaultTableColumnModel columnModel;
	
	public RowTableModel(ColumnDescriptor3<T> cols[]) {
		this.columns = cols;
	}
		
	public void clear() {
		// Replaces the list instead of clearing it, then fires a full refresh.
		list = new ArrayList();
		fireTableDataChanged();
	}
	
	public Iterator<T> iterator() {
		Iterator it = list.iterator();
		return new RowTableIterator(this, it);
	}
	
	public T get(int row) {
		return ((TableRow<T>)list.get(row)).data;
	}
	
	public void add(T t) {
		// Appends at the end without setting the inserted flag, unlike insert.
		int ix = list.size();
		TableRow<T> row = new TableRow<T>(this, t);
		list.add(ix, row);
		fireTableRowsInserted(ix, ix);
	}
	
	public void insert(T t) {
		// Appends at the end like add, but the row is flagged inserted.
		insertRow(list.size(), t);
	}

	public void insertRow(int ix, T t) {
		TableRow<T> row = new TableRow<T>(this, t);
		row.inserted=true;
		list.add(ix, row);
		fireTableRowsInserted(ix, ix);
	}
	
	public void remove(int ix) {
		// Drops the row with no deleted flag, so isModified does not see it.
		list.remove(ix);
		fireTableRowsDeleted(ix, ix);
	}	

	public boolean isDeleted(int row) {
		TableRow rr = (TableRow)list.get(row);
		return rr.deleted;
	}
	
	public boolean isAdded(int row) {
		TableRow rr = (TableRow)list.get(row);
		return rr.inserted;
	}

	public boolean isRowModified(int row) {
		TableRow rr = (TableRow)list.get(row);
		return rr.isRowModified(row);
	}
	
	public int getColumnCount() {
		return (columns == null) ? 0 : columns.length;
	}

	public String getColumnName(int col) {
		return columns[col].getName();
	}

	public Class getColumnClass(int columnIndex) {
		return columns[columnIndex].getType();
	}
	
	public int getRowCount() {
		return list.size();
	}
	
	public int size() {
		return list.size();
	}
	
	public Object getValueAt(int row, int columnIndex) {
		try {
			// Any exception from the descriptor becomes the cell value as its class name, for
			// example "java.lang.NullPointerException", instead of escaping into rendering.
			return columns[columnIndex].get(get(row));
		} catch(Exception ex) {
			return ex.getClass().getName();
		}
	}
	
	public boolean isCellEditable(int row, int columnIndex) {
		return columns[columnIndex].isEditable(((TableRow<T>)list.get(row)).data);
	}
	
	public void setValueAt(Object value, int row, int columnIndex) {
		TableRow tr = (TableRow)list.get(row);
		tr.getCachedValue(row, columnIndex);
		// Exceptions from the setter are ignored, and this method fires no change event.
		try {
			columns[columnIndex].set(get(row), value);
		} catch(Exception ex) {
		}
	}

	
	public int indexOf(T t) {
		// Builds a fresh unwrapped list each call, so lookup is linear and compares T objects with
		// equals.
		return getData().indexOf(t);
	}
	
	/** replaces all rows with the rows of the list passed in */
	public void setRows(List<T> rows) {
		// Clears the existing list in place, unlike setArrayRows, which swaps in a new one. A null
		// argument leaves the table empty.
		list.clear();
		if(rows!=null) {
			for(T t : rows) {
				list.add(new TableRow(this, t));
			}
		}
		fireTableDataChanged();
	}
	
	public ArrayList<T> getData() {
		ArrayList<T> tmp = new ArrayList<T>(this.size());
		for(TableRow<T> rr : (ArrayList<TableRow<T>>)list) {
			tmp.add(rr.data);
		}
		return tmp;
	}	
	
	/**
	 * Applies the width hints of the column descriptors to the matching
	 * columns of the given table.
	 */
	public void applyColumnWidths(JTable t) {
	
		// Columns are matched by header name, not position, and missing ones are skipped. Hints of
		// zero or less are skipped too, so the table's defaults remain.
		TableColumnModel m = t.getTableHeader().getColumnModel();
		
		for(int x=0; x<columns.length; x++) {
			ColumnDescriptor3 cc = columns[x];
			TableColumn tc = findColumn(m, cc.getName());
			int i;
			
			if(tc!=null) {
				i = cc.getPreferredWidth();
				if(i > 0) {
					tc.setPreferredWidth(i);
				}
				
				i = cc.getMaxWidth();
				if(i > 0) {
					tc.setMaxWidth(i);
				}
				
				i = cc.getMinWidth();
				if(i > 0) {
					tc.setMinWidth(i);
				}
			}
		}
	}
	
	public static TableColumn findColumn(TableColumnModel m, String name) {
		Enumeration en = m.getColumns();
		while(en.hasMoreElements()) {
			TableColumn tmp = (TableColumn)en.nextElement();
			// The first column whose header equals name wins; null is returned if none match.
			if(tmp.getHeaderValue().equals(name)) {
				return tmp;
			}
		}
		return null;
	}

	public DefaultTableColumnModel getColumnModel3() {
		
		// Built on the first call and then cached, so later calls return the same model even if
		// the descriptors change.
		if(columnModel == null) {
			columnModel = new DefaultTableColumnModel();
			
			for(ColumnDescriptor3 cc : columns) {
				TableColumn tc = new TableColumn();
				tc.setHeaderValue(cc.getName());
				int i;
				
				i = cc.getPreferredWidth();
				if(i > 0) {
					tc.setPreferredWidth(i);
				}
				
				i = cc.getMaxWidth();
				if(i > 0) {
					tc.setMaxWidth(i);
				}
				
				i = cc.getMinWidth();
				if(i > 0) {
					tc.setMinWidth(i);
				}
				columnModel.addColumn(tc);
			}
		}	
		return columnModel;
	}
	
	public RowEntry getRowObject(int row) {
		TableRow rr = (TableRow)list.get(row);
		return rr.getRowState(row);
	}
	
	public boolean setRowValue(int row, int col, Object value) {		
		TableRow rr = (TableRow)list.get(row);
		return rr.isCellModified(row, col);	
	}
	
	/**
	 * Stops at the first row that is deleted, inserted or modified; an empty table returns false.
	 */
	public boolean isModified() {
		int ct = getRowCount();
		for(int x=0; x<ct; x++) {
			TableRow rr = (TableRow)list.get(x);
			if(rr.deleted || rr.inserted || rr.isRowModified(x)) {
				return true;
			}
		}
		return false;
	}
	
	public void replaceAll(T rows[]) {
		setArrayRows(rows);
	}

	public void setArrayRows(T rows[]) {
		list = new ArrayList();
		if(rows!=null) {
			for(T i : rows) {
				// Rows loaded here are unflagged, so they do not count as inserted.
				list.add(new TableRow(this, i));
			}
		}
		fireTableDataChanged();
	}

	public boolean canDelete(int row) {
		return true;
	}

	public void moveRowUp(int row) {
		// A row flagged inserted is removed from the list. Any other row stays visible with its
		// deleted flag set, and no table event is fired for that. onEmpty runs once no rows
		// remain.
		if(canDelete(row)) {
			TableRow tr = (TableRow)list.get(row);
			if(tr.inserted) {
				remove(row);
			}
			else {
				tr.deleted = true;
			}
			
			if(size() == 0) {
				onEmpty();
			}
		}
	}
	
	
	
	public void restoreRow(int row) {
		TableRow tr = (TableRow)list.get(row);
		// Clears only the deleted flag; no table event is fired.
		tr.deleted = false;
	}
	
	public void removeRow2(int row) {
	}
	
	public boolean isRowLocked(int row) {
		return false;
	}

	public void onEmpty() {
	}
	
	public boolean isValidIndex(int i) {
		return (i >= 0 && i < size());
	}
	
	/**
	 * WARNING - no rows are added to the delete row list by move() - if you want them added it must be done
	 * outside of this call.
	 */
	public void move(int ix1, int ix2) {
	
		// Both indexes must be in range, otherwise nothing happens; equal indexes also do nothing.
		// With rows A,B,C, move(0,2) gives B,C,A and move(2,0) gives C,A,B. No table event is
		// fired here.
		if(!(isValidIndex(ix1)) || !(isValidIndex(ix2))) {
			return;
		}
		
		if(ix1 < ix2) {
			TableRow tr = (TableRow)list.remove(ix1);
			
			/* inject at new index */
			list.add(ix2, tr);
			
			
		}
		else if(ix1 > ix2) {
			TableRow tr = (TableRow)list.remove(ix1);
			list.add(ix2, tr);
		}

	}
}
