package app.ui;

import java.util.ArrayList;

/**
 * Public data holder for one execution's rows, columns, counts and timing.
 */
public class ExecutionResult2
{
	public ArrayList<ArrayList> resultRows;
	/**
	 * Column definitions for the result records in resultRows.
	 */
	public ArrayList<SizedColumnDef> resultColumns;
	
	public long timestamp;
	public long rowCount;
	public boolean truncated;
	public long elapsedMillis;
}
