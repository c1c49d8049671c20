/*
 * Table model for Oracle session rows: the constructor defines nineteen columns and loads the
 * given list, and getColumnValue maps a row and column index to a cell. Each index in
 * getColumnValue must match the position of the column added in the constructor. The id-like
 * columns are converted to BigDecimal, while the others pass the row's field through as stored.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Table model listing details about Oracle sessions.
 */
public class OraStatSessionTableModel extends ObjectListModel
{

	/**
	 * Initializes the table model with the session columns and the given rows.
	 */
	public OraStatSessionTableModel(ArrayList inputList)
	{
		super();
		
		// Columns are numbered in the order they are added, 0 for SID through 18 for Serial #, and
		// getColumnValue relies on that order.
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnSID", "SID"), 40, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnAUDSID", "AUDSID"), 75, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnUserName", "User Name"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnOSUser", "OS User"), 120, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnStatus", "Status"), 60, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnLockWait", "Lock Wait"), 65, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnProgram", "Program"), 80, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnMachine", "Machine"), 75, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnConnectTime", "Connect Time"), 130, Timestamp.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnPProgram", "P Program"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnPhysicalReads", "Physical Reads"), 100, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnBlockGets", "Block Gets"), 75, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnConsistentGets", "Consistent Gets"), 100, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnBlockChanges", "Block Changes"), 90, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnConsistentChanges", "Consistent Changes"), 110, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnProcess", "Process"), 60, String.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnSPID", "SPID"), 45, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnPID", "PID"), 40, BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("OraStatSessionModel.columnSerialNumber", "Serial #"), 60, BigDecimal.class, false));
		
		// Rows must be RecordData instances, since getColumnValue casts each row to that type.
		setList(inputList);
	}
	
	/**
	 * Determines what should be rendered for each column in the
	 * current row instance.
	 */
	@Override
	public Object getColumnValue(Object rowObject, int column)
	{
		Object value = null;
		
		RecordData record = (RecordData) rowObject;
		
		// A null row gives null for every column.
		if (record == null)
		{
			return value;
		}
		
		// sid	
		if (column == 0)
		{
			// Unlike AUDSID, SPID and PID, this conversion is not guarded, so any exception from
			// it reaches the caller.
			value = new BigDecimal(record.sid);
		}
		
		// AUDSID
		else if (column == 1)
		{
			try
			{
				// Any failure in the conversion gives an empty cell instead of an error.
				value = new BigDecimal(record.audsid);
			}
			catch (Exception e)
			{
				value = null;
			}
		}
		
		// User Name
		else if (column == 2)
		{
			value = record.userName;
		}
		
		// OS User
		else if (column == 3)
		{
			value = record.osUser;
		}
		
		// Status
		else if (column == 4)
		{
			value = record.status;
		}
		
		// Lock Wait
		else if (column == 5)
		{
			value = record.lockWait;
		}
		
		// Program
		else if (column == 6)
		{
			value = record.program;
		}
		
		// Machine
		else if (column == 7)
		{
			value = record.machine;
		}
		
		// Connect Time
		else if (column == 8)
		{
			// Passed through unconverted for the Timestamp column.
			value = record.connectTime;
		}
		
		// P Program
		else if (column == 9)
		{
			value = record.pProgram;
		}
		
		// Physical Reads
		else if (column == 10)
		{
			// Statistics columns return the stored field as is, without the BigDecimal conversion
			// used for the id columns.
			value = record.physicalReads;
		}
		
		// Block Gets
		else if (column == 11)
		{
			value = record.blockGets;
		}
		
		// Consistent Gets
		else if (column == 12)
		{
			value = record.consistentGets;
		}
		
		// Block Changes
		else if (column == 13)
		{
			value = record.blockChanges;
		}
		
		// Consistent Changes
		else if (column == 14)
		{
			value = record.consistentChanges;
		}
		
		// Process
		else if (column == 15)
		{
			value = record.process;
		}
		
		// SPID
		else if (column == 16)
		{
			try
			{
				value = new BigDecimal(record.spid);
			}
			catch (Exception e)
			{
				value = null;
			}
		}
		
		// PID
		else if (column == 17)
		{
			try
			{
				value = new BigDecimal(record.pid);
			}
			catch (Exception e)
			{
				value = null;
			}
		}
		
		// Serial #
		else if (column == 18)
		{
			// Like SID, this conversion is unguarded.
			value = new BigDecimal(record.serialNumber);
		}
		
		// An index outside 0 to 18 falls through every branch and returns null.
		return value;
	}

}
