package app.ui;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A timestamp held as two decimal keys, yyyymmdd and hhmmss, plus a Date. Equality uses only the
 * keys. A null Date marks an empty timestamp.
 */
public class DateTimeKey
{
	private final int dateKey, timeKey;
	private final Date date;
	/**
	 * Formats use the default locale as read once, when the class loads.
	 */
	private static final DateFormat dateOnlyFormat = PlatformUtils.getDateFormat(Locale.getDefault());
	private static final DateFormat dateTimeFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());
	private static final DateFormat timeOnlyFormat = PlatformUtils.getTimeFormat(Locale.getDefault());

	/** Creates a timestamp at the current time. */
	public static DateTimeKey now() { return new DateTimeKey(new Date()); }

	/**
	 * Converts a date to a decimal yyyymmdd key numeric.
	 * The return value is 0 for a null date.
	 */
	public static int toDateKey(Date date) {
		if (date==null) return 0;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		// MONTH is zero-based, hence the +1. For 18 June 2012: 20120000 + 600 + 18 = 20120618.
		return 10000*cal.get(Calendar.YEAR) + 100*(1+cal.get(Calendar.MONTH)) + cal.get(Calendar.DATE);
	}

	/**
	 * Converts a time of day to a decimal hhmmss key numeric.
	 * The return value is 0 for a null date.
	 */
	public static int toTimeKey(Date date) {
		if (date==null) return 0;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		// For 15:07:27: 150000 + 700 + 27 = 150727.
		return 10000*cal.get(Calendar.HOUR_OF_DAY) + 100*cal.get(Calendar.MINUTE) + cal.get(Calendar.SECOND);
	}

	/** Creates a null timestamp. */
	public DateTimeKey() { dateKey = timeKey = 0; date = null; }

	/** Creates a timestamp for the specified date and time,
	 * truncated to nearest second. If the date is invalid or
	 * null then the timestamp is set to null.
	 * @param date is a non-null date to use, or null to just use the time specified
	 * @param time is a non-null date to use for the time, or null not to use the time */
	public DateTimeKey(Date date, Date time) { this(toDateKey(date), toTimeKey(time)); }

	/**
	 * Creates a timestamp representing the specified date and time,
	 * truncated to the nearest second. If either is invalid, then the
	 * timestamp is initialized to be null, using the <code>==0</code>
	 * test to ascertain that the input date and/or time are entered
	 * null.
	 * @param dateKey a date represented like 20120618 for June 18, 2012
	 * @param timeKey a time represented like 150727 for 3:07:27 pm.
	 */
	public DateTimeKey(int dateKey, int timeKey) {
		this.dateKey = dateKey;
		this.timeKey = timeKey;
		Date date = null;
		boolean valid = true;
		// Starts from the current time, so any field not set below keeps its current value,
		// including milliseconds.
		Calendar cal = Calendar.getInstance();
		// check and extract date info
		if (dateKey>0) {
			// For 20120618: day 18, month 201206 % 100 - 1 = 5, year 2012. The day is only checked
			// against 1..31, so the lenient calendar rolls 20120231 into March.
			int day = dateKey % 100;
			int mon = (dateKey / 100) % 100 - 1;
			int year = dateKey / 10000;
			valid = day>=1 && day<=31 && mon>=0 && mon<=11 && year>=1900;
			if (valid) {
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, mon);
				cal.set(Calendar.DATE, day);
			}
		}
		// Check and extract time info
		int sec = timeKey%100;
		int min = (timeKey/100)%100;
		int hr = timeKey/10000;
		// A zero dateKey with a non-positive timeKey gives a null date. A bad time makes the whole
		// timestamp null even when the date was valid, and timeKey 0 with a valid date means
		// midnight.
		if (timeKey<=0 && dateKey==0) valid = false;
		else if (sec<0 || sec>=60 || min<0 || min>=60 || hr<0 || hr>=24) valid = false;
		else {
			cal.set(Calendar.HOUR_OF_DAY, hr);
			cal.set(Calendar.MINUTE, min);
			cal.set(Calendar.SECOND, sec);
		}
		// Only compute date if we were able to extract date/time info OK
		if (valid) date = cal.getTime();
		this.date = date;

	}

	/** Creates a timestamp representing the specified time-of-day, but without
	 * any date information. Time should be specified like 150727 for 3:07:27 pm. */
	public DateTimeKey(int timeKey) {
		// Negative keys become 0. Hour, minute and second are not range-checked here, so the
		// lenient calendar rolls out-of-range values over.
		int sec;
		int min;
		int hr;
		if (timeKey<0) timeKey = 0;
		this.dateKey = 0;
		this.timeKey = timeKey;
		Calendar cal = Calendar.getInstance();
		// year and month are arbitrary
		cal.set(Calendar.YEAR, 0);
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DATE, 0);
		// extract hr/min/sec info
		sec = timeKey%100;
		min = (timeKey/100)%100;
		hr = timeKey/10000;
		// Set the time
		cal.set(Calendar.HOUR_OF_DAY, hr);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, sec);
		date = cal.getTime();
	}

	/** Creates a date timestamp */
	public DateTimeKey(Date date) {
		// The keys are built as in toDateKey and toTimeKey. Milliseconds are dropped from the keys
		// but kept in date.
		this.date = date;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		dateKey = 10000*cal.get(Calendar.YEAR) + 100*(1+cal.get(Calendar.MONTH)) + cal.get(Calendar.DATE);
		timeKey = 10000*cal.get(Calendar.HOUR_OF_DAY) + 100*cal.get(Calendar.MINUTE) + cal.get(Calendar.SECOND);
	}

	/** Copy Constructor */
	public DateTimeKey(DateTimeKey other) {
		dateKey = other.dateKey;
		timeKey = other.timeKey;
		date = other.date;
	}

	/**
	 * Tests whether two timestamps represent the same y/m/d/h/m/s.
	 * <p>Note that the underlying <code>java.util.Date</code> objects may differ,
	 * but the timestamps are equal if the y/m/d/h/m/s are the same.</p>
	 */
	@Override
	public boolean equals(Object other) {
		// Because only the keys are compared, timestamps differing only in milliseconds are equal.
		if (other==null || !(other instanceof DateTimeKey)) return false;
		else return dateKey==((DateTimeKey)other).dateKey && timeKey==((DateTimeKey)other).timeKey;
	}

	/** Hash code consistent with equals, using only the keys. */
	@Override
	public int hashCode() {
		return 31*dateKey + timeKey;
	}

	/** Tests whether this timestamp has any date/time information */
	public boolean isEmpty() { return date==null; }

	/**
	 * Formats the timestamp according to locale preferences.
	 * For example, in the U.S.A. it appears like 6/5/2003 10:22:11 pm.
	 */
	@Override
	public String toString() { return formatDateTime(""); }
	
	/** Formats the date only */
	public String toDateString() { return formatDate(""); }

	/** Formats the date and time */
	public String toDisplayString() { return formatDateTime(""); }

	/** Formats the time only */
	public String toDisplayTime() { return formatTime(""); }

	/**
	 * fallback is returned for an empty timestamp.
	 */
	public String formatDate(String fallback) { return date==null ? fallback : dateOnlyFormat.format(date); }

	public String formatDateTime(String fallback) { return date==null ? fallback : dateTimeFormat.format(date); }

	public String formatTime(String fallback) { return date==null ? fallback : timeOnlyFormat.format(date); }

	/** Returns a <code>java.util.Date</code> for this timestamp. */
	public Date toDate() { return date; }
	
	// get the yyyymmdd date
	public int getDateKey() { return dateKey; }

	// get the hhmmss time
	public int getTimeKey() { return timeKey; }
	

}
