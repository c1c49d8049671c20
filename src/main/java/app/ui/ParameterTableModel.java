package app.ui;

import java.util.ArrayList;

/**
 * Represents a table model containing a collection of ConfigRow instances,
 * each containing details about a single DB2 database parameter.
 */
public class ParameterTableModel extends NumberFormattingModel
{
	/**
	 * Create a new ParameterTableModel instance.
	 */
	public ParameterTableModel(ArrayList list)
	{
		// DB2DatabaseParameterModel.columnPartition=Partition
		addColumn(new DataColumn(Messages.get("DB2DatabaseParameterModel.columnPartition", "Partition"), 80, String.class, false));
		
		// DB2DatabaseParameterModel.columnParameter=Parameter
		addColumn(new DataColumn(Messages.get("DB2DatabaseParameterModel.columnParameter", "Parameter"), 170, String.class, false));
		
		// DB2DatabaseParameterModel.columnValue=Value
		addColumn(new DataColumn(Messages.get("DB2DatabaseParameterModel.columnValue", "Value"), 180, String.class, false));
		
		// DB2DatabaseParameterModel.columnValueFlags=Value Flags
		addColumn(new DataColumn(Messages.get("DB2DatabaseParameterModel.columnValueFlags", "Value Flags"), 120, String.class, false));
		
		// DB2DatabaseParameterModel.columnDeferredValue=Deferred Value
		addColumn(new DataColumn(Messages.get("DB2DatabaseParameterModel.columnDeferredValue", "Deferred Value"), 180, String.class, false));
		
		// DB2DatabaseParameterModel.columnDeferredValueFlags=Deferred Value Flags
		addColumn(new DataColumn(Messages.get("DB2DatabaseParameterModel.columnDeferredValueFlags", "Deferred Value Flags"), 120, String.class, false));
		
		// sets the list with which this model has been initialized.
		setList(list);
	}
	
	/**
	 * Returns the value at the specified row and column.
	 * This function is mapped on the column index.
	 * @param item  the row item to examine.
	 * @param column  the column index (0 to 5).
	 * @return  the requested data value.
	 */
	@Override
	public Object getColumnValue(Object item, int column)
	{
        // A null item or a column outside 0 to 5 yields null.
        String out = null;
        ConfigRow info = (ConfigRow) item;

        if (info != null)
        {
        	// Branch order follows the addColumn order in the constructor. Reordering the columns
        	// means reordering these branches.
        	if (column == 0)
        	{
        		out = info.created;
        	}
        	else if (column == 1)
        	{
        		out = info._name;
        	}
        	else if (column == 2)
        	{
        		out = info._value;
        	}
        	else if (column == 3)
        	{
        		out = info.modified;
        	}
        	else if (column == 4)
        	{
        		out = info.source;
        	}
        	else if (column == 5)
        	{
        		out = info.comment;
        	}
        }

        return out;
	}
}
