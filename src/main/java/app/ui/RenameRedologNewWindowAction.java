package app.ui;

import java.awt.event.ActionEvent;

/** Class to fire up the Rename redolog script in a new window */
public class RenameRedologNewWindowAction extends RedoLogRenameScriptAction
{
    public RenameRedologNewWindowAction()
    {
	super("SCRIPT_REDOLOG_RENAME_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent e)
    {
	// The superclass handling runs before script is passed to runScript for this frame.
	super.performAction(cp, e);
	openInNewWindow(cp, script);
    }
}
