/*
 * Generates the alert create script through the parent action, then opens the script it produced
 * in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Shows the generated script.
 * 
 */
public class CreateNewWindowAction extends GenerateAlertCreateScriptAction {
	public CreateNewWindowAction() {
		super("SCRIPT_ALERT_CREATE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent event) {
		super.performAction(cp, event);
		openInNewWindow(cp, generatedScript);
	}
}
