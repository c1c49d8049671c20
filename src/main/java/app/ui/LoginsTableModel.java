/*
 * Read-only table model listing server logins, one ServerUser per row. It has seven columns: icon,
 * name, status, default database, CPU, I/O and creation time. Headers and widths live in one
 * static column model, shared by every instance and returned from getColumnModel. getValueAt
 * delegates to getCellValue, which maps each column to a field of that row's ServerUser.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LoginsTableModel extends RowListTableModel {
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
	/**
	 * The same list passed to the parent; the row count and cell values are read from it directly.
	 */
	private ArrayList loginRows = null;
	private boolean frozen = false;
	private ImageIcon loginIcon = EditorResources.getIcon("TREE_CONN_LOGINS");

	static {
		TableColumn tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columns.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseLoginsModel.columnName", "Name"));
		tc.setPreferredWidth(175);
		columns.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseLoginsModel.columnStatus", "Status"));
		tc.setPreferredWidth(90);
		columns.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseLoginsModel.columnDefaultDatabase", "Default Database"));
		tc.setPreferredWidth(150);
		columns.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseLoginsModel.columnCPU", "CPU"));
		tc.setPreferredWidth(100);
		columns.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseLoginsModel.columnIO", "I/O"));
		tc.setPreferredWidth(100);
		columns.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseLoginsModel.columnCreated", "Created"));
		tc.setPreferredWidth(150);
		columns.addColumn(tc);
	}

	public LoginsTableModel(ArrayList rows) {
		// The parent gets a header array of the right length with null entries; names come from
		// getColumnName instead.
		super(new String[columns.getColumnCount()], rows);
		loginRows = rows;
	}

	@Override
	public int getRowCount() {
		// A null list counts as zero rows.
		int rows = 0;
		if (loginRows != null)
			rows = loginRows.size();
		return rows;
	}

	@Override
	public Class getColumnClass(int col) {
		if (col == 0)
			return ImageIcon.class;
		else if (col == 1)
			return String.class;
		else if (col == 2)
			return String.class;
		else if (col == 3)
			return String.class;
		else if (col == 4)
			return NumericValue.class;
		else if (col == 5)
			return NumericValue.class;
		else if (col == 6)
			return Timestamp.class;
		// Any index outside 0 to 6 has no declared class.
		return null;
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		return (String) columns.getColumn(col).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public Object getCellValue(Object rows, int row, int col) {
		ArrayList userList = (ArrayList) rows;
		// A null list or an out-of-range row gives null rather than an exception; each element is
		// cast to ServerUser.
		if ((userList != null) && (row >= 0) && (row < userList.size())) {
			ServerUser user = (ServerUser) userList.get(row);
			if (col == 0)
				return loginIcon;
			else if (col == 1)
				return user._name;
			else if (col == 2) {
				// Expired takes precedence over locked; an account that is neither shows as
				// unlocked.
				String status = SchemaStrings.unlocked;
				if (user.expired)
					status = SchemaStrings.expired;
				else if (user.accountLocked)
					status = SchemaStrings.locked;
				return status;
			} else if (col == 3)
				return user.defaultDatabase;
			else if (col == 4)
				return new NumericValue(user.totCpu);
			else if (col == 5)
				return new NumericValue(user.totIo);
			else if (col == 6)
				return Timestamp.valueOf(user.accountDate);
			else {
				// Columns past 6 yield an empty string.
				return "";
			}
		} else {
			return null;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (loginRows != null)
			return getCellValue(loginRows, row, col);
		else
			return null;
	}

	/**
	 * Writes are ignored, consistent with isCellEditable returning false for every cell.
	 */
	@Override
	public void setValueAt(Object value, int row,
			int col) {
	}

	public boolean canSetValue(int row, int col,
			Object value) {
		return false;
	}

	public void freeze() {
		frozen = true;
	}

	public void unfreeze() {
		frozen = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columns;
	}
}
