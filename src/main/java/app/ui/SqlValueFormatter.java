package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static utility methods for formatting SQL data (ie, numbers, times, dates..)
 */
public class SqlValueFormatter {

	/**
	 * Shared by every format call below; only the appended text is used, never the positions
	 * written into it.
	 */
	static public final FieldPosition fieldPosition = new FieldPosition(0);
	static public final String NULL = "NULL";

	/**
	 * Each formatting method has its own lock and buffer, so a call waits only for other calls of
	 * the same method. The buffer is cleared on entry and read before the lock is released.
	 */
	static private final Object lengthLock = new Object();
	static private final StringBuffer lengthBuffer = new StringBuffer(25);

	static private final Object decimalLengthLock = new Object();
	static private final StringBuffer decimalLengthBuffer = new StringBuffer(25);

	static private final Object dateTextLock = new Object();
	static private final StringBuffer dateTextBuffer = new StringBuffer(25);

	static private final Object numberTextLock = new Object();
	static private final StringBuffer numberTextBuffer = new StringBuffer(25);

	static private final String TRAILING_ZERO_SUFFIX = ".0";
	
	static public final String NULL_TEXT = "(null)";
	
	/**
	 * Format the length without actually generating a String object (which is
	 * incredibly wasteful).
	 * 
	 * @param value
	 * @return The length of the formatted data.
	 */
	public static int formatLength(Object value, SimpleDateFormat dateFormat) {
		synchronized (lengthLock) {
			lengthBuffer.setLength(0);
			try {
				dateFormat.format(value, lengthBuffer, fieldPosition);
				return lengthBuffer.length();
			} catch (Exception ex) {
				return value.toString().length();
			}
		}
	}
	
	/**
	 * Format the length without actually generating a String object (which is
	 * incredibly wasteful).
	 * 
	 * @param value
	 * @return The length of the formatted data.
	 */
	public static int formatLength(Object value, DecimalFormat decimalFormat) {
		synchronized (decimalLengthLock) {
			decimalLengthBuffer.setLength(0);
			try {
				decimalFormat.format(value, decimalLengthBuffer, fieldPosition);
				return decimalLengthBuffer.length();
			} catch (Exception ex) {
				return value.toString().length();
			}
		}
	}
	

	/**
	 * Same pattern as formatLength, but returns the text. The String is copied out while the lock
	 * is still held.
	 */
	public static String formatToString(Object value, SimpleDateFormat dateFormat) {
		synchronized (dateTextLock) {
			dateTextBuffer.setLength(0);
			try {
				dateFormat.format(value, dateTextBuffer, fieldPosition);
				return dateTextBuffer.toString();
			} catch (Exception ex) {
				return value.toString();
			}
		}
	}
	
	/**
	 * Number counterpart of the method above, with its own lock and buffer.
	 */
	public static String formatToString(Object value, DecimalFormat decimalFormat) {
		synchronized (numberTextLock) {
			numberTextBuffer.setLength(0);
			try {
				decimalFormat.format(value, numberTextBuffer, fieldPosition);
				return numberTextBuffer.toString();
			} catch (Exception ex) {
				return value.toString();
			}
		}
	}
	
	/**
	 * Formats a value into a String. Returns "(null)" if the value is null.
	 * @param value
	 * @return
	 */
	public static String toString(Object value) {
		if (value == null) {
			return NULL_TEXT;
		} else if (value instanceof Float || value instanceof Double) {
			// Whole numbers print as "5.0", and the last two characters are cut, so 5.0 gives "5".
			// Exponent forms such as "1.0E10" don't end in ".0" and are kept as they are.
			String s = value.toString();
			if (s.endsWith(TRAILING_ZERO_SUFFIX)) {
				s = s.substring(0, s.length() - 2);
			}
			return s;
		} else if (value instanceof BigDecimal) {
			// BigDecimal keeps its trailing zeros, so 5.00 stays "5.00".
			return value.toString();
		} else if (value instanceof Short || value instanceof Integer || value instanceof Long || value instanceof BigInteger) {
			return value.toString();
		} else if (value instanceof Timestamp || value instanceof java.sql.Date || value instanceof java.sql.Time) {
			return value.toString();
		} else if (value instanceof String) {
			return (String)value;
		} else {
			return value.toString();
		}
	}
	
