/*
 * Runs the inherited database device create step, then offers its scriptText in a save-as dialog
 * together with the stored product properties, and writes the settings back afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 *
 * Saves the generated database device script to a file.
 *
 */
public class ScriptDatabaseDeviceCreateFileAsAction extends GenerateDatabaseDeviceCreateScriptAction
{
	/**
	 * Constructor
	 */
	public ScriptDatabaseDeviceCreateFileAsAction()
	{
		super("SCRIPT_DATABASEDEVICE_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Must run first, because it produces scriptText, which is saved below.
		super.performAction(frame, e);

		// Read on every run, after the superclass step, into a local variable; the action keeps no
		// properties of its own.
		Properties prop = ProductSettings.getInstance2().readProperties();
		
		ScriptUtils.saveScriptAs(frame, scriptText, prop, "document.scripts");

		// Persist updates of settings
		ProductSettings.getInstance2();
		// Settings changed during the save dialog are written only here, after the save.
		ProductSettings.saveSettings();
	}
}
