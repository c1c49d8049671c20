/*
 * Action that lets the parent action build the package-body replace script, then opens that script
 * text in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NewPackageBodyWindowAction extends ScriptTextAction
{

	public NewPackageBodyWindowAction()
	{
		super("SCRIPT_PACKAGEBODY_REPLACE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame,ActionEvent ev)
	{
		super.performAction(frame,ev);
		openInNewWindow(frame,scriptText);
	}

}
