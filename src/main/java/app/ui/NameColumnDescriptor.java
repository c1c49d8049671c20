package app.ui;

/**
 * Shows each ColumnInfo's name at a preferred width of 120.
 */
class NameColumnDescriptor extends ColumnDescriptor3<ColumnInfo>
{
	NameColumnDescriptor(String title)
	{
		super(title);
	}

	@Override
	public Object get(ColumnInfo columnInfo)
	{
		return columnInfo.getName();
	}
	
	@Override
	public int getPreferredWidth()
	{
		return 120;
	}
}
