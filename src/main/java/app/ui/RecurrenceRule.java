/*
 * Parses and writes the text of an iCalendar RRULE clause. load turns the semicolon-separated
 * KEY=VALUE pairs into Properties. It keeps FREQ, INTERVAL and the hour, minute and second parts
 * as strings. It turns at most one of BYDAY, BYMONTHDAY or BYYEARDAY into RecurrenceDay entries in
 * positions. toString rebuilds a clause from those fields and picks the BY key from freq. equals
 * compares two rules by frequency, numeric time values and the sets of positions. Static helpers
 * map English day abbreviations to the numbers 1 to 7 and to locale day and month names through
 * DateFormatSymbols.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

/**
 * This class has the content of an RRULE clause defining the recurrence of events.
 */
public class RecurrenceRule {
    
    /**
     * Keys are matched in upper case because load upper-cases the whole clause before parsing.
     */
    public static final String KEY_FREQ = "FREQ";
    public static final String KEY_INTERVAL = "INTERVAL";
    
    public static final String FREQ_SECONDLY = "SECONDLY";
    public static final String FREQ_MINUTELY = "MINUTELY";
    public static final String FREQ_HOURLY = "HOURLY";
    public static final String FREQ_DAILY = "DAILY";
    public static final String FREQ_WEEKLY = "WEEKLY";
    public static final String FREQ_MONTHLY = "MONTHLY";
    public static final String FREQ_YEARLY = "YEARLY";
    
    public static final String KEY_BYSECOND = "BYSECOND";
    public static final String KEY_BYMINUTE = "BYMINUTE";
    public static final String KEY_BYHOUR = "BYHOUR";
    public static final String KEY_BYDAY = "BYDAY";
    public static final String KEY_BYMONTHDAY = "BYMONTHDAY";
    public static final String KEY_BYYEARDAY = "BYYEARDAY";
    
    public static final String DAY_SUN = "SUN";
    public static final String DAY_MON = "MON";
    public static final String DAY_TUE = "TUE";
    public static final String DAY_WED = "WED";
    public static final String DAY_THU = "THU";
    public static final String DAY_FRI = "FRI";
    public static final String DAY_SAT = "SAT";

    /**
     * Indexed from 0 for SUN to 6 for SAT, one below getDayNumber, so
     * DAY_NAMES[getDayNumber("MON") - 1] is "MON".
     */
    public static final String DAY_NAMES[] = new String[7];

    static
    {
        DAY_NAMES[0] = DAY_SUN;
        DAY_NAMES[1] = DAY_MON;
        DAY_NAMES[2] = DAY_TUE;
        DAY_NAMES[3] = DAY_WED;
        DAY_NAMES[4] = DAY_THU;
        DAY_NAMES[5] = DAY_FRI;
        DAY_NAMES[6] = DAY_SAT;
    }

    /**
     * A null freq means no rule: toString returns an empty string and isSubDaily returns true.
     */
    public String freq = null;
    /**
     * load sets this to "1" when the clause has FREQ but no INTERVAL.
     */
    public String interval = null;
    public String bySecond = null;
    public String byMinute = null;
    public String byHour = null;
    /**
     * Holds the entries of one BY list. load appends to it without clearing it, and copy puts the
     * same RecurrenceDay objects into a new list.
     */
    public ArrayList<RecurrenceDay> positions = new ArrayList<RecurrenceDay>();
    
    /**
     * Leaves every string field null and positions empty.
     */
    public RecurrenceRule()
    {
        super();
    }
    
    /**
     * Construct a recurrence rule object and load the recurrence rule data.
     * 
     * @param contents Text of an iCalendar RRULE clause
     */
    public RecurrenceRule( String contents )
    {
        load( contents );
    }
        
