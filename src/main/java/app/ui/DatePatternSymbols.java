/*
 * Pairs each pattern letter of a locale, as DateFormatSymbols.getLocalPatternChars gives them,
 * with the description at the same index, producing one two-element row per letter. The instance
 * constructors do nothing; all the work happens in the static buildPatternList.
 */
package app.ui;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The date pattern letters of a locale with their meaning, as rows of the About dialog's symbol
 * table.
 */
public final class DatePatternSymbols {
	/**
	 * In the order of DateFormatSymbols.getLocalPatternChars.
	 */
	private static final String[] DESCRIPTIONS = {
		Messages.get("DatePatternSymbols.era", "Era designator"),
		Messages.get("DatePatternSymbols.year", "Year"),
		Messages.get("DatePatternSymbols.month", "Month in year"),
		Messages.get("DatePatternSymbols.dayInMonth", "Day in month"),
		Messages.get("DatePatternSymbols.hourOneBased", "Hour in day (1-24)"),
		Messages.get("DatePatternSymbols.hour", "Hour in day (0-23)"),
		Messages.get("DatePatternSymbols.minute", "Minute in hour"),
		Messages.get("DatePatternSymbols.second", "Second in minute"),
		Messages.get("DatePatternSymbols.millisecond", "Millisecond"),
		Messages.get("DatePatternSymbols.dayInWeek", "Day in week"),
		Messages.get("DatePatternSymbols.dayInYear", "Day in year"),
		Messages.get("DatePatternSymbols.dayOfWeekInMonth", "Day of week in month"),
		Messages.get("DatePatternSymbols.weekInYear", "Week in year"),
		Messages.get("DatePatternSymbols.weekInMonth", "Week in month"),
		Messages.get("DatePatternSymbols.amPm", "Am/pm marker"),
		Messages.get("DatePatternSymbols.amPmHourOneBased", "Hour in am/pm (1-12)"),
		Messages.get("DatePatternSymbols.amPmHour", "Hour in am/pm (0-11)"),
		Messages.get("DatePatternSymbols.timeZone", "Time zone"),
		Messages.get("DatePatternSymbols.rfcTimeZone", "Time zone (RFC 822)")
	};

	private DatePatternSymbols() {
	}

	/**
	 * PatternSelectionListener creates one per chosen locale; the symbols are read there, not kept.
	 */
	DatePatternSymbols(DateFormatSymbols symbols) {
	}

	public static ArrayList<ArrayList> buildPatternList(Locale locale) {
		// Pairing is by position, so the letter at index i gets DESCRIPTIONS[i]; for example,
		// index 0 holds the era letter, G in the standard JDK pattern string.
		String chars = DateFormatSymbols.getInstance(locale).getLocalPatternChars();
		ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
		// Stops at the shorter of the two, so a pattern string with more letters than there are
		// descriptions drops the extra letters, and a shorter one drops the unused descriptions.
		for (int i = 0; i < DESCRIPTIONS.length && i < chars.length(); i++) {
			// Each row is a raw ArrayList: element 0 is the letter as a one-character string and
			// element 1 is its description.
			ArrayList row = new ArrayList();
			row.add(String.valueOf(chars.charAt(i)));
			row.add(DESCRIPTIONS[i]);
			rows.add(row);
		}
		return rows;
	}
}
