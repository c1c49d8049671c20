/*
 * Generates the view ALTER script through the parent action, then opens the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptViewAlterNewWinAction extends GenerateViewAlterScriptAction {
	public ScriptViewAlterNewWinAction() {
		super("SCRIPT_VIEW_ALTER_NEWWIN");
	}
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		super.performAction(cp, ev);
		openInNewWindow(cp, script);		
	}
}
