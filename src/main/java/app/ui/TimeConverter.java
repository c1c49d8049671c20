package app.ui;

import java.sql.Time;
import java.sql.Timestamp;

/**
 * <code>TimeConverter</code> provides a mechanism to assure that values are
 * compatible with the <code>forTime</code> datatype.
 */
class TimeConverter implements ValueConverter
{
    /**
     * Stateless, so one shared instance serves every caller; the private constructor prevents
     * others.
     */
    private static final TimeConverter INSTANCE = new TimeConverter();

    private TimeConverter()
    {
    }

    /**
     * Return the TimeConverter instance.
     */
    public static TimeConverter getInstance()
    {
        return INSTANCE;
    }

    /**
     * Return a compatible value for the <code>forTime</code> type.
     * 
     * @param value An instance of <code>Time</code>, <code>Timestamp</code>,
     *            <code>String</code>, or any value whose string form is a time.
     * @return The value, expressed as a <code>forTime</code> datatype.
     */
    @Override
    public Object transform(Object value)
    {
        /*
         * Only the time portion of a Timestamp is kept.
         */
        if (value instanceof Time)
            return value;
        
        // Millisecond value is carried over unchanged into a Time.
        if (value instanceof java.sql.Timestamp)
            return new java.sql.Time(((java.sql.Timestamp)value).getTime());
        
        // Time.valueOf needs "hh:mm:ss" and throws IllegalArgumentException for other text.
        if (value instanceof java.lang.String)
            return java.sql.Time.valueOf((String)value);
        
        // Null input throws NullPointerException here.
        return java.sql.Time.valueOf(value.toString());
    }
}
