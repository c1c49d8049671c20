/*
 * Translates date/time pattern strings between the pattern letters from
 * DateFormatSymbols.getLocalPatternChars and a 19-letter set read from Messages, so patterns can
 * be shown and typed in translated letters. The static block runs init before the pattern arrays
 * are built, because localize needs both letter sets. As a result, DATE_PATTERNS, TIME_PATTERNS
 * and DATETIME_PATTERNS already hold translated patterns. delocalize applies the mapping in the
 * other direction. getExplanation describes each letter by its fixed position in the localized
 * set.
 */
package app.ui;

import java.awt.Window;
import java.text.DateFormatSymbols;

import javax.swing.JButton;

public class DateFormatChars {
	/**
	 * Letters from the default locale; position i here is paired with position i of localDateChars
	 * by translate.
	 */
	private static String localPatternChars;
	private static String localDateChars;
	
	static {
		// Java runs static initializers in textual order, so this block must stay above the
		// arrays. If it ran later, localize would see null letter sets and throw a
		// NullPointerException on the first unquoted letter.
		init();
	}
	
	public static final Object DATE_PATTERNS[] = {
		localize("yyyy/MM/dd"),
		localize("yyyy.MM.dd G"),
		localize("EEE, MMM d, ''yy"),
		localize("yyyy.MMMMM.dd GGG"),
		localize("EEE, d MMM yyyy"),
		localize("yyMMdd"),
		localize("yyyyMMdd"),
		localize("MMM/dd/yyyy"),
		localize("dd/MM/yyyy"),
		localize("dd/MM/yy")
	};

	public static final Object TIME_PATTERNS[] = {
		localize("hh:mm:ss a"),
		localize("hh:mm a"), 
		localize("hh:mm a, z"),
		localize("HH:mm Z"),
		localize("K:mm:ss a, z"),
		localize("hh 'o''clock' a, zzzz")
	};

	public static final Object DATETIME_PATTERNS[] = {
		localize("MM/dd/yyyy hh:mm:ss a"),
		localize("yyyy.MM.dd G 'at' HH:mm:ss z"),
		localize("yyyy/MM/dd:hh:mm:ss a"),
		localize("EEE, MMM d, ''yy"),
		localize("yyyy.MMMMM.dd GGG hh:mm aaa"),
		localize("EEE, d MMM yyyy HH:mm:ss Z"),
		localize("yyMMddHHmmssZ"),
		localize("yyyyMMddHHmmssZ"),
		localize("MMM/dd/yyyy:hh:mm:ss"),
		localize("dd/MM/yyyy:hh:mm:ss"),
		localize("dd/MM/yy:hh:mm:ss")
	};

	public static String localize(String s) {
		return translate(s, localPatternChars, localDateChars);
	}
	
	public static String delocalize(String s) {
		return translate(s, localDateChars, localPatternChars);
	}

	public static String getLocalDateChars() {
		return localDateChars;
	}
	
	public static String getLocalPatternChars2() {
		return localPatternChars;
	}

	/** 
	 * Loads the translated date pattern characters, falling back to the
	 * locale's pattern characters when the translation is not valid.
	 */
	private static void init() {
		localPatternChars = new DateFormatSymbols().getLocalPatternChars();
		// The fallback is the 19 standard letters in their usual order, with no repeats, so it
		// passes check.
		String x = Messages.get(
			"LocalDateChars.exactly 19 unique date time specification characters", "GyMdkHmsSEDFwWahKzZ"
		);
		
		// A translation that fails check could shift positions or map two letters to one. In that
		// case the error is logged and the locale letters are used on both sides.
		if(check(x)) {
			localDateChars = x;
		}
		else {
			ServiceLogger.defaultLogger.error("date time chars must be localized: " + x);
			localDateChars = localPatternChars;
		}
	}

	public static String getExplanation() {
		// Each line puts in the localized letter at that field's fixed position, for example
		// charAt(1) for year, which is 'y' with the default set. Lines are grouped by topic, not
		// by index. The method needs localDateChars to have at least 19 characters.
		return 	  Messages.getFormatted("LocalDateChars.explanation.02", "{0} - year (2008; 08)", localDateChars.charAt(1))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.03", "{0} - month in year (January; Jan; 01)", localDateChars.charAt(2))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.04", "{0} - day in month (1..)", localDateChars.charAt(3))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.06", "{0} - hour in day (0..23)", localDateChars.charAt(5))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.07", "{0} - minute in hour (0..59)", localDateChars.charAt(6))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.08", "{0} - second in minute (0..59)", localDateChars.charAt(7))
		+ "\n"
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.09", "{0} - millisecond", localDateChars.charAt(8))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.15", "{0} - AM/PM marker", localDateChars.charAt(14))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.16", "{0} - hour in am/pm (1..12)", localDateChars.charAt(15))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.17", "{0} - hour in am/pm (0..11)", localDateChars.charAt(16))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.05", "{0} - hour in day (1..24)", localDateChars.charAt(4))
		+ "\n"
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.10", "{0} - day in week (Tuesday; Tue)", localDateChars.charAt(9))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.11", "{0} - day in year (1..)", localDateChars.charAt(10))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.12", "{0} - day of week in month (1-)", localDateChars.charAt(11))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.13", "{0} - week in year", localDateChars.charAt(12))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.14", "{0} - week in month", localDateChars.charAt(13))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.18", "{0} - general time zone (Pacific Standard Time; PST; GMT-08:00)", localDateChars.charAt(17))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.19", "{0} - RFC 822 time zone (-0800)", localDateChars.charAt(18))
		+ "\n" +   Messages.getFormatted("LocalDateChars.explanation.01", "{0} - era designator (AD, BC)", localDateChars.charAt(0))
		+ "\n"
		+ "\n" +   Messages.get("LocalDateChars.explanation.20", "Arbitrary text can be quoted using single quotes (') to avoid interpretation.  Use ('') to represent a single quote.");
	}

	/**
	 * Accepts only a non-null string of exactly 19 characters with no repeats. Each character is
	 * searched for again after its own position. For example, "yyMd…" fails at i=0 because
	 * indexOf('y', 1) returns 1. The last character needs no search of its own, since every
	 * earlier pass already compared against it.
	 */
	protected static boolean check(String s) {
		if(s == null) return false;
		if(s.length() != 19) return false;

		for(int i=0; i<(s.length()-1); i++) {
			char c = s.charAt(i);
			int ix = s.indexOf(c, i + 1);
			if(ix >= 0) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Copies source, replacing each unquoted character found in src with the character at the same
	 * index in dst. Text between single quotes, and the quotes themselves, pass through unchanged.
	 * A doubled quote ('') toggles the flag twice, so it stays literal. For example, if dst has
	 * 'j' at index 1, "yyyy'y'" becomes "jjjj'y'".
	 */
	private static String translate(String source, String src, String dst) {
		boolean quote = false;
		StringBuilder sb = new StringBuilder();
		
		for(int i=0; i<source.length(); i++) {
			char c = source.charAt(i);
			if(quote) {
				if(c == '\'') { quote = false; }
			}
			else if(c == '\'') {
				quote = true;
			}
			else {
				int ix = src.indexOf(c);
				if(ix != -1) {
					c = dst.charAt(ix);
				}
			}
			sb.append(c);
		}
		
		return sb.toString();
	}
	
	public static JButton createExplainButton(Window parent) {
		// The button's action gets the parent window, and the label comes from Messages with
		// "Explain Format" as the default.
		return new AutoSizeButton(new DateFormatHelpAction(Messages.get("LocalDateChars.button.explain", "Explain Format"), parent));
	}
	
}
