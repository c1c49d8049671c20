/*
 * Table column that shows each ColumnSpec3's length, with a preferred width of 85.
 */
package app.ui;

class LengthColumn extends ColumnDescriptor3<ColumnSpec3>
{

	LengthColumn(String displayName)
	{
		super(displayName);
	}

	@Override
	public Object get(ColumnSpec3 object)
	{
		return object.getLength();
	}

	@Override
	public int getPreferredWidth()
	{
		return 85;
	}
}
