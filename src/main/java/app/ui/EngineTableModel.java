/*
 * Table model with three string columns (Engine, Name, Status) filled from a list of ValuePair
 * items, where columns 0, 1 and 2 show key, value and label.
 */
package app.ui;

import java.util.ArrayList;

public class EngineTableModel extends NumberFormattingModel
{
	public EngineTableModel(ArrayList list)
	{
		super();
		addColumn(new DataColumn(Messages.get("MyMutextModel.columnEngine","Engine"), 120, String.class));
		addColumn(new DataColumn(Messages.get("MyMutexModel.columnName","Name"), 170, String.class));
		addColumn(new DataColumn(Messages.get("MyMutexModel.columnStatus","Status"), 200, String.class));

		setList(list);
	}
	
	@Override
	public Object getColumnValue(Object data, int col)
	{
		final ValuePair item = (ValuePair)data;
		// A null item or a column outside 0 to 2 gives an empty cell, and so does any exception
		// thrown while reading the fields.
		if(item != null)
		{
			try
			{
				if(col == 0)
					return item.key;
				else if(col == 1)
					return item.value;
				else if(col == 2)
					return item.label;
			}	
			catch(Exception e)
			{ 
				return null; 
			}
		}
		return null;
	}
}
