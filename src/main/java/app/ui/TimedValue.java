package app.ui;

/**
 * A time value tuple.  Each TimedValue stores a start and an end time and the value
 * measured during that time.
 */
public class TimedValue
{

	/** The start time. */
	public long startTime;

	/** The end time. */
	public long endTime;

	/** The value during that time. */
	public double weight;

	/**
	 * Stored as given. Nothing checks that start precedes end.
	 */
	public TimedValue(long start, long end, double amount)
	{
		startTime = start;
		endTime = end;
		weight = amount;
	}
}
