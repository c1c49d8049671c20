/*
 * Fixed 19-pixel column whose cell value is the type icon of each item's table; preferred, minimum
 * and maximum widths are equal.
 */
package app.ui;

class TreeConnectorColumn extends ColumnDescriptor3<SelectableItem4>
{
	TreeConnectorColumn(String title, Class colClass)
	{
		super(title, colClass);
	}

	public Object get(SelectableItem4 dInfo)
	{
		return dInfo.table.getTypeIcon();
	}
	
	public int getPreferredWidth() {
		return 19;
	}
	
	public int getMaxWidth()
	{
		return 19;
	}
	
	public int getMinWidth()
	{
		return 19;
	}
}
