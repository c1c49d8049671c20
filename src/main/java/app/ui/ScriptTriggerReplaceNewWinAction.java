/*
 * Generates the trigger create-or-replace script through the parent action, then opens scriptText
 * in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTriggerReplaceNewWinAction extends TriggerCreateOrReplaceScriptAction {
	public ScriptTriggerReplaceNewWinAction() {
		super("SCRIPT_TRIGGER_REPLACE_NEWWIN");
	}
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		super.performAction(cp, ev);
        openInNewWindow(cp,scriptText);
	}
}
