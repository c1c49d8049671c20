package com.common.ui.tree.filesystem;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTreeNode;
import app.ui.FileTreeUtils;
import app.ui.Messages;
import app.ui.RowListTableModel;

/**
 * Filesystem Content Model
 */
public class DirMountModel extends RowListTableModel {
	
	// Column names
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	static {
		// A single column model is shared by every instance. Its order fixes the indexes used by
		// getColumnClass and getValueAt: 0 icon, 1 name, 2 modified.
		TableColumn first = new TableColumn();
		first.setHeaderValue(" ");
		first.setPreferredWidth(20);
		columnModel.addColumn(first);
		TableColumn name = new TableColumn();
		name.setHeaderValue(Messages.get("DirMountModel.columnName", "Name"));
		name.setPreferredWidth(250);
		columnModel.addColumn(name);
		TableColumn modified = new TableColumn();
		modified.setHeaderValue(Messages.get("DirMountModel.columnModified", "Last Modified"));
		modified.setPreferredWidth(150);
		columnModel.addColumn(modified);
	}
	
	private ArrayList<BaseTreeNode> list = null;
	
	public DirMountModel(ArrayList<BaseTreeNode> list) {
		// Blank names are passed up, one per column. Headers come from the column model through
		// getColumnName.
		super(new String[columnModel.getColumnCount()], list);
		this.list = list;   
	}
		
	/**
	 * Returns the number of rows.
	 */
	public int getRowCount() {
		// A null list shows as an empty table.
		if(list != null) return list.size();
		return 0;
	}

	/**
	 * Returns the column class - explicitly defined.
	 * The JTable needs this to know how to display the cell values in the UI.
	 */
	public Class getColumnClass( int columnIndex ) {
		switch(columnIndex) {
			case 0: return ImageIcon.class;
			case 1: return String.class;			
			case 2: return Timestamp.class;
		}
		return null;
	}

	/**
	 * Returns the number of columns
	 */
	public int getColumnCount() { return columnModel.getColumnCount(); }

	/**
	 * Returns the column header.
	 * These really belong to a header model.
	 */
	public String getColumnName(int columnIndex) {
		return (String)columnModel.getColumn(columnIndex).getHeaderValue();
	}

	/**
	 * Returns if a cell is editable or not.
	 * Again, this really belongs to a cell editor model.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Returns the value of a cell value.
	 */
	public Object getValueAt( int rowIndex, int columnIndex ) {
	    
	    if(list == null) return null;
	    // just a safety net
	    if((rowIndex < 0) || (rowIndex >= list.size())) return null;
	    BaseTreeNode node = list.get(rowIndex);	    
	    // Name and date come from the node's file, so the file must exist for these columns to be
	    // meaningful.
	    File file = FileTreeUtils.fileOf(node);	    
		
		switch(columnIndex) {
			case 0: return node.getOpenIcon();
			case 1: return file.getName();			
			case 2: return new java.util.Date(file.lastModified());
		}
		
		// An index outside 0 to 2 gives an empty string.
		return "";
	}

	/**
	 * Sets the value of a cell value - do nothing.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// do nothing
	}

	/**
	 * Validate all changes - returns true if OK, false is not.
	 * And also does nothing.
	 */
	public boolean isValueEditable( int rowIndex, int columnIndex, Object value) {
		return false;
	}

	public TableColumnModel getColumnModel() { return columnModel; }

}
