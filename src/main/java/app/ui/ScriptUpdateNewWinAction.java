/*
 * Runs the base update-script action and then opens the script it produced in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptUpdateNewWinAction extends UpdateScriptBaseAction {
	// ****************************************************************************************************
	public ScriptUpdateNewWinAction() {
		super("SCRIPT_UPDATE_NEWWIN"); //$NON-NLS-1$
	}
	// ****************************************************************************************************
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		
		// script is read only after the base action has run, so the new window shows whatever that
		// run left in the field.
		openInNewWindow(frame, script);
	}
	// ****************************************************************************************************
} // class ScriptUpdateNewWinAction