	/**
	 * Formats a value into a String. Returns "(null)" if the value is null. Formats values such as numbers and dates
	 * based on the user's Locale. I.e. it's not safe to use the output of this method to pass into SQL statements.
	 * @param value
	 * @return
	 */
	public static String toDisplayString(Object value) {
		if (value == null) {
			return NULL_TEXT;
		} else {
			// The formats are fetched on every call, so a change of the default Locale applies
			// from the next call.
			DateFormat df = PlatformUtils.getDateFormat(Locale.getDefault());
			DateFormat tf = PlatformUtils.getTimeFormat(Locale.getDefault());
			DateFormat dtf = PlatformUtils.getDateTimeFormat(Locale.getDefault());
			NumberFormat nf = PlatformUtils.getNumberFormat(Locale.getDefault());
			if (value instanceof Float || value instanceof Double) {
				String s = nf.format(value);
				
				// drop a trailing .0 from the formatted number
				if (s.endsWith(TRAILING_ZERO_SUFFIX)) {
					// The check uses a literal '.', so with a comma decimal separator nothing is
					// cut.
					s = s.substring(0, s.length() - 2);
				}
				
				return s;
			} else if (value instanceof BigDecimal) {
				return nf.format(value);
			} else if (value instanceof Short || value instanceof Integer || value instanceof Long || value instanceof BigInteger) {
				return nf.format(value);
			} else if (value instanceof Timestamp) {
				// Each SQL temporal type gets its own format: Timestamp date and time, Time only
				// the time, Date only the date.
				return dtf.format(value);
			} else if (value instanceof java.sql.Time) {
				return tf.format(value);
			} else if (value instanceof java.sql.Date) {
				return df.format(value);
			} else if (value instanceof String) {
				return (String)value;
			} else {
				return value.toString();
			}
		}
	}
	
	/**
	 * Converts a value to the specified type. The value must be a String type. 
	 * @param value
	 * @param type
	 * @return
	 */
	public static Object convertToType(Object value, Class type) {
		if (value == null) {
			return null;
		} else {
			DateFormat df = PlatformUtils.getDateFormat(Locale.getDefault());
			DateFormat tf = PlatformUtils.getTimeFormat(Locale.getDefault());
			DateFormat dtf = PlatformUtils.getDateTimeFormat(Locale.getDefault());
			NumberFormat nf = PlatformUtils.getNumberFormat(Locale.getDefault());
			String s = (String)value;
			
			String sv;
			if (value instanceof String) {
				sv = (String)value;
			} else {
				sv = value.toString();
			}
			// isAssignableFrom also matches subclasses of the three SQL types.
			if (Timestamp.class.isAssignableFrom(type)) {
				java.sql.Timestamp ts = null;
				try {
					ts = new java.sql.Timestamp(dtf.parse(sv).getTime());
				} catch (Exception ex2) {
					// fall back to parsing with the pattern of the date-time format
					ts = TimeUtils2.parseTimestamp(
							PlatformUtils.getDateTimeFormat(Locale.getDefault()).toPattern(), sv);
				}
				return ts;
			} else if (java.sql.Time.class.isAssignableFrom(type)) {
				java.sql.Time time = null;
				try {
					time = new java.sql.Time(tf.parse(sv).getTime());
				} catch (Exception ex2) {
					// do nothing
				}
				// Time and Date give null when the text doesn't parse; they have no fallback
				// parser.
				return time;
			} else if (java.sql.Date.class.isAssignableFrom(type)) {
				java.sql.Date date = null;
				try {
					date = new java.sql.Date(df.parse(sv).getTime());
				} catch (Exception ex2) {
					// do nothing
				}
				return date;
			} else {
				// Any other target type gets the input back unchanged.
				return value;
			}
		}

	}
	
