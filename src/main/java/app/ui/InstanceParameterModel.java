/*
 * Table model that shows ConfigRow items as two text columns, name and value, over the list given
 * at construction; ListTableModel supplies the rows, and getColumnValue maps each item to a cell.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Table model to provide column header & data to parameter list table
 */
public class InstanceParameterModel extends ListTableModel
{
    public InstanceParameterModel(ArrayList list) {
        // Two read-only String columns, 175 and 400 wide.
        addColumn(new DataColumn(Messages.get("instanceParameterModel.columnParameter", "Parameter"), 175, String.class, false));
        addColumn(new DataColumn(Messages.get("instanceParameterModel.columnValue", "Value"), 400, String.class, false));
        setList(list);
    }
    
    @Override
    public Object getColumnValue(Object item, int column)
    {
        String result = null;
        
        // Items must be ConfigRow; any other type throws ClassCastException here, before the null
        // check.
        ConfigRow var = (ConfigRow) item;
        // Column 0 gives the name and column 1 the value. A null item or any other column gives
        // null.
        if (var != null)
        {
            if (column == 0)
                result = var._name;
            else if (column == 1)
                result = var._value;
        }
        
        return result;
    }
}
