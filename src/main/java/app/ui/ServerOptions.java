/*
 * Holds settings and display strings for one row as plain public fields, plus an amount and a
 * limit stored as BigDecimal that can be set either from numbers or from text.
 */
package app.ui;

import java.math.BigDecimal;

public class ServerOptions
{
    public String _name;

    public String _path;

    public String alias;

    public String status;
    
    public String label;

    public String prefix;

    public String suffix;

    public String format;

    public String pattern;

    public String unit;

    public String currency;

    public String precision;

    public String scale;

    public String minimum;

    public String maximum;

    public String step;

    public String defaultValue;

    public String note;

    public String category;

    
    public String tag;
    
    public String title;

    /**
     * Figures of an Oracle storage tree row, as the tablespace and data file tables read them:
     * a tablespace's dictionary settings, or a data file's tablespace, growth and size limits.
     * The sizes are formatted byte counts.
     */
    public String tablespace;
    public String contents;
    public String logging;
    public String extentManagement;
    public String initialExtent;
    public String nextExtent;
    public String minExtents;
    public String maxExtents;
    public String pctIncrease;
    public String autoExtent;
    public String increment;
    public String maxSize;
    public String size;
    public String used;
    public String free;
    	
    private BigDecimal amount;
    private BigDecimal limit;

    public BigDecimal getAmount()
    {
        return amount;
    }

    /**
     * new BigDecimal(double) keeps the double's exact binary value, so 0.1 is not stored as
     * exactly 0.1. The String overload keeps the digits exactly as written.
     */
    public void setAmount( double anAmount )
    {
        amount = new BigDecimal( anAmount );
    }

    public void setAmount( String anAmount )
    {
        amount = parseDecimal( anAmount );
    }

    public BigDecimal getLimit()
    {
        return limit;
    }

    public void setLimit( int aLimit )
    {
        limit = new BigDecimal( aLimit );
    }

    public void setLimit( String aLimit )
    {
        limit = parseDecimal( aLimit );
    }

    /**
     * Any exception from the BigDecimal constructor gives zero: "12.50" becomes 12.50, while
     * "abc", "" or null become 0. The caller cannot tell a failed parse from a real zero.
     */
    private BigDecimal parseDecimal( String rawValue )
    {
        BigDecimal value;

        try
        {
            value = new BigDecimal( rawValue );
        }
        catch ( Exception e )
        {
            value = new BigDecimal( 0 );
        }

        return value;
    }
}
