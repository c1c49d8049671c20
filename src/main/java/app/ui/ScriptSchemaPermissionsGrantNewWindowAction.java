/*
 * Runs the inherited ScriptGenerateAction step, then passes its script field to openInNewWindow
 * without checking it for null.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Runs the superclass generation, then hands its script field to setStatusText.
 */
public class ScriptSchemaPermissionsGrantNewWindowAction extends ScriptGenerateAction
{
	/**
	 * Creates a new instance.
	 */
	public ScriptSchemaPermissionsGrantNewWindowAction()
	{
		// The key is handed to ScriptGenerateAction; nothing else is set up here.
		super( "SCRIPT_SCHEMA_PERMISSIONS_GRANT_NEWWIN" );
	}

	/**
	 * Handles the event by generating a grant script and showing it.
	 * 
	 * @param frame the workspace frame.
	 * @param evt the event.
	 */
	@Override
	public void performAction( WorkspaceFrame frame,ActionEvent evt )
	{
		/* generate script */
		super.performAction( frame, evt );
		
		/* show */
		openInNewWindow(frame,script);
	}
}
