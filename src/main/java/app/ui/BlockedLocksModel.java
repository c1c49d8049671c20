/*
 * Table model for blocked locks with nine read-only string columns, whose rows are ColumnMetadata3
 * objects taken from the list given to the constructor. The constructor fixes the column order,
 * and getColumnValue maps each column index to one field of a row.
 */
package app.ui;

import java.util.ArrayList;

public class BlockedLocksModel extends ListTableModel {

	/**
	 * The order of these calls sets the indexes that getColumnValue uses, so a new column needs a
	 * matching branch there.
	 */
	public BlockedLocksModel(ArrayList loadedData) {
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnSID", "SID"), 50, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnUserName", "User name"), 120, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnStatus", "Status"), 90, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnLockType", "Lock type"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnModeHeld", "Mode Held"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnModeRequested", "Mode Requested"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnOSUser", "OS User"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnMachine", "Machine"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("BlockedLockModel.columnSQL", "SQL"), 75, String.class, false));
		setList(loadedData);
	}

	@Override
	public Object getColumnValue(Object obj, int column) {

		String value = null;
		// Each row is cast to ColumnMetadata3; a row of another type throws ClassCastException,
		// while a null row gives null in every column.
		ColumnMetadata3 columnData = (ColumnMetadata3) obj;

		if (columnData != null) {

			// Headers and fields pair by index, for example column 2, Status, shows the length
			// field and column 6, OS User, shows nullable; an index outside 0 to 8 returns null.
			if (column == 0) {
				value = columnData.schema;
			} else if (column == 1) {
				value = columnData.label;
			} else if (column == 2) {
				value = columnData.length;
			} else if (column == 3) {
				value = columnData._type;
			} else if (column == 4) {
				value = columnData.precision;
			} else if (column == 5) {
				value = columnData.scale;
			} else if (column == 6) {
				value = columnData.nullable;
			} else if (column == 7) {
				value = columnData.comment;
			} else if (column == 8) {
				value = columnData._sql;
			}

		}

		return value;
	}
}
