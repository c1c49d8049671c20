/*
 * Runs the parent's dump device script generation, then offers the script for saving under the
 * document.scripts setting and persists product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Save the dump device creation script to a file. */
public class ScriptDumpDeviceFileAction extends GenerateDumpDeviceCreateScriptAction
{
	public ScriptDumpDeviceFileAction()
	{
		super("SCRIPT_DUMPDEVICE_CREATE_FILEAS");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame, e);
		
	    Properties properties = ProductSettings.getInstance2().getProperties();
		// Must follow super.performAction, which fills script with the freshly generated text.
		ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");

		/**
		 * Save settings. */
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
