/*
 * New-window variant built on ViewsScriptAction2: its script field, read after the superclass
 * call, goes straight to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the create script of the selected view and opens it in a new window.
 */
public class ScriptViewCreateAction extends ViewsScriptAction2 {

	public ScriptViewCreateAction() {
		super("SCRIPT_VIEW_CREATE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		openInNewWindow(frame, script);
	}
}
