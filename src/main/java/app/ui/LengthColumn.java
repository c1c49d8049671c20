package app.ui;

class LengthColumn extends ColumnDescriptor3<ColumnInfo>
{

	LengthColumn(String displayName)
	{
		super(displayName);
	}

	@Override
	public Object get(ColumnInfo object)
	{
		return object.getLength();
	}

	@Override
	public int getPreferredWidth()
	{
		// Fixed preferred width; it does not depend on the display name.
		return 85;
	}
}
