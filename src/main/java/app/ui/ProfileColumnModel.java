/*
 * Table model for a list of RecordData rows with 20 columns, whose titles come from
 * SybaseSessionModel constants. The constructor declares the columns and their value classes and
 * then installs the row list. getColumnValue maps each column index to one RecordData field.
 * Columns declared as BigDecimal are converted from their field on every read, and any exception
 * during that conversion leaves the cell null.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

// ********************************************************************************
public class ProfileColumnModel extends ObjectListModel {
	// ********************************************************************************
	public ProfileColumnModel(ArrayList slist) {
		super();

		// The order of these calls is the column index used in getColumnValue, from 0 for the
		// first through 19 for the last. Adding or moving a column means changing both places.
		addColumn(new DataColumn(SybaseSessionModel.processIdColumn, 90, String.class));
		addColumn(new DataColumn(SybaseSessionModel.fidColumn, 90, BigDecimal.class));
		addColumn(new DataColumn(SybaseSessionModel.kernelProcessIdColumn, 110, String.class));
		addColumn(new DataColumn(SybaseSessionModel.engineNumberColumn, 95, BigDecimal.class));
		addColumn(new DataColumn(SybaseSessionModel.statusColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.suidColumn, 80, BigDecimal.class));
		addColumn(new DataColumn(SybaseSessionModel.userColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.hostNameColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.programNameColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.hostProcessColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.commandColumn, 175, String.class));
		addColumn(new DataColumn(SybaseSessionModel.cpuColumn, 100, BigDecimal.class));
		addColumn(new DataColumn(SybaseSessionModel.physicalIoColumn, 100, BigDecimal.class));
		addColumn(new DataColumn(SybaseSessionModel.memoryUsageColumn, 100, BigDecimal.class));
		addColumn(new DataColumn(SybaseSessionModel.blockedByColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.databaseColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.clientNameColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.clientHostNameColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.clientAppNameColumn, 100, String.class));
		addColumn(new DataColumn(SybaseSessionModel.clientIpColumn, 100, String.class));

		// The list is installed only after the columns exist.
		setList(slist);

		return;
	}
	// ********************************************************************************
	@Override
	public Object getColumnValue(Object oRow, int iColumn) {
		Object				_value = null;
		RecordData 	oObj;

		// A row that is not RecordData throws ClassCastException. A null row gives null in every
		// column.
		oObj = (RecordData)oRow;

		if (oObj != null) {
			if (iColumn == 0) {
				_value = oObj.processId;
			} else if (iColumn == 1) {
				try {
					// If fid holds text such as "12", the cell shows 12. Text that is not a number
					// throws, and the cell is left null.
					_value = new BigDecimal(oObj.fid);
				} catch (Exception e) {
					_value = null;
				}
			} else if (iColumn == 2) {
				_value = oObj.kernelProcessId;
			} else if (iColumn == 3) {
				try {
					_value = new BigDecimal(oObj.engineNumber);
				} catch (Exception e) {
					_value = null;
				}
			} else if (iColumn == 4) {
				_value = oObj.status;
			} else if (iColumn == 5) {
				try {
					_value = new BigDecimal(oObj.suid);
				} catch (Exception e) {
					_value = null;
				}
			} else if (iColumn == 6) {
				_value = oObj.user;
			} else if (iColumn == 7) {
				_value = oObj.hostName;
			} else if (iColumn == 8) {
				_value = oObj.programName;
			} else if (iColumn == 9) {
				_value = oObj.hostProcess;
			} else if (iColumn == 10) {
				_value = oObj.command;
			} else if (iColumn == 11) {
				try {
					_value = new BigDecimal(oObj.cpu);
				} catch (Exception e) {
					_value = null;
				}
			} else if (iColumn == 12) {
				try {
					_value = new BigDecimal(oObj.physicalIo);
				} catch (Exception e) {
					_value = null;
				}
			} else if (iColumn == 13) {
				try {
					_value = new BigDecimal(oObj.memoryUsage);
				} catch (Exception e) {
					_value = null;
				}
			} else if (iColumn == 14) {
				_value = oObj.blockedBy;
			} else if (iColumn == 15) {
				_value = oObj.database;
			} else if (iColumn == 16) {
				_value = oObj.clientName;
			} else if (iColumn == 17) {
				_value = oObj.clientHostName;
			} else if (iColumn == 18) {
				_value = oObj.clientAppName;
			} else if (iColumn == 19) {
				// Indexes outside 0 to 19 fall through and return null.
				_value = oObj.clientIp;
			}
		}

		return (_value);
	}
	// ********************************************************************************
} // class ProfileColumnModel
