/*
 * Table column over ServerConfig rows whose cell holds the frame's icon for each record, wrapped
 * in StyledText, with its minimum and maximum width both set to 20.
 */
package app.ui;

class ValueColumn extends ColumnDescriptor3<ServerConfig>
{
	final DerbyServiceManagerFrame frame;

	ValueColumn(DerbyServiceManagerFrame frame, String name)
	{
		super( name );
		this.frame = frame;
	}

	@Override
	public Object get( ServerConfig record )
	{
		return new StyledText( frame.iconFor( record ) );
	}

	@Override
	public int getMinWidth() { return 20; }
	@Override
	public int getMaxWidth() { return 20; }

}
