/*
 * Runs the inherited job create step and opens the generatedScript it set in a new window through
 * the inherited openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptJobCreateNewWindowAction extends GenerateJobCreateScriptAction
{
	public ScriptJobCreateNewWindowAction()
	{
		super("SCRIPT_JOB_CREATE_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame g, ActionEvent ae)
	{
		super.performAction(g, ae);
		// The superclass fills generatedScript, and the result opens in a new script window.
		openInNewWindow(g, generatedScript);
	}
}
