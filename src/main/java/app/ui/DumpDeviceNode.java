/*
 * Tree node for one dump device whose two script methods build device DDL through
 * MssqlDeviceScripts, using the current script options for the line separator and quoting.
 */
package app.ui;

/**  Node for a dump device. */
public class DumpDeviceNode extends DatabaseObject implements MenuHandler
{
	private DumpDevice device;
	
	public DumpDeviceNode(ServerConnection info, DumpDevice device)
	{
		// The device is dereferenced here, so it must not be null, and its name becomes the node's
		// name.
		super(info, device.name);
		this.device = device;		
	}


	@Override
	public String getTypeName()
	{
		return Messages.get("DSDumpDevice.name", "Dump Device");
	}


	@Override
	public String getSchemaName2()
	{
		// The options are fetched on each call, so later option changes show up in the next
		// script.
		ScriptOptions options = getOptions();
		return MssqlDeviceScripts.createDeviceScript(
		   getDatabaseInfo(), device, 
		   options.getLineSeparator(), 
		   options.getOpenQuote(), 
		   options.getCloseQuote(), 
		   true);
	}


	@Override
	public String getDatabaseName2()
	{
		ScriptOptions options = getOptions();
		return MssqlDeviceScripts.dropDeviceScript(
			   getDatabaseInfo(), device, 
			   options.getLineSeparator(), 
			   options.getOpenQuote(), 
			   options.getCloseQuote(), 
			   true, false);
	}

}
