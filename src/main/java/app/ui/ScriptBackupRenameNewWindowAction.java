/*
 * Generates the rename script through the superclass, which leaves it in script, not
 * generatedScript as the backup and drop variants use. That text is then handed to
 * openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptBackupRenameNewWindowAction extends GenerateBackupRenameScriptAction
{

	/**
	 * Constructor
	 */
	public ScriptBackupRenameNewWindowAction()
	{
		super("SCRIPT_BACKUP_RENAME_NEWWIN");
	}

	/**
	 * {@inheritDoc}
	 * @see app.ui.GenerateBackupRenameScriptAction#execute(app.ui.WorkspaceFrame,
	 *      java.awt.event.ActionEvent)
	 */
	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent ev)
	{
		// The superclass runs first so that the status text shows the script it has just
		// generated.
		super.performAction(owner, ev);

		openInNewWindow(owner, script);
	}

}
