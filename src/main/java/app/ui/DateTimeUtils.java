/*
 * Static helpers for time values. They format a millisecond duration as compact day, hour, minute
 * and second text, merge a calendar day with a clock time, and read the default locale's decimal
 * separator, which the duration format uses for its millisecond part.
 */
package app.ui;

import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeUtils {

    public static String formatDuration(long duration)
    {
        // Negative durations yield null rather than text.
        if(duration < 0L)
            return null;
        StringBuilder result = new StringBuilder();
        // Leading zero units are left out until the first non-zero one, and after that every unit
        // prints two digits. For 61500 ms there are no days or hours; minutes 1 prints 1 and the
        // minutes letter, then the seconds print as 01.
        boolean skipZeros = true;
        long days = duration / 0x5265c00L;
        if(days != 0L)
        {
            result.append(days);
            result.append(Messages.get("DateTimeUtils.formatTimeInterval.first letter of the word 'days'", "d"));
            result.append(' ');
            skipZeros = false;
        }
        long daylessDuration = duration % 0x5265c00L;
        int hours = (int)(daylessDuration / 0x36ee80L);
        if(!skipZeros || hours >= 10)
        {
            result.append(hours / 10);
            skipZeros = false;
        }
        if(!skipZeros || hours > 0)
        {
            result.append(hours % 10);
            result.append(Messages.get("DateTimeUtils.formatTimeInterval.first letter of the word 'hours'", "h"));
            result.append(' ');
            skipZeros = false;
        }
        long hourlessDuration = daylessDuration % 0x36ee80L;
        int minutes = (int)(hourlessDuration / 60000L);
        if(!skipZeros || minutes >= 10)
        {
            result.append(minutes / 10);
            skipZeros = false;
        }
        if(!skipZeros || minutes > 0)
        {
            result.append(minutes % 10);
            result.append(Messages.get("DateTimeUtils.formatTimeInterval.first letter of the word 'minutes'", "m"));
            result.append(' ');
            skipZeros = false;
        }
        long minuteLessDuration = hourlessDuration % 60000L;
        int seconds = (int)(minuteLessDuration / 1000L);
        if(!skipZeros || seconds >= 10)
            result.append(seconds / 10);
        result.append(seconds % 10);
        long secondLessDuration = minuteLessDuration % 1000L;
        // Milliseconds appear only when every larger unit was zero, as three digits after the
        // separator: 2500 ms gives 2, the separator, 500, then the seconds letter.
        if(skipZeros)
        {
            result.append(getDecimalSeparator());
            result.append(secondLessDuration / 100L);
            result.append(secondLessDuration / 10L % 10L);
            result.append(secondLessDuration % 10L);
        }
        result.append(Messages.get("DateTimeUtils.formatTimeInterval.first letter of the word 'seconds'", "s"));
        return result.toString();
    }

    public static Date combineDateAndTime(Date date, Date time)
    {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Truncates to midnight of the date's day in the default time zone, then adds only the
        // hour and minute of time; its seconds and milliseconds are dropped.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dateTime = calendar.getTimeInMillis();
        calendar.setTime(time);
        dateTime += calendar.get(Calendar.MINUTE) * 60000;
        // The hour product stays within int range, at most 82800000 for hour 23.
        dateTime += calendar.get(Calendar.HOUR_OF_DAY) * 3600000;
        return new Date(dateTime);
    }

    public static char getDecimalSeparator()
    {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        return symbols.getDecimalSeparator();
    }

}
