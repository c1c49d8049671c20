/*
 * Runs the inherited drop action and passes the script field it leaves to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRoleDropNewWindowAction extends DropScriptAction
{
	public ScriptRoleDropNewWindowAction()
	{
		super("SCRIPT_ROLE_DROP_NEWWIN");
	}

	public void performAction(WorkspaceFrame window, java.awt.event.ActionEvent e)
	{
		// No null check follows, so whatever script holds is passed on.
		super.performAction(window, e);
		// Runs after super.performAction, which produces the script opened in the new window.
		openInNewWindow(window, script);
	}
}
