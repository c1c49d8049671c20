/*
 * Table model that lists file nodes in three columns (icon, selection check box, name) over one
 * column model shared by every instance. setRows displays the caller's list and, for each node,
 * stores a RowEntry pairing the node with its copy. setValueAt writes to the entry's getObject
 * node and marks the entry modified, while bulk selection changes act on the listed nodes
 * directly. collectMatched later compares each entry's original with its object and returns the
 * changed pairs.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SelectableObjectTableModel extends BaseTableModel {
	
	
	// columns same for all instances
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	static {
		// column 0
		// icon
		TableColumn column = new TableColumn();
		// The static block runs once per class load; the icon and check-box headers are a single
		// space, so only column 2 shows a text label.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);
		
		// column 1
		// check box
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);		
		
		// Column 2
		// object name
		column = new TableColumn();
		column.setHeaderValue(Messages.get("DirObjectTypeModel.columnObject", "Object"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);			
	}
	
	/**
	 * Holds the caller's list itself, not a copy, so destroy() also empties the caller's list.
	 */
	private ArrayList<FileNode> rows = null;

	public SelectableObjectTableModel(ArrayList rows) {
		super();
		setRows(rows);
	}

	/**
	 * Requires rows to be non-null; a second call, or a call after setRows(null), throws
	 * NullPointerException.
	 */
	public void destroy() {
		rows.clear();
		rows = null;
	}

	/**
	 * With null, the earlier cells entries stay in place while getRowCount reports 0; the
	 * data-changed event is fired either way so views refresh.
	 */
	public void setRows(ArrayList rows) {
		this.rows = rows;
		if (null != this.rows) {
			// keep an editable copy of each node next to the original
			cells.clear();
			for (int i = 0; i < this.rows.size(); i++) {
				FileNode row = this.rows.get(i);
				// Each element must be non-null here, or copy() throws.
				FileNode copy = row.copy();
				RowEntry entry = new RowEntry(row, copy);
				cells.add(entry);
			}
		}
		fireTableDataChanged();
	}

	/**
	 * Changes the listed nodes, not the copies held in cells; with no rows, no event is fired.
	 */
	public void setAllSelected(boolean selected) {
		if (null != this.rows) {
			for (FileNode node : this.rows) {
				node.setSelected(selected);
			}
			fireTableDataChanged();
		}
	}

	/**
	 * Toggles each node on its own, so selected, unselected, selected becomes unselected,
	 * selected, unselected.
	 */
	public void invertSelection() {
		if (null != this.rows) {
			for (FileNode node : this.rows) {
				node.setSelected(!node.getSelected());
			}
			fireTableDataChanged();
		}
	}

	/**
	 * Boolean for column 1 lets JTable's default renderer draw a check box.
	 */
	public Class getColumnClass(int columnIndex) {
		
		if (columnIndex == 0) { // icon
			return ImageIcon.class;
		} else if (columnIndex == 1) { // boolean
			return Boolean.class;
		} else { // not used
			return String.class;
		}
	}

	/**
	 * An out-of-range index, or a header that is not a String, is swallowed and yields "".
	 */
	public String getColumnName(int columnIndex) {
		String retVal = "";
		try {
			retVal = (String) columnModel.getColumn(columnIndex).getHeaderValue();
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Only the check-box column is editable, and only while the inherited getReorderable() is
	 * true.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean retVal = false;
		if (getReorderable() && columnIndex == 1) {
			retVal = true;
		}
		return retVal;
	}
	
	public ArrayList<FileNode> getRows() {
		return this.rows;
	}

	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	public int getRowCount() {
		if (null != rows) {
			return rows.size();
		}
		return 0;
	}

	public int getColumnCount() {
		if (columnModel != null) {
			// Always 3, because the static block adds three columns to this final model.
			return columnModel.getColumnCount();
		}
		return 0;
	}

	public void onDataCleared() {
		// Not used.
		
	}

	/**
	 * Returns null for a missing list, an out-of-range index, a null row, or any column other than
	 * 0–2.
	 */
	public Object cellValue(Object rc, int rowIndex, int columnIndex) {
		ArrayList rows = (ArrayList) rc;
		Object retVal = null;
		if (null == rows || rowIndex < 0 || rowIndex >= rows.size()) {
			retVal = null;
		} else {
			FileNode row = (FileNode) rows.get(rowIndex);
			if (null == row) {
				retVal = null;
			} else {
				/*
				 * icon boolean select describable
				 */
				if (columnIndex == 0) { // icon
					retVal = row.getIcon();
				} else if (columnIndex == 1) { // boolean select
					retVal = row.isSelected();
				} else if (columnIndex == 2) { // name
					retVal = row.getName();
				}
			}
		}
		return retVal;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (null != rows) {
			return cellValue(rows, rowIndex, columnIndex);
		}
		return null;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Bounds are checked against cells, not rows.
		if (null == cells || rowIndex < 0 || rowIndex >= cells.size()) {
			return;
		}
		RowEntry entry = getRowObject(rowIndex);
		FileNode node = (FileNode) entry.getObject();
		// Unchanged values return early, so the entry is not marked modified and no event is
		// fired.
		if (!isCellChanged(rowIndex,columnIndex,value)) {
			return;
		}
		if (columnIndex == 1) { // boolean select
			Boolean aBoolean = (Boolean) value;
			node.setSelected(aBoolean.booleanValue());
		} else if (columnIndex == 2) { // name
			node.setName((String) value);
		}
		entry.modified = true;
		// Notifies listeners about this single row only.
		fireTableChanged(new TableModelEvent(this, rowIndex));
	}

	public void removeRow2(int rowIndex) {
		// not used
	}

	/**
	 * The two lists are parallel: index i in both comes from the same entry. With three entries
	 * where only the second differs, each list holds one element.
	 */
	public ArrayList[] collectMatched() {
		ArrayList changedOriginals = new ArrayList();
		ArrayList changedCopies = new ArrayList();
		ArrayList matchedLists[] = {changedOriginals,changedCopies};
		RowEntry entry = null;
		for (int i = 0; i < cells.size(); i++) {
			entry = getRowObject(i);
			FileNode fileNode0 = (FileNode) entry.getOriginal();
			FileNode fileNode1 = (FileNode) entry.getObject();
			if (FileNode.isChanged(fileNode0,fileNode1)) {
				changedOriginals.add(entry.getOriginal());
				changedCopies.add(entry.getObject());
			}
		}
		return matchedLists;
	}

	public void moveRowUp(int rowNumber) {
		// Does not support order change operation.
		
	}

}
