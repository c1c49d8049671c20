/*
 * A read-only table model that keeps column names and rows of values in two lists. Adding a column
 * or a row fires a full data-changed event, so attached tables rebuild.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class SimpleTableModel extends AbstractTableModel {
	private List<String> _columns = new ArrayList<String>();
	private List<List<Object>> rows = new ArrayList<List<Object>>();

	public void addColumn(String name) {
		_columns.add(name);
		fireTableDataChanged();
	}
	
	public void addRow(List<Object> rowData) {
		rows.add(rowData);
		fireTableDataChanged();		
	}

	/**
	 * Column 0 is typed as String and every other column as Number, whatever the values actually
	 * hold.
	 */
	public Class<?> getColumnClass(int column) {
		if( column == 0 ) { return String.class; }
		return java.lang.Number.class;
	}

	public int getColumnCount() {
		return _columns.size();
	}

	public String getColumnName(int column) {
		return _columns.get(column);
	}

	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Each cell is read straight from the row list. A row must therefore hold at least
	 * getColumnCount() values for every column to render.
	 */
	public Object getValueAt(int row, int column) {
		return rows.get(row).get(column);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void setValueAt(Object aValue, int row, int column) {
		// nothing... read only
	}
}
