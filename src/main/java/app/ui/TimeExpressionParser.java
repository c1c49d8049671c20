/*
 * Parser base class whose grammar actions build up a point in time in a Calendar. setBaseUnit must
 * run first. It creates a calendar at the current time and chooses the unit by matching the name
 * against registered unit names, truncating to midnight for two of them. addTimeUnit and
 * subtractTimeUnit then shift that calendar, and getTime returns the result in epoch milliseconds.
 * Unit names live in a static map that an instance initializer replaces on every construction, so
 * names must be registered after creating the parser and are shared by all instances.
 */
package app.ui;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.Parser;
import org.antlr.runtime.TokenStream;

public class TimeExpressionParser extends Parser
{
	DateTimeKind unit;
	Calendar calendar;

	public DateTimeKind getUnit()
	{
		return unit;
	}

	public long getTime()
	{
		return calendar.getTimeInMillis();
	}

	/**
	 * Static, yet reset to a new empty map by the instance initializer below each time a parser is
	 * constructed.
	 */
	public static Map<DateTimeKind2, String> unitNames;

	{
		unitNames = new HashMap<DateTimeKind2, String>();
	}

	public void putUnitName(DateTimeKind2 i, String name)
	{
		unitNames.put(i, name);
	}

	public void setBaseUnit(String name)
	{
		calendar = new GregorianCalendar();
		// Names are compared in the order DATE, TIME, DATETIME, DATETIMEATMIDNIGHT, so if two
		// kinds share a name the earlier kind wins.
		if (unitNames.containsKey(DateTimeKind2.DATE) && unitNames.get(DateTimeKind2.DATE).equals(name))
		{
			unit = DateTimeKind.DATE;
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		else if (unitNames.containsKey(DateTimeKind2.TIME) && unitNames.get(DateTimeKind2.TIME).equals(name))
		{
			unit = DateTimeKind.TIME;
		}
		else if (unitNames.containsKey(DateTimeKind2.DATETIME) && unitNames.get(DateTimeKind2.DATETIME).equals(name))
		{
			unit = DateTimeKind.DATETIME;
		}
		else if (unitNames.containsKey(DateTimeKind2.DATETIMEATMIDNIGHT) && unitNames.get(DateTimeKind2.DATETIMEATMIDNIGHT).equals(name))
		{
			// The midnight variant reports DATETIME as its unit but, like DATE, zeroes the time of
			// day.
			unit = DateTimeKind.DATETIME;
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		else
		{
			// An unknown name, or one whose kind was never registered, fails with the current
			// input position in the message.
			throw new UnsupportedFeatureException("Error in base unit @ " + input.index());
		}
	}

	public void addTimeUnit(RowIndexHolder value)
	{
		if (value != null)
		{
			// value.field is used as a Calendar field and value.index as the amount; a
			// day-of-month field with 3 moves three days ahead, carrying into month and year as
			// Calendar.add does.
			calendar.add(value.field, value.index);
		}
		else
		{
			throw new UnsupportedFeatureException("Error in time unit @ " + input.index());
		}
	}

	public void subtractTimeUnit(RowIndexHolder value)
	{
		if (value != null)
		{
			// Negating the amount reuses Calendar.add, so subtracting 3 days equals adding -3.
			calendar.add(value.field, -value.index);
		}
		else
		{
			throw new UnsupportedFeatureException("Error in time unit @ " + input.index());
		}
	}

	/**
	 * Sets the inherited failed flag and returns true on every call.
	 */
	public boolean hasFailed()
	{
		failed = true;
		return true;
	}

	public TimeExpressionParser(TokenStream input)
	{
		super(input);
	}
}
