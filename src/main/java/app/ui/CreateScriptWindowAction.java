/*
 * Runs the inherited cache create script generation, then opens the resulting generatedScript in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateScriptWindowAction extends GenerateCacheCreateScriptAction
{
	public CreateScriptWindowAction()
	{
		super("SCRIPT_CACHE_CREATE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ae)
	{
		super.performAction(frame, ae);
		openInNewWindow(frame, generatedScript);
	}
}
