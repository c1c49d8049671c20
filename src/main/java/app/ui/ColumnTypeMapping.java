/*
 * Column binding that reuses the inherited bind, then resets a precision of exactly 126 to 0 and
 * leaves every other precision unchanged.
 */
package app.ui;

final class ColumnTypeMapping extends ColumnDescriptor5
{

    @Override
    public Column bind(TableColumn2 tablecolumn2)
    {
        Column column = super.bind(tablecolumn2);
        if (column.getPrecision() == 126)
        {
            column.setPrecision(0);
        }
        return column;
    }

    ColumnTypeMapping(String s, boolean b, int i, Object... aobj)
    {
        super(s, b, i, aobj);
    }
}
