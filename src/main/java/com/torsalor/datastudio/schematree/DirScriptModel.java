/*
 * Table model that shows a list of File objects in four read-only columns: type icon, name, size
 * and last-modified time. Headers and widths live in one static column model shared by every
 * instance, and getColumnCount and getColumnName read from it. getValueAt passes the stored row
 * list to getCellValue, which builds each cell from the File on every call.
 */
package com.torsalor.datastudio.schematree;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.EditorResources;
import app.ui.FileEntry2;
import app.ui.Messages;
import app.ui.RowListTableModel;

public class DirScriptModel extends RowListTableModel {
	/**
	 * Built once in the static block; the order of the addColumn calls fixes indexes 0 to 3 as
	 * used by getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	/**
	 * Holds the list passed to the constructor; both the row count and the cell values come from
	 * it.
	 */
	private ArrayList rows2;

	static {
		TableColumn column;

		column = new TableColumn();
		// The icon column has a blank header and a narrow width.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DirScriptModel.columnName", "Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DirScriptModel.columnSize", "Size"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DirScriptModel.columnModified", "Last Modified"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	}

	public DirScriptModel(ArrayList rows) {
		// The superclass gets an array of nulls sized to the column count, here 4, because the
		// names come from columnModel through getColumnName.
		super(new String[columnModel.getColumnCount()], rows);
		rows2 = rows;
	}
	
	@Override
	public int getRowCount() {
		int rowCount = 0;
		// A null row list counts as zero rows instead of failing.
		if (rows2 != null) {
			rowCount = rows2.size();
		} 

		return rowCount;
	}

	@Override
	public Class getColumnClass(int column) {
		Class columnClass = null;

		switch (column) {
		case 0: columnClass = ImageIcon.class;
		break;
		case 1: columnClass = String.class;
		break;
		case 2: columnClass = FileEntry2.class;
		break;
		case 3: columnClass = Timestamp.class;
		break;
		default: columnClass = null;
		}

		return columnClass;
	}

	@Override
	public int getColumnCount() { return columnModel.getColumnCount(); }
	@Override
	public String getColumnName(int columnIndex) { return (String)columnModel.getColumn(columnIndex).getHeaderValue(); }

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }

	/**
	 * Returns null for a null list or an index out of range, e.g. rowIndex 5 with five rows; each
	 * row is cast to File, so the list must hold Files.
	 */
	public Object getCellValue(Object rows, int rowIndex, int colIndex) {
		ArrayList rows2 = (ArrayList) rows;
		if (rows2 == null || rowIndex < 0 || rowIndex >= rows2.size()) {
			return null;
		}

		File file = (File) rows2.get(rowIndex);
		if (colIndex==0) {
			// The icon is chosen per row: a folder icon for directories, a file icon otherwise.
			if (file.isDirectory()) {
				return EditorResources.getIcon("TREE_CONN_CLOSEDFOLDER");
			}
			else {
				return EditorResources.getIcon("TREE_CONN_FILE");
			}
		}
		else if (colIndex==1) {
			return file.getName();
		}
		else if (colIndex == 2) {
			return new FileEntry2(file);
		}
		else if (colIndex == 3) {
			// File.lastModified gives 0 for a file that no longer exists, which shows as the start
			// of the epoch.
			return new Date(file.lastModified());
		}
		else {
			// Any column index above 3 yields an empty string.
			return "";
		}
	}


	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rows2 != null) {
			return getCellValue(rows2, rowIndex, columnIndex);
		}
		else {
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	public boolean acceptsValue(int rowIndex, int colIndex, Object value) { return false; }

	@Override
	public TableColumnModel getColumnModel() { return columnModel; }

}
