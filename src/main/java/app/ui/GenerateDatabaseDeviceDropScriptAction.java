/*
 * Builds a drop script for the selected disk device into generatedScript. It reads the
 * conditional-drop option, resolves the node with NodeInfoResolver, and derives the indent and
 * quoting from the settings and profile. It finds the device through SybaseDeviceQuery and passes
 * everything to DiskScriptGenerator.dropDeviceScript.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDatabaseDeviceDropScriptAction extends AppAction
{
	protected String generatedScript = null;
	
	public GenerateDatabaseDeviceDropScriptAction(String eventString)
	{
		super(eventString);
	}
	
	@Override
	public void performAction(WorkspaceFrame tool, ActionEvent evt)
	{
		// The scripts.useconditionaldrop setting, default false, is passed straight to the drop
		// script generator.
		boolean conditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
	
		// Cleared first, so every early return leaves generatedScript null.
		generatedScript = null;
		ObjectIdentity2 obj = NodeInfoResolver.resolve(tool);
		if (obj == null)
			return;
		// profile is held in a local, so the check and every later call use the same value, read
		// once from obj.
		ConnectionProfile profile = obj.profile;
		if (obj.connection == null || profile == null)
		{
			return;
		}
		Properties table = ProductSettings.getInstance2().readProperties();
		// endOfCommand is used only after the script, not passed into the generator.
		String endOfCommand = profile.getStatementSeparator();
		int spaceIndent = 4;
		String indentTab = "\n\t";
		// A non-numeric value keeps the tab indent. A value of "2" gives a newline followed by two
		// spaces.
		String indent = table.getProperty("scripts.spaceindent", "4");
		try
		{
			spaceIndent = Integer.parseInt(indent);
			indentTab = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
		}
		catch (Exception ex)
		{
		}
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualifyName = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile, openQuote, closeQuote);
		ColumnDefinition3 deviceObject = null;
		String script = null;
		// The device is looked up by object name. If none is found, no script is produced.
		deviceObject = SybaseDeviceQuery.findDevice(profile, obj.connection, obj.objectName);
		if (deviceObject == null)
		{
			return;
		}
		// indentTab, the two quote strings, qualifyName and conditional are passed in that order,
		// and the generator decides the form of the drop statement.
		script = DiskScriptGenerator.dropDeviceScript(profile, deviceObject, indentTab, openQuote.toString(), closeQuote.toString(), qualifyName, conditional);

		// The result is newline, script, newline, separator, newline.
		generatedScript = "\n" + script + "\n" + endOfCommand + "\n";
	}
}
