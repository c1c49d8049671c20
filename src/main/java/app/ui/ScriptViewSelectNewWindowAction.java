package app.ui;

import java.awt.event.ActionEvent;

public class ScriptViewSelectNewWindowAction extends GenerateViewSelectScriptAction {

	public ScriptViewSelectNewWindowAction() {
		super("SCRIPT_VIEW_SELECT_NEWWIN"); //$NON-NLS-1$
	}

	@Override
	public void performAction(WorkspaceFrame controller, ActionEvent event) {
		// The superclass runs first, so script is read after it.
		super.performAction(controller, event);
		openInNewWindow(controller, script);
	}

}
