/*
 * Runs the inherited datafile script action, then opens the resulting script field in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptAddFileAction extends DatafileAddScriptAction {

	public ScriptAddFileAction() {
		super("SCRIPT_DATAFILE_ADDFILE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		super.performAction(parent, e);
		openInNewWindow(parent, script);
	}

}
