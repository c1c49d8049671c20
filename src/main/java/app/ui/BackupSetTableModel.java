/*
 * Supplies the rows of a backup-set restore table: the constructor declares ten columns and loads
 * the list, getColumnValue turns each BackupSetInfo into cell text, and both callbacks rewrite the
 * Restore column of other rows and then fire one table-wide data-changed event.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The backup sets of a database restore, each with a Restore check box. A restore needs the
 * backups before the ones it applies, so checking a set checks those before it, and unchecking
 * one unchecks those after it.
 */
public class BackupSetTableModel extends CheckedRowsModel
{
	public BackupSetTableModel(ArrayList data)
	{
		super();
		// Column 0 holds the Boolean Restore box that the callbacks write. The switch in
		// getColumnValue answers columns 1 to 9 in this same order, so adding or moving a column
		// means changing both places.
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnRestore", "Restore"), 50, Boolean.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnName", "Name"), 170, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnType", "Type"), 120, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnServer", "Server"), 100, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnDatabase", "Database"), 100, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnPosition", "Position"), 60, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnStartDate", "Start Date"), 120, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnFinishDate", "Finish Date"), 120, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnSize", "Size"), 100, String.class));
		addColumn(new DataColumn(Messages.get("BackupSetModel.columnUserName", "User Name"), 120, String.class));
		setList(data);
	}

	/** Checks every set listed: the history lists the sets a restore to that point needs. */
	@Override
	public void onSelectionReset()
	{
		for (int i = 0; i < getRowCount(); i++)
			storeValue(Boolean.TRUE, i, 0, false);
		fireTableDataChanged();
	}

	@Override
	public void onCheckChanged(Object value, int row)
	{
		// A value that is not a Boolean, including null, changes nothing and fires no event.
		if (!(value instanceof Boolean))
			return;
		// Checking row 3 sets rows 0 to 2, and unchecking row 3 of six clears rows 4 and 5; row 3
		// itself is not written here.
		if (value.equals(Boolean.TRUE))
		{
			for (int i = 0; i < row; i++)
				storeValue(Boolean.TRUE, i, 0, false);
		}
		else
		{
			for (int i = row + 1; i < getRowCount(); i++)
				storeValue(Boolean.FALSE, i, 0, false);
		}
		fireTableDataChanged();
	}

	@Override
	public Object getColumnValue(Object data, int col)
	{
		BackupSetInfo set = (BackupSetInfo) data;
		switch (col)
		{
		case 1:
			return set.backupName;
		case 2:
			if ("D".equals(set.backupType))
				return Messages.get("FilesBackupSetModel.bkpFulle", "Full");
			if ("L".equals(set.backupType))
				return Messages.get("FilesBackupSetModel.bkpTransactionLog", "Transaction Log");
			if ("F".equals(set.backupType))
				return Messages.get("FilesBackupSetModel.bkpFilegroup", "Filegroup");
			if ("I".equals(set.backupType))
				return Messages.get("FilesBackupSetModel.bkpDifferential", "Differential");
			return "";
		case 3:
			return set.backupServer;
		case 4:
			return set.backupDatabase;
		case 5:
			return set.position;
		case 6:
			return set.backupStartDate;
		case 7:
			return set.backupFinishDate;
		case 8:
			return set.backupSize;
		case 9:
			return set.backupUser;
		// Column 0 and any index above 9 fall through to null.
		default:
			return null;
		}
	}
}
