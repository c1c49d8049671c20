/*
 * Three date and time kinds; values0 hands out a copy of the constants and fromName looks one up
 * by its exact name.
 */
package app.ui;

public enum DateTimeKind
{
	DATE, TIME, DATETIME;

	public static DateTimeKind[] values0()
	{
		return DateTimeKind.values().clone();
	}

	public static DateTimeKind fromName(String name)
	{
		return Enum.valueOf(DateTimeKind.class, name);
	}
}
