package app.ui;

/**
 * Shows each ColumnSpec3's name at a preferred width of 120.
 */
class NameColumnDescriptor extends ColumnDescriptor3<ColumnSpec3>
{
	NameColumnDescriptor(String title)
	{
		super(title);
	}

	@Override
	public Object get(ColumnSpec3 columnInfo)
	{
		return columnInfo.getName();
	}
	
	@Override
	public int getPreferredWidth()
	{
		return 120;
	}
}
