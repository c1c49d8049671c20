/*
 * Defines the columns of a session table and maps each session row onto them. The constructor
 * registers 21 columns, each with a name taken from MssqlSessionModel, a number and a value class,
 * and then hands the row list to setList. getColumnValue answers a cell by matching the column
 * index to a field of a RecordData row. The position of each addColumn call must match the index
 * that getColumnValue tests for that field.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

public class ColumnDefinitions extends ListItemHolder {
/////////////////////////////////////////////////////////////////////
	// METHOD: ColumnDefinitions( ArrayList) - constructor
	//////////////////////////////////////////////////////////////////
	public ColumnDefinitions( ArrayList list) {
		// Columns are numbered by the order of these calls: processId is 0, contextId is 1 and so
		// on, down to blocking at 20. Inserting, removing or moving a line here means renumbering
		// the branches in getColumnValue to match.
		addColumn( new DataColumn( MssqlSessionModel.processIdColumn, 90, String.class));
		addColumn( new DataColumn( MssqlSessionModel.contextIdColumn, 90, BigDecimal.class));
		addColumn( new DataColumn( MssqlSessionModel.userColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.databaseColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.statusColumn, 80, String.class));
		addColumn( new DataColumn( MssqlSessionModel.openTransactionsColumn, 75, BigDecimal.class));
		addColumn( new DataColumn( MssqlSessionModel.commandColumn, 175, String.class));
		addColumn( new DataColumn( MssqlSessionModel.applicationColumn, 120, String.class));
		// Each column declared with BigDecimal.class gets a BigDecimal built in getColumnValue, so
		// a class changed here must be changed there as well.
		addColumn( new DataColumn( MssqlSessionModel.waitTimeColumn, 90, BigDecimal.class));
		addColumn( new DataColumn( MssqlSessionModel.waitTypeColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.waitResourceColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.cpuColumn, 100, BigDecimal.class));
		addColumn( new DataColumn( MssqlSessionModel.physicalIoColumn, 100, BigDecimal.class));
		addColumn( new DataColumn( MssqlSessionModel.memoryUsageColumn, 100, BigDecimal.class));
		addColumn( new DataColumn( MssqlSessionModel.loginTimeColumn, 125, Timestamp.class));
		addColumn( new DataColumn( MssqlSessionModel.lastBatchColumn, 125, Timestamp.class));
		addColumn( new DataColumn( MssqlSessionModel.hostColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.networkLibraryColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.networkAddressColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.blockedByColumn, 100, String.class));
		addColumn( new DataColumn( MssqlSessionModel.blockingColumn, 100, String.class));
		// The row list is attached only after all 21 columns have been added.
		setList(list);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: getColumnValue( Object, int) - value of a column for a session row
	//////////////////////////////////////////////////////////////////
	@Override
	public Object getColumnValue( Object rowObject, int column) {
		// Rows must be RecordData objects, or the cast throws. A null row gives null for every
		// column.
		RecordData info = ( RecordData) rowObject;
		// The result stays null for a null row, for any index outside 0 to 20, and for a numeric
		// column whose conversion throws.
		Object ret_val = null;
		if ( info != null) {
			if ( column == 0)
				ret_val = info.processId;
			else if ( column == 1) {
				try {
					// The field is wrapped in a BigDecimal to match the class declared for column
					// 1. Any exception from the constructor is swallowed, so one bad value leaves
					// that cell null instead of breaking the table.
					ret_val = new BigDecimal( info.contextId);
				} catch ( Exception e) {
				}
			}
			else if ( column == 2)
				ret_val = info.user;
			else if ( column == 3)
				ret_val = info.database;
			else if ( column == 4)
				ret_val = info.status;
			else if ( column == 5) {
				try {
					// Columns 5, 8, 11, 12 and 13 follow the same convert-or-null pattern as
					// column 1.
					ret_val = new BigDecimal( info.openTransactions);
				} catch ( Exception e) {
				}
			}
			else if ( column == 6)
				ret_val = info.command;
			else if ( column == 7)
				ret_val = info.application;
			else if ( column == 8) {
				try {
					ret_val = new BigDecimal( info.waitTime);
				} catch ( Exception e) {
				}
			}
			else if ( column == 9)
				ret_val = info.waitType;
			else if ( column == 10)
				ret_val = info.waitResource;
			else if ( column == 11) {
				try {
					ret_val = new BigDecimal( info.cpu);
				} catch ( Exception e) {
				}
			}
			else if ( column == 12) {
				try {
					ret_val = new BigDecimal( info.physicalIo);
				} catch ( Exception e) {	
				}
			}
			else if ( column == 13) {
				try {
					ret_val = new BigDecimal( info.memoryUsage);
				} catch ( Exception e) {
				}
			}
			else if ( column == 14)
				ret_val = info.loginTime;
			else if ( column == 15)
				ret_val = info.lastBatch;
			else if ( column == 16)
				ret_val = info.host;
			else if ( column == 17)
				ret_val = info.networkLibrary;
			else if ( column == 18)
				ret_val = info.networkAddress;
			else if ( column == 19)
				ret_val = info.blockedBy;
			else if ( column == 20)
				ret_val = info.blocking;
		}
		// The caller never gets an exception from a failed numeric conversion, only null.
		return ret_val;
	}
}
