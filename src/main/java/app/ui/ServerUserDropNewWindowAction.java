/*
 * Lets the base class produce the server-user drop script, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ServerUserDropNewWindowAction extends ScriptActionBase {
	public ServerUserDropNewWindowAction() {
		super("SCRIPT_SERVERUSER_DROP_NEWWIN");
	}


	@Override
	public void performAction(WorkspaceFrame wsFrame, ActionEvent ae) {
		// this.script is read only after the base action has run.
		super.performAction(wsFrame, ae);
		openInNewWindow(wsFrame, this.script);
	}
}
