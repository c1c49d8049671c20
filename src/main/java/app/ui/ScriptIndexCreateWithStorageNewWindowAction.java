/*
 * Runs the inherited index-create-with-storage step and passes the scriptText it sets to the
 * inherited openInNewWindow for the same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptIndexCreateWithStorageNewWindowAction extends GenerateIndexCreateWithStorageScriptAction
{
	public ScriptIndexCreateWithStorageNewWindowAction()
	{
		super("SCRIPT_INDEX_CREATE_W_STORAGE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		// The base class generates scriptText first, and only then is it opened in a new window.
		super.performAction(frame, event);
		openInNewWindow(frame, scriptText);
	}
}
