/*
 * Makes the enable-job script action also open the generated script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class EnableNewWindowScriptAction extends GenerateJobEnableScriptAction {

	public EnableNewWindowScriptAction() {
		super("SCRIPT_JOB_ENABLE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame ow, ActionEvent event) {
		super.performAction(ow, event);
		openInNewWindow(ow, script);
	}
}
