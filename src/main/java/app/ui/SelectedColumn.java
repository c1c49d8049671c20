/*
 * Table column that shows and edits an item's selected flag. Its width is fixed, and every row is
 * editable.
 */
package app.ui;

class SelectedColumn extends ColumnDescriptor3<SelectableItem4>
{
	SelectedColumn( String name, Class type )
	{
		super( name, type );
	}

	@Override
	public Object get( SelectableItem4 obj )
	{
		return obj.selected;
	}

	@Override
	public void set( SelectableItem4 obj, Object value )
	{
		// Incoming cell values are turned into a boolean before being stored on the item.
		obj.selected = SchemaDiffFilterModel.asBoolean( value );
	}

	@Override
	public int getPreferredWidth()
	{
		// Preferred, maximum and minimum widths are all 19, so the column cannot be resized.
		return 19;
	}

	@Override
	public int getMaxWidth()
	{
		return 19;
	}

	@Override
	public int getMinWidth()
	{
		return 19;
	}

	@Override
	public boolean isEditable( SelectableItem4 model )
	{
		return true;
	}
}
