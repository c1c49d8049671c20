package app.ui;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static helpers that format durations and parse timestamps against a simple letter pattern.
 */
public class TimeUtils2 {
	
	/**
	 * Integer-only pattern with no grouping, so fractional doubles are rounded and large counts
	 * print without separators.
	 */
	private static final DecimalFormat integerFormat = new DecimalFormat("###0");

	public TimeUtils2() {
		super();
	}
	
	/**
	 * Builds text like "1h 2m 3s " with a trailing space. Leftover milliseconds are dropped once
	 * the span reaches one second, so 1500 gives "1s ".
	 */
	public static String formatDuration( long startTime, long stopTime ){
		long millis = 0;
		long seconds  = 0;
		long minutes = 0;
		long hours = 0;
		long timeSpan = stopTime - startTime;
		if( timeSpan > 0 ){
			// Cuts the span down to whole seconds. For 3723456 ms this leaves 3723000, which then
			// splits into 3 seconds, 2 minutes and 1 hour.
			long rest = timeSpan - (timeSpan % 1000);
			if( rest > 0 ){
				// subtract seconds
				rest = rest / 1000;
				seconds = rest % 60;
				rest = rest - seconds;
				if( rest > 0 ){
					// we have minutes
					rest = rest / 60;
					minutes = rest % 60;
					rest = rest - minutes;
					if( rest > 0 ){
						rest = rest / 60;
						hours = rest % 60;
						rest = rest - hours;
					}
				}
			}
		}
		// Once a larger unit is printed, every smaller unit follows even when it is zero, e.g. "1h
		// 0m 5s ".
		boolean difHigh = false;
		String outStr = "";
		if( hours > 0 ){
			outStr = outStr + hours + "h ";
			difHigh = true;
		}
		if( minutes > 0 || difHigh==true ){
			outStr = outStr + minutes + "m ";
			difHigh = true;
		}
		if( seconds > 0 || difHigh==true ){
			outStr = outStr + seconds + "s ";
			difHigh = true;
		}
		// Milliseconds appear only for spans under one second, so a zero span prints "0ms ".
		if( timeSpan < 1000 ){
			outStr = outStr + timeSpan + "ms ";
		}
		return outStr; 
	}

	/**
	 * Follows the same rules as formatDuration, but each unit goes through integerFormat, so no
	 * decimals appear.
	 */
	public static String formatDurationDouble( double startTime, double stopTime ){
		double millis = 0;
		double seconds  = 0;
		double minutes = 0;
		double hours = 0;
		double timeSpan = stopTime - startTime;
		if( timeSpan > 0 ){
			double rest = timeSpan - (timeSpan % 1000);
			if( rest > 0 ){
				// subtract seconds
				rest = rest / 1000;
				seconds = rest % 60;
				rest = rest - seconds;
				if( rest > 0 ){
					// we have minutes
					rest = rest / 60;
					minutes = rest % 60;
					rest = rest - minutes;
					if( rest > 0 ){
						rest = rest / 60;
						hours = rest % 60;
						rest = rest - hours;
					}
				}
			}
		}
		boolean difHigh = false;
		String outStr = "";
		if( hours > 0 ){
			outStr = outStr + integerFormat.format( hours ) + "h ";
			difHigh = true;
		}
		if( minutes > 0 || difHigh==true ){
			outStr = outStr + integerFormat.format( minutes ) + "m ";
			difHigh = true;
		}
		if( seconds > 0 || difHigh==true ){
			outStr = outStr + integerFormat.format( seconds ) + "s ";
			difHigh = true;
		}
		if( timeSpan < 1000 ){
			// A fraction below one second is rounded here, not truncated.
			outStr = outStr + integerFormat.format( timeSpan ) + "ms ";
		}
		return outStr; 
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		PlatformUtils.getDateTimeFormat( Locale.getDefault() );
		// With this pattern the sample's five numbers fill month, day, year, hour and minute. "03"
		// under k stays hour 3 and the trailing PM makes it 15. The seconds and fraction parts
		// go unused and stay zero.
		String pattern = "M/d/yyyy k:mm:ss.S";
		String[] testDates = {
				"08/28/85 03:02 PM"
		};
		for( int i = 0; i < testDates.length; i++ ){
			String nextDate = testDates[i];
			Timestamp ts = parseTimestamp( pattern, nextDate );
			if( ts == null ){
				System.out.println( "Failure: " + nextDate );
			} else {
				System.out.println( "Success: " + nextDate + "\t" + ts.toString() );
			}
		}
	}