	public static Number parseNumber(String value, Class numType) {
		// NumberFormat.parse reads from the start and ignores trailing text, so "12abc" gives 12.
		// Null or unparseable text gives null.
		if (value == null) return null;
		Number n = null;
		NumberFormat nf = PlatformUtils.getNumberFormat(Locale.getDefault());
		try {
			n = nf.parse(value);
		} catch (Exception ex) {
			// do nothing
		}
		if (n == null) return null;
		// The parsed number is rebuilt from its toString(). A fraction or exponent, e.g. "1.5"
		// asked for as Integer, makes the integral constructors throw NumberFormatException, which
		// is not caught. An unlisted numType gets the parsed Number as is.
		if (numType == Float.class) {
			n = new Float(n.toString());
		} else if (numType == Double.class) {
			n = new Double(n.toString());
		} else if (numType == BigDecimal.class) {
			n = new BigDecimal(n.toString());
		} else if (numType == Short.class) {
			n = new Short(n.toString());
		} else if (numType == Integer.class) {
			n = new Integer(n.toString());
		} else if (numType == Long.class) {
			n = new Long(n.toString());
		} else if (numType == BigInteger.class) {
			n = new BigInteger(n.toString());
		}
		return n;
	}
	
	/**
	 * Returns null for null input or text the locale date format can't parse.
	 */
	public static java.sql.Date parseDate(String value) {
		if (value == null) return null;
		java.sql.Date result = null;
		DateFormat df = PlatformUtils.getDateFormat(Locale.getDefault());
		try {
			result = new java.sql.Date(df.parse(value).getTime());
		} catch (Exception ex) {
			// do nothing
		}
		return result;
	}
	
	/**
	 * Same as parseDate, using the locale time format.
	 */
	public static java.sql.Time parseTime(String value) {
		if (value == null) return null;
		java.sql.Time result = null;
		DateFormat df = PlatformUtils.getTimeFormat(Locale.getDefault());
		try {
			result = new java.sql.Time(df.parse(value).getTime());
		} catch (Exception ex) {
			// do nothing
		}
		return result;
	}
	
	/**
	 * Same as parseDate, using the locale date-time format.
	 */
	public static java.sql.Timestamp parseTimestamp(String value) {
		if (value == null) return null;
		java.sql.Timestamp result = null;
		DateFormat df = PlatformUtils.getDateTimeFormat(Locale.getDefault());
		try {
			result = new java.sql.Timestamp(df.parse(value).getTime());
		} catch (Exception ex) {
			// do nothing
		}
		return result;
	}
	
	/**
	 * Returns a copy of the input string with any single quote characters
	 * (') converted into 2 quote characters (''). The single quote character is 
	 * a special character in SQL and must be escaped by another single quote
	 * if it intended to be used as data.
	 * 
	 * @param input A String containing single quote characters
	 * @param escapeBackslash whether backslashes are doubled as well
	 * @return The input String with single quote characters are escaped.
	 */
	public static String escapeQuotes(String input, boolean escapeBackslash) {
		// A null input gives an empty string.
		if (input == null) return new String();
		
		// determine if escaping is actually necessary
		boolean escape = (input.indexOf("'") != -1);
		// Fast path: the input itself is returned when it has no quote and backslashes are either
		// not escaped or absent.
		if (!escape) {
			if (!escapeBackslash) {
				return input;
			}
			if (escapeBackslash && input.indexOf('\\') == -1) {
				return input;
			}
		}
		
		// Example: it's a\b with escapeBackslash gives it''s a\\b.
		StringBuilder buf = new StringBuilder();
		for (int i=0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c == '\'') {
				buf.append("''");
			} else if (c == '\\' && escapeBackslash) {
				buf.append("\\\\");
			} else {
				buf.append(c);
			}
		}
	
