/*
 * Runs the inherited action and then opens its generatedScript in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptServerProfileAlterNewWindowAction extends ScriptInsertAction {

	public ScriptServerProfileAlterNewWindowAction() {
		super("SCRIPT_SERVERPROFILE_ALTER_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, ActionEvent ev) {
		super.performAction(ctx, ev);
		openInNewWindow(ctx, generatedScript);
	}

}
