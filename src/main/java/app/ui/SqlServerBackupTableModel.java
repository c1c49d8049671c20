/*
 * Table model that shows backup devices in three columns: name, type text and physical location.
 * The location comes from the device description, and the headers are localized with preset
 * widths.
 */
package app.ui;

import java.util.ArrayList;

public class SqlServerBackupTableModel extends NumberFormattingModel {

	public SqlServerBackupTableModel(ArrayList list) {
		super();

		addColumn(new DataColumn(Messages.get("SQLServerBackupModel.columnName", "Name"), 130, String.class)); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(new DataColumn(Messages.get("SQLServerBackupModel.columnType", "Type"), 75, String.class)); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(new DataColumn(Messages.get("SQLServerBackupModel.columnPhysicalLocation","Physical Location"), 400, String.class)); //$NON-NLS-1$ //$NON-NLS-2$

		setList(list); 
	}

	public Object getColumnValue(Object o, int col) {
		BackupDevice dev = (BackupDevice) o;
		if (dev == null)
			return null;

		// Any exception from a device getter yields a blank cell instead of breaking rendering;
		// columns past index 2 also give null.
		try {
			if (col == 0)
				return dev._name;
			else if (col == 1)
				return dev.getTypeString();
			else if (col == 2)
				return dev.description;		
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	public void removeRow(int row) {
		_list.remove(row);
		super.fireTableRowsDeleted(row, row);
	}
	
	/**
	 * Appends without firing a model event, whereas removeRow fires a rows-deleted event for the
	 * removed index.
	 */
	public void addRow(BackupDevice dev) {
		_list.add(dev);
	}
}
