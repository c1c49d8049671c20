/*
 * Runs the inherited data type drop script action, then opens the text held in generatedScript in
 * a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropTypeScriptAction extends DataTypeDropScriptAction {
	public DropTypeScriptAction() {
		super("SCRIPT_DATATYPE_DROP_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		super.performAction(wf, e);
		openInNewWindow(wf, this.generatedScript);
	}
}
