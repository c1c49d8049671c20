/*
 * Table model for a list of RecordData session rows with seven read-only columns: an icon, process
 * ID, status, login, host, program and command. Headers and widths come from one static
 * DefaultTableColumnModel shared by every instance and localized through Messages with English
 * fallbacks. Values are computed per cell in getCellValue, which puts placeholder labels in place
 * of blank logins and hosts, and Swing reads them through getRowCount, getColumnClass and
 * getValueAt.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of server sessions, one RecordData per row. The column order set up below must
 * match getColumnClass and getCellValue.
 */
public class SybaseProcessTableModel extends RowListTableModel {
	private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

	private ArrayList rows = null;
	private boolean loading = false;
	private ImageIcon icon;

	static {
		TableColumn col;

		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseProcessInfoModel.columnProcessID", "Process ID"));
		col.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseProcessInfoModel.columnStatus", "Status"));
		col.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseProcessInfoModel.columnLogin", "Login"));
		col.setPreferredWidth(200);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseProcessInfoModel.columnHost", "Host"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseProcessInfoModel.columnProgram", "Program"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseProcessInfoModel.columnCommand", "Command"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);
	}

	public SybaseProcessTableModel(final ArrayList rows) {
		// The superclass receives an unnamed array sized to the seven columns; names are served by
		// getColumnName from the static model.
		super(new String[COLUMN_MODEL.getColumnCount()], rows);
		this.rows = rows;

		// One icon is loaded per model and returned for column 0 of every row.
		icon = EditorResources.getIcon("TREE_CONN_PROCESS");
	}

	@Override
	public int getRowCount() {
		int rows = 0;
		if (this.rows != null) rows = this.rows.size();
		return rows;
	}

	@Override
	public Class getColumnClass(final int column) {
		if (column == 0) return ImageIcon.class;
		else if (column == 1) return Integer.class;
		else if (column == 2) return String.class;
		else if (column == 3) return String.class;
		else if (column == 4) return String.class;
		else if (column == 5) return String.class;
		else if (column == 6) return String.class;
		return null;
	}

	@Override
	public int getColumnCount() {
		return COLUMN_MODEL.getColumnCount();
	}

	@Override
	public String getColumnName(final int column) {
		return (String)COLUMN_MODEL.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		return false;
	}

	public Object getCellValue(final Object o,
							   final int row,
							   final int column) {
		Object value = null;

		final ArrayList rows = (ArrayList)o;
		if (rows != null
				&& row >=0 && row < rows.size()) {
			final RecordData info = (RecordData)rows.get(row);
			if (column == 0) {
				value = icon;
			} else if (column == 1) {
				value = null;
				try {
					// Any exception from the conversion is swallowed and leaves the cell null.
					value = Integer.valueOf(info.processId);
				} catch (Exception e) {}
			} else if (column == 2) {
				value = info.status;
			} else if (column == 3) {
				String login = info.user;
				if (login == null
						|| login.equals("")) login = SchemaStrings.internalLogin;
				value = login;
			} else if (column == 4) {
				String host = info.hostName;
				if (host == null
						|| host.equals("")) host = SchemaStrings.local;
				// Substitution happens before trim, so a host of only spaces is not replaced and
				// shows as an empty string.
				value = host.trim();
			} else if (column == 5) {
				value = info.programName;
			} else if (column == 6) {
				value = info.command;
			} else value = "";
		}
		return value;
	}

	@Override
	public Object getValueAt(final int row, final int column) {
		// A model built with a null list returns null here before getCellValue is reached.
		return (rows != null ? getCellValue(rows, row, column) : null);
	}

	@Override
	public void setValueAt(final Object obj,
						   final int row,
						   final int column) {
	}

	public boolean isEditableAt(final int row, final int column, final Object obj) {
		return false;
	}

	public void beginLoading() {
		loading = true;
	}

	public void endLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMN_MODEL;
	}
}
