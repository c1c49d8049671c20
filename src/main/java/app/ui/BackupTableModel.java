/*
 * Shows the backup sets of a BackupDevice as read-only table rows. The row list is the device's
 * own children list, taken by reference in setSession, so rows added through appendRow or
 * insertRow go straight into the device. Column headers and widths come from one static column
 * model shared by every instance, and getColumnCount, getColumnName and getColumnModel all read
 * from it.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BackupTableModel extends BaseTableModel
{
	/**
	 * Filled once by the static block with eight columns; their positions are the indices that
	 * getColumnClass and getValueAt switch on.
	 */
	private static final DefaultTableColumnModel columnModel;
	private BackupDevice                         session;
	/**
	 * Public and shared with the device, not copied; it stays null until a non-null device is set.
	 */
	public  ArrayList                            backups = null;
	private boolean                              editable = true;

	static
	{
		TableColumn column;

		columnModel = new DefaultTableColumnModel();

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnName", "Name"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnServer", "Server"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnDatabase", "Database"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnType", "Type"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnDate", "Date"));
		column.setPreferredWidth(125);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnExpiration", "Expiration"));
		column.setPreferredWidth(125);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnSize", "Size"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("BackupModel.columnDescription", "Description"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	}

	public BackupTableModel()
	{
		setSession(null);
	}

	public BackupTableModel(BackupDevice session)
	{
		setSession(session);
	}

	public void setSession(BackupDevice that)
	{
		session = that;

		// A null device clears session but leaves backups holding whatever list it had before.
		if (session != null)
		{
			backups = session.children;
		}
	}

	@Override
	public int getRowCount()
	{
		if (backups == null)
		{
			return 0;
		}

		return backups.size();
	}

	@Override
	public Class getColumnClass(int colIndex)
	{
		// Each of the eight columns reports String; any other index gets null.
		if (colIndex == 0)
		{
			return String.class;
		}
		else
		if (colIndex == 1)
		{
			return String.class;
		}
		else
		if (colIndex == 2)
		{
			return String.class;
		}
		else
		if (colIndex == 3)
		{
			return String.class;
		}
		else
		if (colIndex == 4)
		{
			return String.class;
		}
		else
		if (colIndex == 5)
		{
			return String.class;
		}
		else
		if (colIndex == 6)
		{
			return String.class;
		}
		else
		if (colIndex == 7)
		{
			return String.class;
		}
		else
		{
			return null;
		}
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int colIndex)
	{
		return (String)columnModel.getColumn(colIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		if (editable == false)
		{
			return false;
		}
		else
		{
			return false;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex)
	{
		// getRowCount reports zero rows in this case, so a table normally asks for no cells.
		if (backups == null)
		{
			return "";
		}

		final BackupSetInfo backupInfo;

		backupInfo = (BackupSetInfo)backups.get(rowIndex);

		if (colIndex == 0)
		{
			return backupInfo.backupName;
		}
		else
		if (colIndex == 1)
		{
			return backupInfo.expirationDate;
		}
		else
		if (colIndex == 2)
		{
			return backupInfo.backupSize;
		}
		else
		if (colIndex == 3)
		{
			return backupInfo.getTypeString();
		}
		else
		if (colIndex == 4)
		{
			return backupInfo.sortOrder;
		}
		else
		if (colIndex == 5)
		{
			// A missing path is shown as the localised none marker instead of an empty cell.
			if (backupInfo.backupPath == null)
			{
				return Messages.get("BackupModel.expirDateNone", "<none>");
			}
			else
			{
				return backupInfo.backupPath;
			}
		}
		else
		if (colIndex == 6)
		{
			return backupInfo.firstLsn;
		}
		else
		if (colIndex == 7)
		{
			return backupInfo.backupDescription;
		}
		else
		{
			return "";
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int colIndex)
	{
		// Edits are discarded, and the model keeps no cell changes.
		return;
	}

	public void enableEditing()
	{
		editable = true;
	}

	public void disableEditing()
	{
		editable = false;
	}

	@Override
	public void appendRow()
	{
		if ((session != null) && (session.children != null))
		{
			// Inserting at the current size appends the row, which insertRow accepts because its
			// upper bound is inclusive.
			insertRow(session.children.size());
		}
	}

	@Override
	public void removeRow(int i)
	{
	}
	
	@Override
	public void insertRow(int p0)
	{
		// Valid positions run from 0 to size inclusive. With three backups, 3 appends a row and 4
		// is ignored, as is any call made without a device or child list.
		if ((session == null) || (session.children == null) || ((p0 < 0) || (p0 > session.children.size())))
		{
			return;
		}

		BackupSetInfo backup;

		backup = new BackupSetInfo();
		// The new row is a blank BackupSetInfo placed in the device's own list.
		session.children.add(p0, backup);
	}

	public ArrayList getBackups()
	{
		return backups;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
