package app.ui;

import java.util.ArrayList;

/**
 * A ListTableModel to load the different ConfigRow-elements in a list
 */
public class ConfigurationTableModel extends ListTableModel
{
	/**
	 * The constructor
	 */
	public ConfigurationTableModel(ArrayList var)
	{

		// Column order must match the index mapping in getColumnValue. The first column is 170
		// wide and the rest are 100.
		addColumn(new DataColumn(Messages.get("ConfigurationModel.columnParameter", "Parameter"), 170, String.class, false));
		addColumn(new DataColumn(Messages.get("ConfigurationModel.columnValue", "Value"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("ConfigurationModel.columnRun", "Run"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("ConfigurationModel.columnMin", "Min"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("ConfigurationModel.columnMax", "Max"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("ConfigurationModel.columnDynamic", "Dynamic"), 100, String.class, false));

		setList(var);
	}

	/**
	 * Overrides ListTableModel.getColumnValue to return the content of the specified column of the specified row object
	 * 
	 * @param rowObject
	 *            the row object
	 * @param columnIndex
	 *            the column index
	 * @return the column content
	 */
	@Override
	public Object getColumnValue(Object rowObject, int columnIndex)
	{
		Object res = null;

		// Rows must be ConfigRow. Indices map to 0 _name, 1 _value, 2 range, 3 minValue, 4
		// maxValue and 5 owner; other indices or a null row give null.
		ConfigRow p = (ConfigRow) rowObject;
		if (p != null)
		{
			if (columnIndex == 0)
			{
				res = p._name;
			}
			else if (columnIndex == 1)
			{
				res = p._value;
			}
			else if (columnIndex == 2)
			{
				res = p.range;
			}
			else if (columnIndex == 3)
			{
				res = p.minValue;
			}
			else if (columnIndex == 4)
			{
				res = p.maxValue;
			}
			else if (columnIndex == 5)
			{
				res = p.owner;
			}
		}

		return res;
	}
}
