/*
 * Generates the drop script through the parent action, offers it for saving using the stored
 * product settings under the document.scripts key, then saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableTypeDropSaveAction
	extends GenerateTableTypeDropScriptAction
{
	public ScriptTableTypeDropSaveAction() {
		super("SCRIPT_TABLETYPE_DROP_FILEAS");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		super.performAction(frame, event);
		Properties savedProps = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(
			frame, generatedScript, savedProps,
			"document.scripts"
		);
		ProductSettings.getInstance2().saveSettings();
	}
}
