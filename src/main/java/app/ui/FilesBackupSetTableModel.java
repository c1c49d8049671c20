/*
 * Table model for a list of BackupSetInfo rows, with a Boolean check column first and nine text
 * columns after it. The constructor builds the columns, then hands the list to setList.
 * getColumnValue maps each column index to a field of a row. onCheckChanged reacts to a changed
 * check box by checking or unchecking nearby rows according to their backupType.
 */
package app.ui;

import java.util.ArrayList;

public class FilesBackupSetTableModel extends CheckedRowsModel
{
	/*
	 * Create a new model with the fixed backup set columns, showing the given list
	 */
	public FilesBackupSetTableModel(ArrayList data)
	{
		super();

		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnRestore", "Restore"), 50, Boolean.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnName", "Name"), 170, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnType", "Type"), 180, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnFileLogicalName", "File Logical Name"), 180, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnServer", "Server"), 100, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnDatabase", "Database"), 100, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnStartDate", "Start Date"), 120, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnFinishDate", "Finish Date"), 120, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnSize", "Size"), 100, String.class));
		addColumn(new DataColumn(Messages.get("FilesBackupSetModel.columnUserName", "User Name"), 170, String.class));
				
		setList(data);
	}

	/*
	 * Checking a log backup also checks the rows before it up to and including
	 * the first non-log backup; checking any other backup checks the log backups
	 * after it. Unchecking a log backup unchecks the log backups after it.
	 */
	@Override
	public void onCheckChanged(Object value, int col)
	{
		// Values that are not Boolean, including null, leave every row unchanged.
		if(!(value instanceof Boolean))
			return;
		
		// Despite its name, col holds the row index of the changed check box; column 0 is the
		// check column that storeValue writes below.
		BackupSetInfo item = (BackupSetInfo)getItem(col);
		int limit = this.getRowCount();
		int i;

		if(value.equals(Boolean.TRUE))
		{
			if(item.backupType.equals("L"))
			{
				i = col - 1;
				while(i >= 0)
				{
					// Get previous row
					item = (BackupSetInfo)getItem(i);
					// The row is checked before its type is tested, so the loop stops only after
					// checking the nearest earlier non-log row; e.g. types D,L,L with row 2
					// checked marks rows 1 and 0.
					super.storeValue(Boolean.TRUE, i, 0, false);
					
					if(! item.backupType.equals("L"))
						break;
						
					i--;
				}
			}
			else
			{
				// A non-log row does not stop this loop: every later log row is checked, even past
				// another full or differential backup.
				i = col + 1;
				while(i < limit)
				{
					item = (BackupSetInfo)getItem(i);
					
					if(item.backupType.equals("L"))
						super.storeValue(Boolean.TRUE, i, 0, false);
						
					i++;
				}
			}
			
			// One table-wide event after the loop covers all rows that storeValue changed.
			fireTableDataChanged();
		}
		else if(value.equals(Boolean.FALSE))
		{
			// Unchecking a non-log row changes no other row and fires no event here.
			if(item.backupType.equals("L"))
			{
				i = col + 1;
				while(i < this.getRowCount())
				{
					item = (BackupSetInfo)getItem(i);
					if(item.backupType.equals("L"))
						super.storeValue(Boolean.FALSE, i, 0, false);
						
					i++;
				}
				fireTableDataChanged();
			}
		}
	}
	
	/*
	 * Helper to get the value of a field
	 */
	@Override
	public Object getColumnValue(Object data, int col)
	{
		BackupSetInfo bkset = (BackupSetInfo)data;
		
		if(bkset == null)
			return null;

		try
		{
			// Column 0 matches no branch and falls through to return null.
			if(col == 1)
				return bkset.backupName;
			else if(col == 2)
			{
				// Unknown type codes give an empty string; a null backupType throws inside the try
				// and yields null.
				if(bkset.backupType.equals("D"))
					return Messages.get("FilesBackupSetModel.bkpFulle", "Full");
				else if(bkset.backupType.equals("L"))
					return Messages.get("FilesBackupSetModel.bkpTransactionLog", "Transaction Log");
				else if(bkset.backupType.equals("F"))
					return Messages.get("FilesBackupSetModel.bkpFilegroup", "Filegroup");
				else if(bkset.backupType.equals("I"))
					return Messages.get("FilesBackupSetModel.bkpDifferential", "Differential");
				else
					return "";
			}
			else if(col == 3)
			{
				return bkset.isSnapshot;
			}
			else if(col == 4)
			{
				return bkset.expirationDate;
			}
			else if(col == 5)
			{
				return bkset.backupSize;
			}
			else if(col == 6)
			{
				return bkset.sortOrder;
			}
			else if(col == 7)
			{
				return bkset.codePage;
			}
			else if(col == 8)
			{
				return bkset.firstLsn;
			}
			else if(col == 9)
			{
				return bkset.backupDate;
			}
		}
		catch(Exception e)
		{
			// Any exception while reading a row becomes an empty cell instead of reaching the
			// table.
			return null;
		}
		
		return null;
	}
}
