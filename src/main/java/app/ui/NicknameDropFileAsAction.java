/*
 * Generates the nickname drop script through the base action, then saves it to a file chosen with
 * the product settings under the document.scripts key, and stores the settings again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class NicknameDropFileAsAction extends GenerateNicknameDropScriptAction {

	public NicknameDropFileAsAction() {
		super("SCRIPT_NICKNAME_DROP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		super.performAction(frame, event);
		Properties settings = ProductSettings.getInstance().getProperties();
		ScriptUtils.saveScriptAs(frame, this.generatedScript, settings,
				"document.scripts");

		ProductSettings.getInstance().saveSettings();
	}
}
