/*
 * Shows StatsRow objects as a three-column table of stat number, name and value. The headers come
 * from Messages with English fallbacks, and each column is declared with false as its last
 * DataColumn argument.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class StatInstanceTableModel extends ListTableModel
{
    public StatInstanceTableModel(ArrayList rows)
    {
        this.addColumn(new DataColumn(Messages.get("StatInstanceModel.columnStatNumber", "Stat Number"),   75, BigDecimal.class,    false));
        this.addColumn(new DataColumn(Messages.get("StatInstanceModel.columnName", "Name"),         240, String.class,    false));
        this.addColumn(new DataColumn(Messages.get("StatInstanceModel.columnValue", "Value"),         85, BigDecimal.class, false));
        this.setList(rows);
    }

    
    @Override
    public Object getColumnValue(Object row, int column)
    {
        Object value   = null;
        StatsRow block = (StatsRow) row;

        // A null row gives null in every column, and any column index other than 0, 1 or 2 also
        // gives null.
        if (block != null)
        {
            if (column == 0)
                value = block.amount;
            else if (column == 1)
                value = block._name;
            else if (column == 2)
                value = block.total;
        }

        return value;
    }

}
