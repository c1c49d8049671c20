/*
 * Lets the base class produce the constraint-drop script, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ConstraintDropNewWindowAction extends ColumnScriptAction {
	public ConstraintDropNewWindowAction() {
		super("SCRIPT_CONSTRAINT_DROP_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame wsFrame, ActionEvent ae) {
		// this.script is read only after the base action has run, so it reflects that run.
		super.performAction(wsFrame, ae);
		openInNewWindow(wsFrame, this.script);
	}
}
