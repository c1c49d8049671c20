/*
 * Shows a list of NamedDecimal items in two columns: the name as a String (width 250) and the
 * amount as a BigDecimal (width 100).
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ServerStatsModel extends ListTableModel
{
	public ServerStatsModel(ArrayList items)
	{
		addColumn(new DataColumn(Messages.get(
			"sessionParameterModel.columnParameter", "Parameter"), 250, String.class,
			false));
		addColumn(new DataColumn(Messages.get(
			"sessionParameterModel.columnValue", "Value"), 100, BigDecimal.class,
			false));

		setList(items);
	}

	@Override
	public Object getColumnValue(Object item, int column)
	{
		// A null item, or a column other than 0 or 1, yields null.
		Object value = null;
		NamedDecimal sp = (NamedDecimal) item;
		if (sp != null)
		{
			if (column == 0)
			{
				value = sp.name;
			} else if (column == 1)
			{
				value = sp.amount;
			}
		}

		return value;
	}
}
