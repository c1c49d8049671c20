package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generate the database permission grant script into a new window. */
public class DatabasePermissionsGrantAction extends ScriptGenerateAction
{
	/**
	 * Constructor
	 */
	public DatabasePermissionsGrantAction()
	{
		super("SCRIPT_DATABASE_PERMISSIONS_GRANT_NEWWIN");
	}

    /**
     * Generates the script and opens it in a new window. */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The superclass generates script first. It is then shown in a new window.
		super.performAction(frame, e);
		openInNewWindow(frame, script);
	}
}
