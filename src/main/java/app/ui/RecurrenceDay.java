package app.ui;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Wraps a recurrence day for a frequency (day of week) or frequency interval (day of month, month and day of month)
 */
public final class RecurrenceDay
{
	/** Indicates this recurrence day is for a day weekday */
	public static final int TYPE_WEEKDAY = 0;
	/** Indicates this recurrence day is for a day of month */
	public static final int TYPE_DAY_OF_MONTH = 1;
	/** Indicates this recurrence day is for month/day of month */
	public static final int TYPE_MONTH_DAY = 2;
	/** Label for the last day of a period */
	public static final String LAST_LABEL = "LAST";
	/** Value to use for comparisons when there is no value */
	public static final int UNSET_VALUE = -307;
	/** Day of year of February 28th */
	public static final int FEBRUARY_END_DAY = 59;
	/**
	 * Filled once from the default locale. MONTH_NAMES is indexed by Calendar.MONTH (0 to 11).
	 * WEEKDAY_NAMES is indexed by DAY_OF_WEEK minus 1.
	 */
	public static final ArrayList<String> MONTH_NAMES = new ArrayList<String>();
	public static final ArrayList<String> WEEKDAY_NAMES = new ArrayList<String>();
	private int _type = -1;
	private Calendar calendar;
	private boolean last = false;

	static
	{
		DateFormatSymbols s = new DateFormatSymbols();
		
		String[] months = s.getMonths();
		// getMonths returns 13 entries, the last one empty, so only the first 12 are kept.
		MONTH_NAMES.addAll(Arrays.asList(months).subList(0, 12));
		
		String[] days = s.getWeekdays();
		// getWeekdays leaves index 0 empty, so entries 1 to 7 (Sunday to Saturday) are kept.
		WEEKDAY_NAMES.addAll(Arrays.asList(days).subList(1, 8));
	}

	/**
	 * Initializes an instance of a recurrence day
	 * @param day
	 */
	public RecurrenceDay(int day)
	{
		this(day, false, TYPE_WEEKDAY);
	}
	
	/**
	 * Initializes an instance of a recurrence day
	 * @param day 
	 * @param isLast for the last day of the period (month/year)
	 */
	public RecurrenceDay(int day, boolean isLast)
	{
		this(day, isLast, TYPE_DAY_OF_MONTH);
	}
	
	/**
	 * Initializes an instance of a recurrence day
	 * @param day 
	 * @param isLast (for the last day of the period (month/year)
	 * @param type whether this is a month day or day of month
	 */
	public RecurrenceDay(int day, boolean isLast, int type)
	{
		_type = type;
		calendar = Calendar.getInstance();
		// Cleared so that unset fields take the epoch defaults instead of the current date. The
		// default year, 1970, has 365 days.
		calendar.clear();
		last = isLast;
		if (_type == TYPE_MONTH_DAY)
		{
			// For this type, a last day is fixed to February and the day argument is ignored.
			if (isLast)
				calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
			else
				calendar.set(Calendar.DAY_OF_YEAR, day);
		}
		else if (_type == TYPE_WEEKDAY) calendar.set(Calendar.DAY_OF_WEEK, day);
		else if (_type == TYPE_DAY_OF_MONTH) calendar.set(Calendar.DAY_OF_MONTH, day);
	}
	
	/**
	 * Initializes an instance of a recurrence day for month & year
	 * @param month
	 * @param day 
	 * @param isLast 
	 */
	public RecurrenceDay(int month, int day, boolean isLast)
	{
		// month is zero-based like Calendar.MONTH, e.g. 0 for January.
		_type = TYPE_MONTH_DAY;
		calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		last = isLast;
	}
	
	/**
	 * Gets the type of this recurrence day
	 * @return one of TYPE_WEEKDAY, TYPE_DAY_OF_MONTH or TYPE_MONTH_DAY
	 */
	public int getType()
	{
		return _type;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		if (_type == TYPE_MONTH_DAY)
			return MONTH_NAMES.get(calendar.get(Calendar.MONTH)) + " " + (last ? LAST_LABEL : calendar.get(Calendar.DAY_OF_MONTH));
		else if (_type == TYPE_WEEKDAY)
			return WEEKDAY_NAMES.get(calendar.get(Calendar.DAY_OF_WEEK) - 1);
		else if (_type == TYPE_DAY_OF_MONTH)
			return last ? LAST_LABEL :  String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		else
			return "";
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof RecurrenceDay)
		{
			RecurrenceDay other = (RecurrenceDay) o;
			if (_type == TYPE_MONTH_DAY)
			{
				// Two last-day entries match regardless of their stored day. Matching follows this
				// object's type, not the other's.
				if (isLast()) return other.isLast();
				return (other.calendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
						&& other.calendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH));
			}
			else if (_type == TYPE_WEEKDAY)
			{
				return other.calendar.get(Calendar.DAY_OF_WEEK) == calendar.get(Calendar.DAY_OF_WEEK);
			}
			else if (_type == TYPE_DAY_OF_MONTH)
			{
				if (isLast()) return other.isLast();
				return other.calendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
			}
		}
		return false;
	}
	
	public boolean isLast()
	{
		return last;
	}

	private int getDayOfYear()
	{
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	// day of year minus 366, giving a negative offset from the end of the year
	private int getAdjustedDayOfYear()
	{
		// In the 365-day default year, Dec 31 (day 365) gives -1 and Mar 1 (day 60) gives -306.
		return calendar.get(Calendar.DAY_OF_YEAR) - 365 - 1;
	}

	public String getDisplayValue()
	{
		if (_type == TYPE_MONTH_DAY)
		{
			int dayOfYear = getDayOfYear();
			// Days up to Feb 28 stay positive. Later days become negative offsets from year end.
			if (dayOfYear > FEBRUARY_END_DAY) dayOfYear = getAdjustedDayOfYear();
			return String.valueOf(dayOfYear);
		}
		else if (_type == TYPE_WEEKDAY)
		{
			// Subtracting 1 maps Sunday-first DAY_OF_WEEK (1 to 7) onto DAY_NAMES indexes 0 to 6.
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			return RecurrenceRule.DAY_NAMES[dayOfWeek];
		}
		else if (_type == TYPE_DAY_OF_MONTH)
		{
			return  String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		}
		else
			return "";
	}
}
