package app.ui;

import java.util.Calendar;

/**
 * Describes the options for job frequency values.
 */
public enum ScheduleFrequency {
    /**
     * ONCE stores -1 because it has no Calendar field. -1 is not a valid Calendar field, so field
     * must not be passed to Calendar for ONCE.
     */
    ONCE( '1', -1 ),
    HOURLY( 'H', Calendar.HOUR_OF_DAY ),
    DAILY( 'D', Calendar.DAY_OF_MONTH ),
    WEEKLY( 'W', Calendar.WEEK_OF_YEAR ),
    MONTHLY( 'M', Calendar.MONTH );

    public final char symbol;
    public final int field;

    /**
     * Returns a clone of the enumeration.
     * 
     * @return - returns the enumeration list cloned for external code.
     */
    public static ScheduleFrequency[] copyValues()
    {
        // The returned array is a separate copy, so callers may change it without affecting other
        // callers.
        return values().clone();
    }

    /**
     * Parses enumeration value from string name.
     * 
     * @param name
     *            - string name to convert.
     * @return - the enumeration value with that name.
     */
    public static ScheduleFrequency parseName( String name )
    {
        // The match is on the exact, case-sensitive constant name. An unknown name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return Enum.valueOf( ScheduleFrequency.class, name );
    }

    ScheduleFrequency( char symbol, int field )
    {
        this.symbol = symbol;
        this.field = field;
    }

    /**
     * Parses enumeration value from string representing the code for the
     * frequency.
     * @param text
     *            - string containing the symbol character in position zero.
     * @return - enumeration with the matching symbol.
     * @throws Exception
     *             - an exception thrown when there is no match to the input
     *             symbol.
     */
    public static ScheduleFrequency fromSymbol( String text )
            throws Exception
    {
        // Only the first character is compared, so "Daily" matches DAILY through 'D'. An empty
        // string throws StringIndexOutOfBoundsException before the search starts.
        char key = text.charAt( 0 );
        for( ScheduleFrequency num : copyValues() )
        {
            if( num.symbol == key )
                return num;
        }
        throw new Exception();
    }
}
