/*
 * Turns values into text and back, adding an optional quote character, prefix and suffix. format
 * applies the Format unless the value is already a String, then quotes, then adds prefix and
 * suffix; parse strips prefix and suffix, removes quoting and passes the rest to the Format. The
 * with... setters change and return this instance, except withMinimumDigits, which returns a
 * separate copy.
 */
package app.ui;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class PrefixSuffixFormatter implements Formatter2 {
	private boolean exclusive;
	private String prefix;
	private String suffix;
	/**
	 * Text produced for a null value; it is set through withNegativeSuffix.
	 */
	private String nullString;
	/**
	 * Set through withNegativePrefix; null turns quoting off in both format and parse.
	 */
	private Character quoteChar;
	private Format format;
	
	public PrefixSuffixFormatter() {
	}
	
	protected PrefixSuffixFormatter(PrefixSuffixFormatter source) {
		exclusive = source.exclusive;
		prefix = source.prefix;
		suffix = source.suffix;
		nullString = source.nullString;
		quoteChar = source.quoteChar;
		// The Format is cloned, so the copy and the source do not share one Format object.
		format = (Format)(source.format.clone());
	}

	public Formatter2 setExclusive(boolean value) {
		exclusive = value;
		return this;
	}

	public boolean isExclusive() {
		return exclusive;
	}

	public Formatter2 withPrefix(String value) {
		prefix = value;
		return this;
	}

	public Formatter2 withSuffix(String value) {
		suffix = value;
		return this;
	}

	public Formatter2 withNegativePrefix(String value) {
		// Null or empty input turns quoting off; otherwise only the first character counts, so
		// "'x" sets '.
		if( value == null )
			quoteChar = null;
		else
		if( value.length() == 0 )
			quoteChar = null;
		else
			quoteChar = value.charAt(0);
		
		return this;
	}

	public Formatter2 withNegativeSuffix(String value) {
		nullString = value;
		return this;
	}

	public Formatter2 withFormat(Format value) {
		format = value;
		return this;
	}

	public Formatter2 withGroupSeparator(String value) {
		// This and the methods below replace the Format; a string argument is used as a pattern,
		// and an invalid pattern makes the constructor throw IllegalArgumentException.
		withFormat(new MessageFormat(value));
		return this;
	}

	public Formatter2 withDecimalSeparator(String value) {
		withFormat(new DecimalFormat(value));
		return this;
	}

	public Formatter2 withZeroPadding() {
		withFormat(NumberFormat.getInstance());
		return this;
	}

	public Formatter2 withCurrencySymbol(String value) {
		withFormat(new SimpleDateFormat(value));
		return this;
	}

	public Formatter2 withPercentMode() {
		withFormat(DateFormat.getDateInstance());
		return this;
	}

	public Formatter2 withRoundingMode() {
		withFormat(DateFormat.getDateTimeInstance());
		return this;
	}

	public Formatter2 withGrouping() {
		withFormat(DateFormat.getTimeInstance());
		return this;
	}

	public Formatter2 withMinimumDigits() {
		return new PrefixSuffixFormatter(this);
	}

	/**
	 * Embedded quotes are doubled, so it's quoted with ' becomes 'it''s', and null becomes two
	 * quote characters.
	 */
	protected String quote(String str, char quote) {
		if (str == null)
			return "" + quote + quote;

		if (str.indexOf(quote) == -1)
			return quote + str + quote;

		StringBuilder sb = new StringBuilder();

		sb.append(quote);

		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);

			if (ch == quote) {
				sb.append(quote);
				sb.append(quote);
			} else {
				sb.append(ch);
			}
		}

		sb.append(quote);

		return sb.toString();
	}

	public String format(Object obj) {
		String result;

		if (obj == null)
			result = nullString;
		else if (obj instanceof String)
			result = obj.toString();
		else if (format == null)
			result = obj.toString();
		else
			result = format.format(obj);

		// This is a reference comparison: the nullString object itself is never quoted.
		if (quoteChar != null && result != nullString) {
			result = quote(result, quoteChar);
		}

		// A null nullString becomes "", so prefix and suffix still apply; with [ and ] a null
		// value gives [].
		if (result == null)
			result = "";

		if (prefix != null)
			result = prefix + result;

		if (suffix != null)
			result = result + suffix;

		return result;
	}

	/**
	 * Checks whether match occurs at pos without moving pos, and answers false when it would run
	 * past the end of text.
	 */
	protected boolean matchesAt(String text, ParsePosition pos, String match) {
		int index = pos.getIndex();

		if (index + match.length() > text.length())
			return false;

		int pos2 = 0;

		while (pos2 < match.length()) {
			char ch = text.charAt(index++);
			char ch2 = match.charAt(pos2++);

			if (ch != ch2)
				return false;
		}

		return true;
	}

	public Object parse(String sourceString) throws ParseException {
		if (sourceString == null)
			return null;

		// Trim the string and calculate range

		String text = sourceString.trim();

		int start = 0;
		int end = text.length();

		// Find the range without the prefix and suffix

		if (prefix != null) {
			// A prefix or suffix is removed only when present, so a missing one leaves that end
			// untouched.
			if (text.startsWith(prefix))
				start = prefix.length();
		}

		// Prefix and suffix can overlap: prefix "ab", suffix "b" and text "ab" give start 2 and
		// end 1, which the unquoted path clamps to an empty string.
		if (suffix != null) {
			if (text.endsWith(suffix))
				end -= suffix.length();
		}

		// Remove the quoting within that range when a quoting character is set

		if (quoteChar != null)
			text = unquote(text, quoteChar, start, end);
		else
			text = text.substring(start, Math.max(start, end));

		// Without a Format the stripped text is returned; with one, parseObject throws
		// ParseException when the text's beginning cannot be parsed.
		if (format != null)
			return format.parseObject(text);
		else
			return text;
	}

	protected String unquote(String str, char quote, int start, int end) {
		// Strip out the delimiters

		if (end - start > 1) {
			// A range longer than one character that does not start with the quote is returned as
			// it is, with no undoubling.
			if (str.charAt(start) != quote)
				return str.substring(start, end);
	  		
			++start;
		}

		// The trailing quote is dropped even when no opening quote was, so a one-character range
		// holding just the quote gives "".
		if (end > start && str.charAt(end - 1) == quote) {
			--end;
		}

		// Parse the string and unquote all of the quotes

		StringBuilder sb = new StringBuilder(str.length());

		int len = end - start;
		
		for (int i = 0; i < len; i++) {
			char ch = str.charAt(start + i);

			// A doubled quote collapses to one and a lone quote is kept, so 'a''b' gives a'b.
			if (ch == quote) {
				if( i + 1 < len ) {
					if( str.charAt(start + i + 1) == quote ) {
						sb.append(ch);
						i++;
					}
					else {
						sb.append(ch);
					}
				}
				else {
					sb.append(ch);
				}
			} else
				sb.append(ch);
		}

		return sb.toString();
	}
}