	/**
	 * Parse a string into a timestamp object according to a specified pattern.
	 * @param pattern String A calendar pattern like "M/d/yyyy" or "MM/dd/yyyy k:mm:ss.S"
	 * @param dateTime String The string to parse into a date
	 * @return Timestamp The timestamp parsed from the string, or null if it could not be parsed
	 */
	public static Timestamp parseTimestamp( String pattern, String dateTime ){
		// Any exception, including one from null arguments or from a Timestamp the constructor
		// rejects, ends in the catch below and returns null.
		try {
			// holds the full string value for the timestamp in parts
			// we use the pattern to separate each
			ArrayList timestampParts = null;
			// parts for the stamp
			int yy = 0;
			int mo = 0;
			int dd = 0;
			int hh = 0;
			int mi = 0;
			int ss = 0;
			int nn = 0;
			
			// flags to check whether we have found certain part of a date
			boolean hasYear = false;
			boolean hasMonth = false;
			boolean hasDay = false;
			boolean hasHour = false;
			boolean hasMinute = false;
			boolean hasSecond = false;
			boolean hasMillis = false;
			
			// parse the pattern into separate parts
			ArrayList datePatternParts = tokenize( pattern );
			// create the timestamp parts by tokenizing the string into tokens
			timestampParts = tokenize( dateTime );
			// Numeric tokens consume pattern parts strictly left to right, so the string must list
			// its numbers in the same order as the pattern.
			for( int i = 0; i < timestampParts.size(); i++ ){
				String tsPart = (String) timestampParts.get( i );
				Integer intObj = null;
				// A token that is not a plain integer is left null and handled as a keyword below.
				// This includes an empty token from doubled delimiters.
				try {
					// try to convert our string to an integer
					intObj = Integer.valueOf( tsPart );
				} catch( Exception ex ){
					// do nothing
				}
				// important: match each part to the pattern to preserve the integrity of dates
				// check if we have an integer value with a pattern part left for it
				if( intObj != null && datePatternParts.size() > 0 ){
					// check which pattern is in place and do some basic validation
					String nextPattern = (String) datePatternParts.remove( 0 );
					// check if this was an empty pattern
					// this can happen when multiple delimiters are side-by-side
					if( nextPattern.equals( "" ) == false ){
						// A pattern part counts only if it is one letter repeated. "yy" and "yyyy"
						// both match, but a mixed part like "yyMM" falls through to rejection.
						if( isRepeatedChar( nextPattern, 'y' ) && hasYear == false ){
							yy = intObj.intValue();
							// Two-digit years pivot at 50, so 49 becomes 2049 and 50 becomes 1950.
							// Years of three digits or more are taken as given up to 6000.
							if( yy < 50 ){
								yy = yy + 2000;
							} else if( yy < 100 ){
								yy = yy + 1900;
							} else if( yy > 6000 ){
								return null; // this is certainly too long
							}
							// The Timestamp constructor takes the year minus 1900, so 1985 is
							// passed as 85.
							yy = yy - 1900;
						} else if( isRepeatedChar( nextPattern, 'M' ) && hasMonth == false ){
							mo = intObj.intValue();
							if( mo < 1 || mo > 12 ){
								return null; // incorrect value
							}
							// The constructor wants a zero-based month, so 12 becomes 11.
							mo = mo - 1;
						} else if( isRepeatedChar( nextPattern, 'd' ) && hasDay == false ){
							dd = intObj.intValue();
							// The day is checked only against 1..31, not against the month. The
							// lenient date fields roll an overflowing day into the next month.
							if( dd < 1 || dd > 31 ){
								return null; // incorrect
							}
						} else if( isRepeatedChar( nextPattern, 'h' ) && hasHour == false ){
							hh = intObj.intValue();
							if( hh < 1 || hh > 12 ){
								return null; // incorrect 
							}
						} else if( isRepeatedChar( nextPattern, 'k' ) && hasHour == false ){
							hh = intObj.intValue();
							if( hh < 1 || hh > 24 ){
								return null; // incorrect
							}
							// 'k' hours 1..23 stay as they are and 24 becomes 0.
							if( hh == 24 ){
								hh = 0;
							}
						} else if( isRepeatedChar( nextPattern, 'K' ) && hasHour == false ){
							hh = intObj.intValue();
							if( hh < 0 || hh > 11 ){
								return null; // incorrect
							}
						} else if( isRepeatedChar( nextPattern, 'm' ) && hasMinute == false ){
							mi = intObj.intValue();
							if( mi < 0 || mi > 59 ){
								return null; // incorrect
							}
						} else if( isRepeatedChar( nextPattern, 's' ) && hasSecond == false ){
							ss = intObj.intValue();
							if( ss < 0 || ss > 59 ){
								return null; // incorrect
							}
						} else if( isRepeatedChar( nextPattern, 'S' ) && hasMillis == false ){
							// The value is passed unscaled as the nanos argument, so ".5" gives 5
							// nanoseconds. Above 999999999 the constructor throws and the result
							// is null.
							nn = intObj.intValue();
						} else {
							// incorrect format
							return null;
						}
					}
				} else {
					// only the last part of the timestamp may be something
					// other than a number matched by the pattern
					if( i < timestampParts.size() - 1 ){
						// A non-numeric token, or a number left over after the pattern runs out,
						// is only allowed as the last token, and there it must be AM or PM.
						return null;
					}
					// check if we have a known keyword here
					if( tsPart.equalsIgnoreCase( "PM" ) ){
						// convert the current hour to afternoon
						if( hh < 12 && hh >= 0 ){
							// Only hours 0..11 move. 12 PM stays 12, and AM turns 12 into 0.
							hh = hh + 12;
						}
					} else if( tsPart.equalsIgnoreCase( "AM" ) ){
						if( hh == 12 ){
							hh = 0;
						}
					} else {
						// the value was neither AM nor PM and neither was a matched number so it has to be wrong
						return null;
					}
				}
			}
			// construct the timestamp
			Timestamp ts = new Timestamp( yy, mo, dd, hh, mi, ss, nn );
			return ts;
		} catch( Exception ex ){
			return null; // failed to parse the date
		}
	}
	
	
	/**
	 * True only for a non-empty string made entirely of ch, e.g. "yyyy" with 'y'.
	 */
	private static boolean isRepeatedChar( String s, char ch ){
		if( s == null || s.length() == 0 ){
			return false;
		}
		boolean b = true;
		for( int i = 0; i < s.length(); i++ ){
			if( s.charAt( i ) != ch ){
				b = b == true? false : false;
			}
		}
		return b;
	}

	/**
	 * Tokenize a timestamp pattern like yyyy/MM/dd hh:mm:ss.SSSS into separate parts
	 * @param s String input to tokenize
	 * @return ArrayList the String parts
	 */
	private static ArrayList tokenize( String s ){
		ArrayList parts = new ArrayList();
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < s.length(); i++ ){
			char ch = s.charAt( i );
			// Every delimiter closes a part, so two delimiters in a row yield an empty part: "a
			// b" gives "a", "", "b".
			if( ch == ' ' || ch == '/' || ch == '-' || ch == '.' || ch == ':' ){
				parts.add( sb.toString() );
				sb.setLength( 0 );
			} else {
				sb.append( ch );
			}
		}
		// A trailing delimiter adds no empty part at the end, and an empty input gives an empty
		// list.
		if( sb.length() > 0 ){
			parts.add( sb.toString() );
			// make sure to clear the rest
			sb.setLength( 0 );
		}
		return parts;
	}
		
}
