/*
 * Read-only Swing table model that lists folder and connection nodes in three columns: icon, name
 * and path. All instances share one static column model. getValueAt passes the row list given at
 * construction to cellValue, which picks each cell by node type and column index.
 */
package com.torsalor.datastudio.schematree;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.Messages;
import app.ui.RowListTableModel;

public class FolderNodeModel extends RowListTableModel {

	/**
	 * Static and shared, so headers and widths are built once and every table using this model
	 * shows the same columns. Indexes 0, 1 and 2 here are the colID values that cellValue answers.
	 */
	static final private DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static {
		TableColumn tc = null;

		//
		// Note -- column initialization order is significant!
		//
		tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("FolderNodeModel.columnName", "Name"));
		tc.setPreferredWidth(175);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("FolderNodeModel.columnPath", "Path"));
		tc.setPreferredWidth(700);
		columnModel.addColumn(tc);
	}
	
	private ArrayList rows3 = null;
	private boolean updating = false;
	private ImageIcon icon;

	public FolderNodeModel(ArrayList list) {
		// The header array is sized from the column model, so it has three entries. The same list
		// is kept in rows3, so row counts and cells read it directly.
		super(new String [columnModel.getColumnCount()], list);
		rows3 = list;
	}

	public int getRowCount() {
		return rows3 == null ? 0 : rows3.size();
	}
	
	public Class getColumnClass(int columnIndex) {
		if(columnIndex == 0)
			return ImageIcon.class;
		if (columnIndex == 1)
			return String.class;
		if (columnIndex == 2)
			return String.class;
		if (columnIndex == 3)
			return String.class;
		if (columnIndex == 4)
			return String.class;
		return null;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int i) {
		return (String) columnModel.getColumn(i).getHeaderValue();
	}

	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * A null list or an out-of-range row gives null. For a DirFolderNode, column 2 is getPathName;
	 * for a DirConnectionNode, it is the path of its file. Any other node type or column gives an
	 * empty string, so a row holding a plain String shows blank cells.
	 */
	public Object cellValue(Object rows, int row, int colID) {
		ArrayList list = (ArrayList)rows;
		if(list == null || row < 0 || row >= list.size())
			return null;
		Object o = list.get(row);		
		if(o instanceof DirFolderNode) {
			DirFolderNode c = (DirFolderNode)o;
			if(colID == 0)
				return c.getOpenIcon();
			if(colID == 1)
				return c.toString();
			else if (colID == 2)
				return c.getPathName();
		} else if (o instanceof DirConnectionNode) {
			DirConnectionNode c = (DirConnectionNode)o;
			if(colID == 0)
				return c.getOpenIcon();
			if(colID == 1)
				return c.toString();
			else if (colID == 2)
				return c.getFile().getPath();
		}
		return "";		
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if(rows3 != null)
			return cellValue(rows3, rowIndex, columnIndex);
		return null;
	}

	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	public boolean canSetValue(int row, int col, Object value) {
		return false;
	}

	public void beginUpdate() {
		updating = true;
	}

	public void endUpdate() {
		updating = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
