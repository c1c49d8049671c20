/*
 * Runs the inherited sequence-drop action, then offers script for saving under "document.scripts"
 * with properties from readProperties, and writes the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptSequenceDropFileAsAction  extends GenerateSequenceDropScriptAction {

	public ScriptSequenceDropFileAsAction() {
		super( "SCRIPT_SEQUENCE_DROP_FILEAS" );
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent evt ) {
		// super.execute produces script; the save dialog comes after it.
		super.performAction( frame, evt );

		Properties props = ProductSettings.getInstance2().readProperties();

		ScriptUtils.saveScriptAs( frame, script, props, "document.scripts" );
		// Returns the instance without using it; the static saveSettings call below does the
		// write.
		ProductSettings.getInstance2();
    // Settings are saved even if the save dialog was cancelled.
    ProductSettings.saveSettings();
	}

}
