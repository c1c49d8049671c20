/*
 * Table model for login mappings. Each row is a ConnectionSettings2 whose schemaName, tableName
 * and withKeys back the Local Login, Remote Login and Trusted Password columns. setList raises the
 * loading flag and addRow the updating flag for as long as each runs. The remaining methods check
 * the rows for blank logins, incomplete rows and duplicate local logins.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class LoginTableModel extends NumberFormattingModel {
	private ConnectionProfile context;

	/**
	 * Set while the stored mappings are put in (loading) and while a blank row is added
	 * (updating); MappingModelListener takes neither for an edit.
	 */
	private boolean loading = false;
	private boolean updating = false;

	public LoginTableModel(ConnectionProfile profile, ArrayList list) {
		context = profile;
		addColumn(new DataColumn(Messages.get("SpecificRemoteServerLoginModel.columnLocalLogin", "Local Login"), 150, String.class));
		addColumn(new DataColumn(Messages.get("SpecificRemoteServerLoginModel.columnRemoteLogin", "Remote Login"), 125, String.class));
		addColumn(new DataColumn(Messages.get("SpecificRemoteServerLoginModel.columnTrustedPassw", "Trusted Password"), 120, Boolean.class));

		setList(list);
	}

	@Override
	public boolean isCellEditable(int i, int j) {
		// On a SQL Server profile equal to VERSION_9_0_C the Trusted Password column is read-only;
		// every other cell is editable.
		if (context.isSqlServerVersion(ConnectionProfile.VERSION_EQUAL, ConnectionProfile.VERSION_9_0_C) && j == 2) {
			return false;
		}

		return true;
	}

	@Override
	public void setValueAt(Object obj, int i, int j) {
		// Writes are dropped for read-only cells and for rows that are not ConnectionSettings2.
		if ((isCellEditable(i, j))) {
			Object row = _list.get(i);
			if (row instanceof ConnectionSettings2) {
				ConnectionSettings2 server = (ConnectionSettings2) row;
				if (j == 0) {
					server.schemaName = obj.toString();
				}
				else if (j == 1) {
					server.tableName = (String) obj;
				}
				else if (j == 2) {
					server.withKeys = (Boolean) obj;
				}

				fireTableDataChanged();
			}
		}
	}

	@Override
	public Object getColumnValue(Object obj, int i) {
		if (obj instanceof ConnectionSettings2) {
			ConnectionSettings2 server = (ConnectionSettings2) obj;
			if (i == 0) {
				return server.schemaName;
			}
			else if (i == 1) {
				return server.tableName;
			}
			else if (i == 2) {
				return server.withKeys;
			}
		}

		return null;
	}

	@Override
	public void setList(List list) {
		loading = true;
		// finally clears the flag even if loading the list throws.
		try {
			super.setList(list);
		} finally {
			loading = false;
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isUpdating() {
		return updating;
	}

	@Override
	public void addRow() {
		updating = true;
		try {
			_list.add(new ConnectionSettings2(context));
			fireTableDataChanged();
		} finally {
			updating = false;
		}
	}

	@Override
	public void removeRow(int i) {
		if (i >= 0 && i < getRowCount()) {
			_list.remove(i);
			fireTableDataChanged();
		}
	}

	/** Empties the list of logins. */
	public void clear() {
		_list.clear();
		fireTableDataChanged();
	}

	public boolean hasBlankLogin() {
		int count = getRowCount();
		for (int i = 0; i < count; i++) {
			if (getValueAt(i, 0) == null || !(getValueAt(i, 0).toString().length() > 0)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasBlankRemoteLogin() {
		int count = getRowCount();
		for (int i = 0; i < count; i++) {
			if (getValueAt(i, 1) == null || !(getValueAt(i, 1).toString().length() > 0)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A row is incomplete when its local login is non-null, Trusted Password is false and the
	 * remote login is null or empty. For example, ("sa", "", false) returns true, while ("sa", "",
	 * true) does not.
	 */
	public boolean hasIncompleteRow() {
		int count = getRowCount();
		for (int i = 0; i < count; i++) {
			if (getValueAt(i, 0) != null) {
				if (Boolean.FALSE.equals(getValueAt(i, 2))) {
					if (!(getValueAt(i, 1) != null && getValueAt(i, 1).toString().length() > 0)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean hasDuplicateLogin() {
		int count = getRowCount();
		ArrayList logins = new ArrayList();
		for (int i = 0; i < count; i++) {
			logins.add((String) getValueAt(i, 0));
		}

		// Takes each login off the front and looks for it among the rest. For a, b, a the first a
		// is found again and true is returned; two null logins also count as a duplicate.
		while (logins.size() > 0) {
			if (logins.contains((String) logins.remove(0))) {
				return true;
			}
		}

		return false;
	}
}
