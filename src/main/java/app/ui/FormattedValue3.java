/*
 * A value wrapper that adds a java.text.Format and a pattern string to FormattedValue4.
 * getDateFormat and getDecimalFormat return the format cast to the matching type, or null when it
 * is of any other type or absent. getNullText returns the pattern string. The constructors copy
 * the format and pattern from another instance or take them directly, and reset clears both after
 * the superclass reset.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

public class FormattedValue3 extends FormattedValue4
{
    private Format format;
    private String pattern;

    protected FormattedValue3( Object value, Format format, String pattern )
    {
        this( value, format, pattern, false );
    }
    /**
     * Chains through the (value, isNull) constructor, so setValue runs before format and pattern
     * are assigned.
     */
    protected FormattedValue3( Object value, Format formatValue, String patternValue, boolean isNull )
    {
        this( value, isNull );
        this.format = formatValue;
        this.pattern = patternValue;
    }
    protected FormattedValue3( Object value, boolean isNull )
    {
        super( value, isNull );
        setValue( value );
    }
    protected FormattedValue3( FormattedValue3 value )
    {
        super( value, false );
        if( value != null )
        {
            format = value.format;
            pattern = value.pattern;
        }
    }
    /**
     * The superclass gets null here, and the value is set afterwards from item._value. A null item
     * leaves value, format and pattern all null.
     */
    protected FormattedValue3( FormattedValue3 item, boolean isNull )
    {
        super( null, isNull );
        if( item != null )
        {
            setValue( item._value );
            format = item.format;
            pattern = item.pattern;
        }
        else
        {
            setValue( null );
            format = null;
            pattern = null;
        }
    }
    
    @Override
    public SimpleDateFormat getDateFormat()
    {
        if( getFormat() instanceof SimpleDateFormat )
            return( (SimpleDateFormat) getFormat() );
        else
            return null;
    }
    @Override
    public DecimalFormat getDecimalFormat()
    {
        if( getFormat() instanceof DecimalFormat )
            return( (DecimalFormat) getFormat() );
        else
            return null;
    }
    @Override
    public String getNullText()
    {
        return pattern;
    }
    @Override
    public Format getFormat()
    {
        return format;
    }

    @Override
    public void reset()
    {
        super.reset();
        format = null;
        pattern = null;
    }
}
