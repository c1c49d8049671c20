package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Utility for formatting value objects.
 */
public class ValueFormatter extends FormattedValue4 {
   
    /** Creates a new instance of ValueFormatter */
    protected ValueFormatter(Object value) {
        // formatNull defaults to false.
        this(value, false);
    }
    
    protected ValueFormatter(Object value, boolean formatNull) {
        super(value, formatNull);
        this.setValue(value);
    }
    
    /**
     * This form passes prev to the superclass. The next form copies only prev's value, and a null
     * prev gives a null value.
     */
    protected ValueFormatter(ValueFormatter prev) {
        super(prev, false);
    }
    
    protected ValueFormatter(ValueFormatter prev, boolean formatNull) {
        super(null, formatNull);
        if (prev != null)
            this.setValue(prev._value);
        else
            this.setValue(null);
    }
    
    /**
     * Wraps a result cell for display. A null cell shows nullText ("(null)" when that is null).
     * With useDefaultFormat the locale's formats apply; otherwise dates and times take dateFormat,
     * whole numbers integerFormat and other numbers decimalFormat, and a null format shows the
     * value as it is.
     */
    public static FormattedValue4 format(Object value, boolean useDefaultFormat, SimpleDateFormat dateFormat,
            DecimalFormat decimalFormat, DecimalFormat integerFormat, String nullText) {
        if (value == null)
            return new FormattedValue3(null, null, nullText);
        if (useDefaultFormat)
            return new ValueFormatter(value);
        Format format = null;
        if (value instanceof java.util.Date)
            format = dateFormat;
        else if (value instanceof Short || value instanceof Integer || value instanceof Long
                || value instanceof BigInteger)
            format = integerFormat;
        else if (value instanceof Number)
            format = decimalFormat;
        return new FormattedValue3(value, format, nullText);
    }

    /**
     *  Gets the date format for the contained value
     *  (or null if it's not a date).
     */
    @Override
    public SimpleDateFormat getDateFormat() {
        // Both narrowing getters follow getFormat, so strings and other unlisted types give null.
        if (getFormat() instanceof SimpleDateFormat)
            return (SimpleDateFormat)getFormat();
        return null;
    }
    
    /**
     *  Gets the decimal format for the contained value
     *  (or null if it's not a numeric value).
     */
    @Override
    public DecimalFormat getDecimalFormat() {
        if (getFormat() instanceof DecimalFormat)
            return (DecimalFormat)getFormat();
        return null;
    }
    
    /**
     *  Returns the formatter this class uses.
     */
    @Override
    public Format getFormat() {
        // Order matters. Time and Timestamp extend java.util.Date, so they are tested before the
        // java.util.Date fallback. Every format uses the default locale as of the call. Strings
        // and types not listed give null.
        Object value = getValue();
        if (value instanceof String) {
            return null;
        } else if (value instanceof Time) {
            return PlatformUtils.getTimeFormat(Locale.getDefault());
        } else if (value instanceof Date) {
            return PlatformUtils.getDateFormat(Locale.getDefault());
        } else if (value instanceof Timestamp) {
            return PlatformUtils.getDateTimeFormat(Locale.getDefault());
        }
        else if (value instanceof java.util.Date) {
            return PlatformUtils.getDateFormat(Locale.getDefault());
        } else if (value instanceof BigDecimal) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        } else if (value instanceof BigInteger) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        } else if (value instanceof Double) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        } else if (value instanceof Float) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        } else if (value instanceof Long) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        } else if (value instanceof Integer) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        } else if (value instanceof Short) {
            return PlatformUtils.getNumberFormat(Locale.getDefault());
        }
        return null;
    }

    /**
     * Resets the formatter
     */
    @Override
    public void reset() {
        super.reset();
    }

}
