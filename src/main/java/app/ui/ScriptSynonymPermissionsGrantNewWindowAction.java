/*
 * Runs the inherited synonym-permissions action, then passes generatedScript to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptSynonymPermissionsGrantNewWindowAction extends GenerateSynonymPermissionsScriptAction
{

	/**
	 * Constructor for ScriptSynonymPermissionsGrantNewWindowAction.
	 */
	public ScriptSynonymPermissionsGrantNewWindowAction()
	{
		super("SCRIPT_SYNONYM_PERMISSIONS_GRANT_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		// Order matters: showScript reads generatedScript only after the base action has run.
		super.performAction(frame, event);

		// No null check: a null generatedScript is passed on as it is.
		openInNewWindow(frame, this.generatedScript);
	}

}