		 return buf.toString();
	}
	
	/**
	 * Generates a String literal for a value which can be used in SQL statements.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String valueLiteral(ConnectionProfile profile, Object value) {
		// The value goes in through its toString() without quotes. On Postgres every non-null
		// value gets the cast, e.g. 12.5 gives 12.5::money; NULL gets no cast.
		StringBuilder buf = new StringBuilder();
		
		boolean appendSuffix = false;
		if (profile.isPostgres()) {
			appendSuffix = true; // convert to money type
		}
		
		if (appendSuffix) {
			// money type values must have the suffix ::money
			if (value != null) {
				buf.append(value);
				buf.append("::money");
			} else {
				buf.append(NULL);
			}
		} else {
			if (value != null) {
				buf.append(value);
			} else {
				buf.append(NULL);
			}
		}

		return buf.toString();
	}
									
	/**
	 * Generates a String literal for a timestamp which can be used in SQL statements.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String timestampLiteral(ConnectionProfile profile, Timestamp value) {
		StringBuilder buf = new StringBuilder();
		// The fraction is the raw nanosecond count after a colon, matching FF. Example:
		// TO_TIMESTAMP('2014-11-04 09:10:20:500000000','YYYY-MM-DD HH24:MI:SS:FF').
		if (profile.isOracle()) {
			// is Oracle format - dates must include year, month, day, hour, minute, second, and nanoseconds
			SimpleDateFormat dropNanoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if (value != null) {
				buf.append("TO_TIMESTAMP(");
				buf.append('\'');
				buf.append(dropNanoFormat.format(new java.util.Date(value.getTime())));
				buf.append(":");
				buf.append(value.getNanos());
				buf.append('\'');
				buf.append(",");
				buf.append('\'');
				buf.append("YYYY-MM-DD HH24:MI:SS:FF");
				buf.append('\'');
				buf.append(")");
			} else {
				buf.append(NULL);
			}
		} else if (profile.isSqlServer() || profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq()) {
			// is SqlServer or Sybase format
			SimpleDateFormat dropNanoFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
			if (value != null) {
				buf.append('\'');
				buf.append(dropNanoFormat.format(new java.util.Date(value.getTime())));
				buf.append(".");
				
				// milliseconds taken from the nanoseconds, zero padded to 3 digits
				String nanos = String.valueOf(value.getNanos());
				String mills;
				if (nanos.length() == 9) {
					mills = nanos.substring(0, 3);
				} else if (nanos.length() == 8) {
					mills = "0" + nanos.substring(0, 2);
				} else if (nanos.length() == 7) {
					mills = "00" + nanos.substring(0, 1);
				} else {
					mills = "0";
				}
				buf.append(mills);
				buf.append('\'');
			} else {
				buf.append(NULL);
			}
		} else if (profile.isInformix()) {
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			/* Informix DATETIME literal, e.g.
			 * EXTEND(MDY(11,4,2014), YEAR to SECOND)+9 UNITS HOUR+10 UNITS MINUTE+20 UNITS SECOND
			 */
			if (value != null) {
				// Calendar uses the default time zone, like the SimpleDateFormat branches. MONTH
				// is zero-based, hence the +1. Fractions of a second are dropped.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(value.getTime());
				buf.append("EXTEND(MDY(");
				buf.append((cal.get(Calendar.MONTH)+1));
				buf.append(",");
				buf.append(cal.get(Calendar.DAY_OF_MONTH));
				buf.append(",");
				buf.append(cal.get(Calendar.YEAR));
				buf.append("), YEAR to SECOND)");
				buf.append("+");
				buf.append(cal.get(Calendar.HOUR_OF_DAY));
				buf.append(" UNITS HOUR");
				buf.append("+");
				buf.append(cal.get(Calendar.MINUTE));
				buf.append(" UNITS MINUTE");
				buf.append("+");
				buf.append(cal.get(Calendar.SECOND));
				buf.append(" UNITS SECOND");
			} else {
				buf.append(NULL);
			}
		} else {
			// other databases - just use standard format
			if (value != null) {
				buf.append('\'');
				// Timestamp.toString() gives the JDBC form yyyy-mm-dd hh:mm:ss.fffffffff.
				buf.append(value.toString());
				buf.append('\'');
			} else {
				buf.append(NULL);
			}
		}
		
		return buf.toString();
	}
	
	
	/**
	 * Generates a String literal for a timestamp which can be used in SQL statements, except the fraction of seconds.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String timestampLiteralNoNanos(ConnectionProfile profile, Timestamp value) {
		StringBuilder buf = new StringBuilder();
		if (profile.isOracle()) {
			// is Oracle format - dates must include year, month, day, hour, minute, second
			SimpleDateFormat dropNanoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if (value != null) {
				// TO_DATE is used here, since the pattern has no fraction.
				buf.append("TO_DATE(");
				buf.append('\'');
				buf.append(dropNanoFormat.format(new java.util.Date(value.getTime())));
				buf.append('\'');
				buf.append(",");
				buf.append('\'');
				buf.append("YYYY-MM-DD HH24:MI:SS");
				buf.append('\'');
				buf.append(")");
			} else {
				buf.append(NULL);
			}
		} else if (profile.isSqlServer() || profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq()) {
			// is SqlServer or Sybase format
			SimpleDateFormat dropNanoFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
			if (value != null) {
				buf.append('\'');
				buf.append(dropNanoFormat.format(new java.util.Date(value.getTime())));
				buf.append('\'');
			} else {
				buf.append(NULL);
			}
		} else if (profile.isInformix()) {
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			if (value != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(value.getTime());
				buf.append("EXTEND(MDY(");
				buf.append((cal.get(Calendar.MONTH)+1));
				buf.append(",");
				buf.append(cal.get(Calendar.DAY_OF_MONTH));
				buf.append(",");
				buf.append(cal.get(Calendar.YEAR));
				buf.append("), YEAR to SECOND)");
				buf.append("+");
				buf.append(cal.get(Calendar.HOUR_OF_DAY));
				buf.append(" UNITS HOUR");
				buf.append("+");
				buf.append(cal.get(Calendar.MINUTE));
				buf.append(" UNITS MINUTE");
				buf.append("+");
				buf.append(cal.get(Calendar.SECOND));
				buf.append(" UNITS SECOND");
			} else {
				buf.append(NULL);
			}
		} else {
			// other databases - just use standard format
			if (value != null) {
				buf.append('\'');
				buf.append(value.toString());
				buf.append('\'');
			} else {
				buf.append(NULL);
			}
		}
		
		return buf.toString();
	}
	
	
	/**
	 * Generates a String literal for a date which can be used in SQL statements.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String dateLiteral(ConnectionProfile profile, Date value) {
		StringBuilder buf = new StringBuilder();
		if (profile.isInformix()) {
			/* Informix DATETIME literal, e.g.
			 * EXTEND(MDY(11,4,2014), YEAR to SECOND)
			 */
			if (value != null) {
				// Only month, day and year are written; the time of day is not included.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(value.getTime());
				buf.append("EXTEND(MDY(");
				buf.append((cal.get(Calendar.MONTH)+1));
				buf.append(",");
				buf.append(cal.get(Calendar.DAY_OF_MONTH));
				buf.append(",");
				buf.append(cal.get(Calendar.YEAR));
				buf.append("), YEAR to SECOND)");
			} else {
				buf.append(NULL);
			}
		} else {
			if (value != null) {
				buf.append('\'');
				// java.sql.Date.toString() gives yyyy-mm-dd.
				buf.append(value.toString());
				buf.append('\'');
			} else {
				buf.append(NULL);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Generates a String literal for a time which can be used in SQL statements.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String timeLiteral(ConnectionProfile profile, Time value) {
		StringBuilder buf = new StringBuilder();
		if (value != null) {
			buf.append('\'');
			// Time.toString() gives hh:mm:ss, so milliseconds are dropped.
			buf.append(value.toString());
			buf.append('\'');
		} else {
			buf.append(NULL);
		}
		return buf.toString();
	}
	
	/**
	 * Generates a String literal for a DATALINK which can be used in SQL statements.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String urlLiteral(ConnectionProfile profile, String value) {
		StringBuilder buf = new StringBuilder();
		// For any profile other than DB2 for i the result is an empty string, not NULL. The value
		// goes between the quotes unchanged.
		if (profile.isDb2iSeries()) {
			if (value != null) {
				buf.append("DLVALUE(");
				
				buf.append('\'');
				buf.append(value);
				buf.append('\'');
				
				buf.append(", 'URL', ''");
				buf.append(")");
			} else {
				buf.append(NULL);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Generates a String literal for a DB2 BINARY value
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String binaryLiteral(ConnectionProfile profile, String value) {
		StringBuilder buf = new StringBuilder();
		// As with urlLiteral, other profiles get an empty string.
		if (profile.isDb2iSeries()) {
			if (value != null) {
				buf.append("BINARY(");
				buf.append('\'');
				buf.append(value);
				buf.append('\'');
				buf.append(")");
			} else {
				buf.append(NULL);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Generates a String literal for a DB2 VARBINARY value
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String varbinaryLiteral(ConnectionProfile profile, String value) {
		StringBuilder buf = new StringBuilder();
		// As with urlLiteral, other profiles get an empty string.
		if (profile.isDb2iSeries()) {
			if (value != null) {
				buf.append("VARBINARY(");
				buf.append('\'');
				buf.append(value);
				buf.append('\'');
				buf.append(")");
			} else {
				buf.append(NULL);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Generates a String literal for a DB2 DBCLOB value
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String dbclobLiteral(ConnectionProfile profile, String value) {
		StringBuilder buf = new StringBuilder();
		if (profile.isDb2iSeries()) {
			if (value != null) {
				buf.append("DBCLOB(");
				buf.append('\'');
				buf.append(value);
				buf.append('\'');
				buf.append(")");
			}
		} else {
			buf.append(NULL);
		}
		return buf.toString();
	}
	
	/**
	 * Generates a String literal for an XML which can be used in SQL statements.
	 * @param profile
	 * @param value
	 * @return
	 */
	public static String xmlLiteral(ConnectionProfile profile, String value) {
		StringBuilder buf = new StringBuilder();
		if (profile.isDerby()) {
			if (value != null) {
				buf.append("XMLPARSE(DOCUMENT ");
				
				buf.append('\'');
				buf.append(value);
				buf.append('\'');
				
				buf.append(" PRESERVE WHITESPACE)");
			}
		} else {
			buf.append(NULL);
		}
		return buf.toString();
	}
	
	/**
	 * Floating types and BigDecimal get bigNumberFormat, integral types decimalFormat, and SQL
	 * temporal types dateFormat. Null, byte[], String and anything else get null.
	 */
	public static Format chooseFormat(Object value, SimpleDateFormat dateFormat, DecimalFormat decimalFormat, DecimalFormat bigNumberFormat) {
		Format format = null;
		if (value == null) {
			format = null;
		} else if (value instanceof Float
				|| value instanceof Double
				|| value instanceof BigDecimal) {
			format = bigNumberFormat;
		} else if (value instanceof Short
				|| value instanceof Integer
				|| value instanceof Long
				|| value instanceof BigInteger) {
			format = decimalFormat;
		} else if (value instanceof Timestamp
				|| value instanceof java.sql.Date
				|| value instanceof java.sql.Time) {
			format = dateFormat;
		} else if (value instanceof byte[]) {
			format = null;
		} else if (value instanceof String) {
			format = null;
		} else if (value instanceof ClassDescriptor) {
			ClassDescriptor cd = (ClassDescriptor)value;
			// A ClassDescriptor is matched by its value type using exact class equality, so
			// subclasses match nothing and give null.
			Class dataType = cd.getValueType();
			
			// choose the format from the descriptor's value type
			if (dataType == Timestamp.class 
					|| dataType == java.sql.Date.class
					|| dataType == java.sql.Time.class) {
				format = dateFormat;
			} else if (dataType == Float.class 
					|| dataType == Double.class
					|| dataType == BigDecimal.class) {
				format = bigNumberFormat;
			} else if (dataType == Short.class 
					|| dataType == Integer.class
					|| dataType == Long.class
					|| dataType == BigInteger.class) {
				format = decimalFormat;
			}
		} else {
			format = null;
		}
		return format;
	}

}
