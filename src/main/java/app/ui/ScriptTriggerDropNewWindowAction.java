/*
 * Generates the trigger drop script through the parent action, then opens the resulting script in
 * a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTriggerDropNewWindowAction extends GenerateTriggerDropScriptAction {

	public ScriptTriggerDropNewWindowAction() {
		super("SCRIPT_TRIGGER_DROP_NEWWIN");
	}


	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent event) {
	
		super.performAction(owner, event);
		
		openInNewWindow(owner, generatedScript);
	}	
}
