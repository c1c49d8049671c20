/*
 * Runs the inherited package replace script generation first, then opens the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptNewWindowAction extends GeneratePackageReplaceScriptAction
{
	public ScriptNewWindowAction()
	{
		super("SCRIPT_PACKAGE_REPLACE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e)
	{
		super.performAction(window, e);
		this.openInNewWindow(window, script);
	}
}
