/*
 * Runs the inherited conditional drop-script action, then opens the script it leaves behind in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropTablespaceScriptAction extends ConditionalDropScriptAction {

	public DropTablespaceScriptAction() {
		super("SCRIPT_TABLESPACE_DROP_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent evt) {
		super.performAction(cp, evt);
		openInNewWindow(cp, script);
	}

}
