/*
 * Runs the inherited server user alter script generation, then opens the resulting script in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterServerUserNewWindowAction extends GenerateServerUserAlterScriptAction {

	public AlterServerUserNewWindowAction() {
		super("SCRIPT_SERVERUSER_ALTER_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {

		super.performAction(parent, e);
		openInNewWindow(parent, script);

	}

}
