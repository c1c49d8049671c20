package app.ui;

import com.jidesoft.grid.TreeTableModel;

/**
 * Tree-table node that wraps one LockInfo row. Each constructor appends the same eleven columns to
 * the inherited column list, so a column's index is its position in that list. getValueAt maps
 * each index to a LockInfo field and returns the node itself for column 0, the tree column.
 * setColumnValue ignores writes.
 */
public class MssqlLockNode extends TreeNodeBase {

	/**
	 * The column list is filled after super returns. Both constructors must add the same columns
	 * in the same order, because getValueAt reads by index.
	 */
	public MssqlLockNode(Integer rowNum, Integer basedCol, LockInfo row) {
		super(rowNum, basedCol, row);

		// The only column typed TreeTableModel.class; its value is the node itself, which makes it
		// the tree column.
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnSessionLock", "Session / Lock"), 220,
				TreeTableModel.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnStatus", "Status"), 110, String.class,
				false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columntype", "Type"), 110, String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnMode", "Mode"), 110, String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnUser", "User"), 90, String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnSessionID", "Session ID"), 75,
				String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnDatabase", "Database"), 85,
				String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnObject", "Object"), 85, String.class,
				false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnHostName", "Host Name"), 75,
				String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnProgram", "Program"), 85, String.class,
				false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnBlocking", "Blocking"), 75,
				String.class, false));
	}

	/**
	 * Same as the other constructor but passes autoTree on to the superclass. A column change made
	 * in one constructor must be repeated here.
	 */
	public MssqlLockNode(Integer rowNum, Integer basedCol, LockInfo row,
			boolean autoTree) {
		super(rowNum, basedCol, row, autoTree);

		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnSessionLock", "Session / Lock"), 220,
				TreeTableModel.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnStatus", "Status"), 110, String.class,
				false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columntype", "Type"), 110, String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnMode", "Mode"), 110, String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnUser", "User"), 90, String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnSessionID", "Session ID"), 75,
				String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnDatabase", "Database"), 85,
				String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnObject", "Object"), 85, String.class,
				false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnHostName", "Host Name"), 75,
				String.class, false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnProgram", "Program"), 85, String.class,
				false));
		columns.add(new DataColumn(Messages.get(
				"AFMssqlLockNode.columnBlocking", "Blocking"), 75,
				String.class, false));

	}

	public void setColumnValue(int column, Object value) {
	}

	/**
	 * Picks the LockInfo field by column index; for example, column 4 (User) shows data.terminal
	 * and column 10 (Blocking) shows data.statusText.
	 */
	public Object getValueAt(int column) {
		Object v = null;

		// Without a row every column is null, even the tree column.
		if (data == null)
			return v;
		if (column == 0)
			return this;
		else if (column == 1) {
			v = data.actionName;
		} else if (column == 2) {
			v = data.serviceName;
		} else if (column == 3) {
			v = data.sessionType;
		} else if (column == 4) {
			v = data.terminal;
		} else if (column == 5) {
			v = data.objectName;
		} else if (column == 6) {
			v = data.logonTime;
		} else if (column == 7) {
			v = data.lastCall;
		} else if (column == 8) {
			v = data.moduleName;
		} else if (column == 9) {
			v = data.sessionStatus;
		} else if (column == 10) {
			v = data.statusText;
		}
		// Indexes above 10 fall through and return null.
		return v;
	}

}