    /**
     * Load the recurrence rule data.
     *
     * @param contents Text of an iCalendar RRULE clause
     */
    public void load( String contents )
    {
        boolean noerrors;
        String prop;
        
        // A null clause leaves all fields as they were.
        if( contents != null )
        {
            //change to upper case so keys will match, then convert to properties
            contents = contents.replaceAll( ";", "\n" ).toUpperCase();
            // With ";" turned into line breaks, each KEY=VALUE pair becomes one properties line,
            // e.g. "freq=weekly;byday=mon" becomes "FREQ=WEEKLY" and "BYDAY=MON".
            ByteArrayInputStream bais = new ByteArrayInputStream( contents.getBytes() );
            Properties props = new Properties();
            noerrors = true;
            try
            {
                props.load( bais );
            }
            catch( IOException ioe )
            {
            }
            freq = props.getProperty( KEY_FREQ );
            // Without FREQ nothing else is read, so interval, the time fields and positions keep
            // their earlier values.
            if( freq == null )
            {
                noerrors = false;
            }
            if( noerrors )
            {
                interval = props.getProperty( KEY_INTERVAL );
                if( interval == null ) interval = "1";
                bySecond = props.getProperty( KEY_BYSECOND );
                byMinute = props.getProperty( KEY_BYMINUTE );
                byHour = props.getProperty( KEY_BYHOUR );
                String byDay = props.getProperty( KEY_BYDAY );
                String byMonthDay = props.getProperty( KEY_BYMONTHDAY );
                String byYearDay = props.getProperty( KEY_BYYEARDAY );
                // Only the first list present is used, in the order BYDAY, BYMONTHDAY, BYYEARDAY;
                // the others are ignored.
                if( byDay != null )
                {
                    //convert days from a comma delimited string to list elements
                    String[] days = byDay.split( "," );
                    if( days.length > 0 )
                    {
                        for( int iday = 0; iday < days.length; iday++ )
                        {
                            if( days[iday] != null )
                            {
                                // Names map to 1 for SUN through 7 for SAT; any other text gives
                                // -1, which is still stored.
                                int weekday = getDayNumber( days[iday] );
                                RecurrenceDay ru = new RecurrenceDay( weekday );
                                positions.add( ru );
                            }
                        }
                    }
                }
                else if( byMonthDay != null )
                {
                    //convert day(s) from a comma delimited string to list elements
                    String[] days = byMonthDay.split( "," );
                    if( days.length > 0 )
                    {
                        for( int iday = 0; iday < days.length; iday++ )
                        {
                            if( days[iday] != null )
                            {
                                int dayNum = 0;
                                try
                                {
                                    // A non-numeric entry throws here and is skipped; a negative
                                    // one such as -1 is passed with true as the second argument.
                                    dayNum = Integer.parseInt( days[iday] );
                                    RecurrenceDay ru = new RecurrenceDay( dayNum, dayNum < 0 );
                                    positions.add( ru );
                                }
                                catch( Exception ex )
                                {
                                }
                            }
                        }
                    }
                }
                else if( byYearDay != null )
                {
                    //convert day(s) from a comma delimited string to list elements
                    String[] days = byYearDay.split( "," );
                    if( days.length > 0 )
                    {
                        for( int iday = 0; iday < days.length; iday++ )
                        {
                            if( days[iday] != null )
                            {
                                int dayNum = 0;
                                try
                                {
                                    dayNum = Integer.parseInt( days[iday] );
                                    // Negative year days other than -307 are turned into positive
                                    // ones against 365: -1 becomes 365 and -10 becomes 356. -307
                                    // stays as it is and is the only value passed with true.
                                    if( dayNum < 0 && dayNum != -307 ) dayNum = 365 + dayNum + 1;
                                    RecurrenceDay ru = new RecurrenceDay( dayNum, dayNum == -307, RecurrenceDay.TYPE_MONTH_DAY );
                                    positions.add( ru );
                                }
                                catch( Exception ex )
                                {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Copies the string fields and puts the same RecurrenceDay objects into the new rule's own
     * list.
     */
    public RecurrenceRule copy()
    {
        RecurrenceRule nw = new RecurrenceRule();
        nw.freq = this.freq;
        nw.interval = this.interval;
        nw.bySecond = this.bySecond;
        nw.byMinute = this.byMinute;
        nw.byHour = this.byHour;
        nw.positions.addAll( positions );
        return nw;
    }
    
    @Override
    public String toString()
    {
        StringBuilder days;
        StringBuilder rrData = new StringBuilder();
        
        if( freq != null )
        {
            rrData.append( "FREQ=" + freq );
            if( interval != null )
            {
                rrData.append( ";" ).append( "INTERVAL=" + interval );
            }
            String timeRule = null;
            // Only DAILY, WEEKLY, MONTHLY and YEARLY get BY parts, matched case-sensitively; any
            // other frequency is written as FREQ and INTERVAL alone.
            if( freq.equals( FREQ_DAILY ) || freq.equals( FREQ_WEEKLY ) || freq.equals( FREQ_MONTHLY ) || freq.equals( FREQ_YEARLY ))
            {
                if( this.byHour != null )
                {
                    // Hour, minute and second are written only when byHour is set.
                    timeRule = KEY_BYHOUR + "=" + this.byHour
                        + ( this.byMinute != null ? ";" + KEY_BYMINUTE + "=" + this.byMinute : "" )
                        + ( this.bySecond != null ? ";" + KEY_BYSECOND + "=" + this.bySecond : "" );
                }
                days = new StringBuilder();
                for( RecurrenceDay ru : positions )
                {
                    if( days.length() > 0 ) days.append( "," );
                    // Entries marked last are written as fixed values: -1 for TYPE_DAY_OF_MONTH and
                    // -307 for TYPE_MONTH_DAY.
                    if( ru.isLast() )
                    {
                        if( ru.getType() == RecurrenceDay.TYPE_DAY_OF_MONTH )
                        {
                            days.append( String.valueOf( -1 ));
                        }
                        else if( ru.getType() == RecurrenceDay.TYPE_MONTH_DAY )
                        {
                            days.append( String.valueOf( -307 ));
                        }
                    }
                    else
                    {
                        days.append( ru.getDisplayValue() );
                    }
                }
                // DAILY builds the day list but never writes it. Example: MONTHLY, interval "1"
                // and one last TYPE_DAY_OF_MONTH entry give
                // "FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY=-1".
                if( positions.size() > 0 && ! freq.equals( FREQ_DAILY ))
                {
                    rrData.append( ";" );
                    if( freq.equals( FREQ_WEEKLY ))
                    {
                        rrData.append( KEY_BYDAY + "=" );
                    }
                    else if( freq.equals( FREQ_MONTHLY ))
                    {
                        rrData.append( KEY_BYMONTHDAY + "=" );
                    }
                    else if( freq.equals( FREQ_YEARLY ))
                    {
                        rrData.append( KEY_BYYEARDAY + "=" );
                    }
                    rrData.append( days );
                }
                // The time rule comes after the day list, e.g.
                // "...;BYMONTHDAY=-1;BYHOUR=9;BYMINUTE=30".
                if( timeRule != null && timeRule.length() > 0 )
                {
                    rrData.append( ";" ).append( timeRule );
                }
            }
        }
        return rrData.toString();
    }
    
    /**
     * True for SECONDLY, MINUTELY and HOURLY in any case, and also when no frequency is set.
     */
    public boolean isSubDaily()
    {
        return ( freq == null ||
            freq.equalsIgnoreCase( FREQ_SECONDLY ) ||
            freq.equalsIgnoreCase( FREQ_MINUTELY ) ||
            freq.equalsIgnoreCase( FREQ_HOURLY ));
    }
    
    /**
     * Null and empty count as the same blank value, and the comparison ignores case: (null, "")
     * and ("weekly", "WEEKLY") give false, while ("DAILY", null) gives true.
     */
    public static boolean freqDiffers( String freqStr1, String freqStr2 )
    {
        if( freqStr1 != null && freqStr1.length() != 0 ||
            freqStr2 != null && freqStr2.length() != 0 )
        {
            if( freqStr1 != null && freqStr1.length() > 0 && freqStr1.equalsIgnoreCase( freqStr2 ))
            {
                return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Null or unparseable text becomes -1 before comparing, so null, "x" and "-1" are all equal,
     * and "09" equals "9".
     */
    public static boolean numbersDiffer( String num1, String num2 )
    {
        long num1l = -1;
        long num2l = -1;
        try
        {
            num1l = Long.parseLong( num1 );
        }
        catch( Exception ex )
        {
        }
        try
        {
            num2l = Long.parseLong( num2 );
        }
        catch( Exception ex )
        {
        }
        return( num1l != num2l );
    }
    
    /**
     * Null, empty and "1" all count as the default interval, so ("1", null) gives false, ("2",
     * "2") gives false and ("2", null) gives true.
     */
    public static boolean intervalDiffers( String intervalStr1, String intervalStr2 )
    {
        if( intervalStr1 != null && intervalStr1.length() != 0 && ! intervalStr1.equals( "1" ) ||
            intervalStr2 != null && intervalStr2.length() != 0 && ! intervalStr2.equals( "1" ))
        {
            if( intervalStr1 != null && intervalStr1.length() > 0 && intervalStr1.equalsIgnoreCase( intervalStr2 ))
            {
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean equals( Object obj )
    {
        RecurrenceRule rule;
        
        // instanceof is false for null, so a null argument returns false here.
        if( ! ( obj instanceof RecurrenceRule ) || obj == null )
        {
            return false;
        }
        rule = (RecurrenceRule) obj;
        if( freqDiffers( rule.freq, freq ))
        {
            return false;
        }
        //a differing interval does not make the rules unequal
        if( intervalDiffers( rule.interval, interval ));
        // Time fields compare as numbers, so "09" and "9" match, and two unset fields match.
        if( numbersDiffer( rule.bySecond, bySecond ))
        {
            return false;
        }
        if( numbersDiffer( rule.byMinute, byMinute ))
        {
            return false;
        }
        if( numbersDiffer( rule.byHour, byHour ))
        {
            return false;
        }
        // Positions compare as sets in both directions using RecurrenceDay.equals, so order and
        // repeats do not count: [A, A, B] equals [B, A].
        for( RecurrenceDay day : positions )
        {
            if( ! rule.positions.contains( day ))
            {
                return false;
            }
        }
        for( RecurrenceDay day : rule.positions )
        {
            if( ! positions.contains( day ))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * getWeekdays is indexed by Calendar day numbers, 1 for Sunday to 7 for Saturday, with index 0
     * unused. Names come from the default locale, and unknown input gives an empty string.
     */
    public static String getLocalizedDayName( String dayName )
    {
        DateFormatSymbols formatSymbols = new DateFormatSymbols();
        String[] weekDays = formatSymbols.getWeekdays();
        if( dayName.equalsIgnoreCase( DAY_SUN )) return( weekDays[1] );
        if( dayName.equalsIgnoreCase( DAY_MON )) return( weekDays[2] );
        if( dayName.equalsIgnoreCase( DAY_TUE )) return( weekDays[3] );
        if( dayName.equalsIgnoreCase( DAY_WED )) return( weekDays[4] );
        if( dayName.equalsIgnoreCase( DAY_THU )) return( weekDays[5] );
        if( dayName.equalsIgnoreCase( DAY_FRI )) return( weekDays[6] );
        if( dayName.equalsIgnoreCase( DAY_SAT )) return( weekDays[7] );
        return ( "" );
    }
    
    /**
     * The numbers match Calendar.SUNDAY through Calendar.SATURDAY; the match ignores case, and any
     * other name gives -1.
     */
    public static int getDayNumber( String dayName )
    {
        if( dayName.equalsIgnoreCase( DAY_SUN )) return( 1 );
        if( dayName.equalsIgnoreCase( DAY_MON )) return( 2 );
        if( dayName.equalsIgnoreCase( DAY_TUE )) return( 3 );
        if( dayName.equalsIgnoreCase( DAY_WED )) return( 4 );
        if( dayName.equalsIgnoreCase( DAY_THU )) return( 5 );
        if( dayName.equalsIgnoreCase( DAY_FRI )) return( 6 );
        if( dayName.equalsIgnoreCase( DAY_SAT )) return( 7 );
        return ( -1 );
    }   
    
    public static int getLocalizedDayNumber( String dayName )
    {
        // subList(1, 8) drops the unused index 0, so indexOf plus 1 gives 1 to 7. The lookup is
        // exact and case-sensitive in the default locale, and a name that is not found gives 0.
        return( Arrays.asList( new DateFormatSymbols().getWeekdays() ).subList( 1, 8 ).indexOf( dayName ) + 1 );
    }
    
    /**
     * Takes a 0-based month, so 0 gives January in an English locale; values at or beyond the
     * length of getMonths give an empty string.
     */
    public static String getMonthName( int monthName )
    {
        DateFormatSymbols formatSymbols = new DateFormatSymbols();
        String[] months = formatSymbols.getMonths();
        if( monthName < months.length )
        {
            return( months[monthName] );
        }
        return( "" );
    }
}
