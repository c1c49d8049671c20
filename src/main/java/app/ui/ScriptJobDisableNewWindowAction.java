package app.ui;

import java.awt.event.ActionEvent;

/**
 * This action generates a SQL script to disable a job and displays it
 * in a new workspace window.
 */

public class ScriptJobDisableNewWindowAction extends GenerateJobDisableScriptAction
{
    /**
	 * Constructor
	 */
	public ScriptJobDisableNewWindowAction()
	{
		super( "SCRIPT_JOB_DISABLE_NEWWIN" );
	}

	// Operation

	/**
	 * This displays the script in a new workspace window.
	 *
	 * @param workspace
	 *            the workspace window.
	 * @param e
	 *            the event
	 */
	@Override
	public void performAction(
            WorkspaceFrame workspace,
			ActionEvent e )
	{
		// The superclass must run first, because it fills the script field that is shown here.
		super.performAction( workspace, e );
		openInNewWindow( workspace, script );
	}
}
