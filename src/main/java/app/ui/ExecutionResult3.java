/*
 * Plain mutable record with public fields and no behaviour. Every list starts empty, so readers
 * can iterate without null checks. output, exception, warnings and startTime start null until a
 * writer sets them.
 */
package app.ui;

import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Date;

/**
 * Public data holder for one executed statement of a script: its result sets (ExecutionResult2
 * entries in resultRows), its messages, output, warnings or exception, counts and timing.
 */
public class ExecutionResult3
{
	public ArrayList resultRows = new ArrayList();
	/**
	 * Exceptions met while the results were read, shown after the result sets.
	 */
	public ArrayList columnNames = new ArrayList();
	public ArrayList parameters = new ArrayList();
	public ArrayList messages = new ArrayList();
	public ArrayList statementBuf = new ArrayList();

	public String statusText = "";
	public StringBuilder output;
	public Exception exception;
	public SQLWarning warnings;
	public Date startTime;

	public long rowCount;
	public long updateCount;
	public long batchCount;
	public long elapsedMillis;
	public long errorCount;
	public long warningCount;

	/**
	 * completed and succeeded start true, so a result counts as successful unless a writer clears
	 * them; showResults starts false.
	 */
	public boolean completed = true;
	public boolean succeeded = true;
	public boolean showResults;
}
