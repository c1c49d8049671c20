/*
 * Wraps one database device, given as a ColumnDefinition3 whose name also names the node, and
 * produces its scripts through DiskScriptGenerator: getSchemaName2 gives the init script and
 * getDatabaseName2 the drop script.
 */
package app.ui;

public class DatabaseDeviceNode extends DatabaseObject implements Marker2
{
	private ColumnDefinition3  deviceInfo;

	public DatabaseDeviceNode(ServerConnection conn, ColumnDefinition3 device)
	{
		super(conn, device.name);
		deviceInfo = device;
	}

	@Override
	public String getTypeName() {
		return Messages.get( "DSDatabaseDevice.name", "Database Device" );
	}
	
    @Override
    public String getSchemaName2()
    {
    	ScriptOptions o = getOptions();
        return DiskScriptGenerator.initDiskScript( getDatabaseInfo(), deviceInfo, o.getLineSeparator(), o.getOpenQuote(), o.getCloseQuote(), true );
    }

    @Override
    public String getDatabaseName2()
    {
    	// The drop script reads the same options as the init script, so both scripts share quoting
    	// and line endings.
    	ScriptOptions o = getOptions();
	    return DiskScriptGenerator.dropDeviceScript(getDatabaseInfo(), deviceInfo, o.getLineSeparator(), o.getOpenQuote(), o.getCloseQuote(), true, false );
    }
}
