package app.ui;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import oracle.sql.INTERVALDS;
import oracle.sql.TIMESTAMPTZ;

public final class TimeUtils {
   public TimeUtils() {
   }

   /**
    * Converts a INTERVALDS database object to a long value of milliseconds.
    *
    * @param   id                    The time object
    * @param   formatter             A formatter to parse the string.
    * @return                        the converted value
    */
   public static long parseIntervalMillis( 
         INTERVALDS id, SimpleDateFormat formatter ) {
      // Stays -1 when the interval is null or its text cannot be parsed, since parse errors are
      // swallowed.
      long out = -1;
      
      if( id != null ) {
         try {
            Date date = formatter.parse( id.toString() );
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.setTime( date );
            // A zero-day interval uses only the time-of-day fields. For hour 1, minute 2, second 3
            // and millisecond 4 the result is 3723004.
            if( id.toString().startsWith( "0 " ) ) {
               out = ( ( cal.get( Calendar.HOUR_OF_DAY ) * 60 
                     + cal.get( Calendar.MINUTE ) ) * 60 
                     + cal.get( Calendar.SECOND ) ) * 1000 
                     + cal.get( Calendar.MILLISECOND );
            }
            else {
               // Otherwise the parsed day of year adds whole days of 24 hours each.
               out = ( ( ( ( cal.get( Calendar.DAY_OF_YEAR ) * 24 
                     + cal.get( Calendar.HOUR_OF_DAY ) ) * 60 
                     + cal.get( Calendar.MINUTE ) ) * 60 
                     + cal.get( Calendar.SECOND ) ) * 1000 
                     + cal.get( Calendar.MILLISECOND ) );
            }
         }
         catch( Exception e ) {
         }
      }
      return out;
   }
   
   /**
    * Formats an interval as elapsed time.
    *
    * @param millis 
    * @return 
    */
   public static String formatDuration( long millis ) {
      long seconds = millis / 60000;
      long minutes = seconds / 60;
      long hours = minutes / 24;
      seconds -= minutes * 60;
      minutes -= hours * 24;
      // A part that is zero is left out, so an input of zero gives an empty string.
      return( ( hours == 0 ? "" : hours 
            + Messages.get( "OraJobsUtils.stringDays", " day(s) " ) ) + ( 
            minutes == 0 ? "" : minutes 
            + Messages.get( "OraJobsUtils.stringHours", " hour(s) " ) ) + ( 
            seconds == 0 ? "" : seconds 
            + Messages.get( "OraJobsUtils.stringMinutes", 
                  " minute(s) " ) ) );
   }
   
   /**
    * Test if a string is a timezone offset. A timezone offset has the format
    * <code>[+-]\d\d?:\d\d?</code>.
    *
    * @param   value                 The test string
    * @return                        <code>true</code> if the string is a
    *                                timezone offset
    */
   public static boolean isTimezoneOffset( String value ) {
      return( java.util.regex.Pattern.matches( "^[\\+\\-]\\d\\d?:\\d\\d?$", 
            value ) );
   }

   /**
    * Extracts the timezone of a TIMESTAMPTZ database object. The timezone
    * is returned either as an offset or as an offset region.
    *
    * @param   ts                    The time object
    * @param   conn                  A database connection
    * @return                        an array consisting of the timezone
    *                                offset at index 0 and the offset region
    *                                at index 1 (only one can be set)
    */
   public static String[] splitTimezone( TIMESTAMPTZ ts, Connection conn ) {
      // Always a two-element array. Both slots stay null when ts is null or its string cannot be
      // read.
      String[] out = new String[2];
      
      String text = null;
      if( ts != null ) {
         String stringValue = null;
         try {
            stringValue = ts.stringValue( conn );
            // The zone is the text after the last space. With no space, the whole string is taken.
            text = stringValue.substring( stringValue.lastIndexOf( " " ) + 1 );
         }
         catch( Exception e ) {
         }
      }
      if( text != null ) {
         // Exactly one slot is filled: an offset such as +5:30 goes to index 0, anything else to
         // index 1.
         if( isTimezoneOffset( text ) ) {
            out[0] = text;
            out[1] = null;
         }
         else {
            out[1] = text;
            out[0] = null;
         }
      }
      return( out );
   }
}
