/*
 * Shows the file entries held in an AuditRecord's errors list as a two-column Swing table, with a
 * Boolean status column and a file-name column. setControlFile points rows at that same list, so
 * an entry inserted through appendRow or removeRow2 appears as a row without any copying. Column
 * headers and widths come from one static column model shared by every instance, and that model
 * also gives the column count and the column names.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing the file entries of a control file with their status.
 */
public class ControlFileTableModel extends BaseTableModel {
	/**
	 * Starts as an empty list, so a model built with the no-argument constructor reports zero
	 * rows.
	 */
	public ArrayList rows = new ArrayList();
	private AuditRecord controlFile = null;
	private boolean editable = true;
	/**
	 * Shared by all instances. The order of addColumn below fixes index 0 as status and index 1 as
	 * file name, which getColumnClass and getValueAt rely on.
	 */
	private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	static {
		TableColumn col = new TableColumn();
		col.setHeaderValue(Messages.get("ControlFileModel.columnStatus", "Status"));
		col.setPreferredWidth(75);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("ControlFileModel.columnFileName", "File Name"));
		col.setPreferredWidth(350);
		columnModel.addColumn(col);
	}

	public ControlFileTableModel() {
	}

	public ControlFileTableModel(AuditRecord cf) {
		setControlFile(cf);
	}

	/**
	 * A null record clears controlFile but leaves rows pointing at whatever list it held before.
	 */
	public void setControlFile(AuditRecord cf) {
		controlFile = cf;
		if (controlFile != null) {
			rows = controlFile.errors;
		}
	}

	public int getRowCount() {
		// rows becomes null when the record's errors list is null, so a null check is needed here.
		if (rows == null) {
			return 0;
		} else {
			return rows.size();
		}
	}

	/**
	 * Boolean makes a JTable draw column 0 with its default checkbox renderer. Column 1 is text,
	 * and any other index yields null.
	 */
	public Class getColumnClass(int col) {
		if (col == 1) {
			return String.class;
		} else if (col == 0) {
			return Boolean.class;
		}
		return null;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int col) {
		return (String) columnModel.getColumn(col).getHeaderValue();
	}

	public boolean isCellEditable(int row, int col) {
		if (!editable) {
			return false;
		}
		return false;
	}

	public Object getValueAt(int row, int col) {
		if (rows == null) {
			return "";
		}
		// An out-of-range row throws, and every element must be a FileEntry.
		FileEntry fileEntry = (FileEntry) rows.get(row);
		if (col == 1) {
			return fileEntry._fileName;
		}
		if (col == 0) {
			// A null status counts as success and shows as a checked box. Any non-null status
			// shows as unchecked.
			if (fileEntry.status == null) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		return "";
	}

	public void setValueAt(Object value, int row, int col) {
	}

	public void enableEditing() {
		editable = true;
	}

	public void disableEditing() {
		editable = false;
	}

	@Override
	public void moveRowDown(int index) {
	}

	@Override
	public void appendRow() {
		if (controlFile != null && controlFile.errors != null) {
			// Passing the current size as the index makes the insert land at the end of the list.
			removeRow2(controlFile.errors.size());
		}
	}

	// inserts an empty entry at the given position
	@Override
	public void removeRow2(int index) {
		// The index may equal size, which appends. An index outside 0..size, or a missing record
		// or list, is ignored without error.
		if (controlFile != null && controlFile.errors != null && index >= 0 && index <= controlFile.errors.size()) {
			controlFile.errors.add(index, new FileEntry(""));
		}
	}

	public ArrayList getRows() {
		return rows;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
