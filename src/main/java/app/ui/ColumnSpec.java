/*
 * Holds a column's name, type and numeric bounds in public fields, with copy producing a shallow
 * duplicate.
 */
package app.ui;

import java.math.BigDecimal;

public class ColumnSpec implements Cloneable
{

    public ColumnSpec(String name, String type, BigDecimal minValue, BigDecimal maxValue)
    {
        this.name = name;
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Object.clone copies the field references, so the copy shares the same BigDecimal instances.
     * On any exception the stack trace is printed and null is returned.
     */
    public ColumnSpec copy()
    { //Wrap clone in an exception handler
        ColumnSpec columnSpec = null;
        try
        {
            columnSpec = (ColumnSpec)super.clone();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return columnSpec;
    }

    public String name;
    public String type;
    public BigDecimal minValue;
    public BigDecimal maxValue;
}
