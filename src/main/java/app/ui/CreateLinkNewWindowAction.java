/*
 * Runs the inherited action with the same frame and event, then passes the inherited script field
 * to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateLinkNewWindowAction extends GenerateDatabaseLinkCreateScriptAction
{
	public CreateLinkNewWindowAction() {
                super("SCRIPT_DATABASE_LINK_CREATE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame wb, ActionEvent ae)
	{
		super.performAction(wb, ae);
		openInNewWindow(wb, script);
	}

}
