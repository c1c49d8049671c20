package app.ui;

import java.awt.event.ActionEvent;

/**
 * 	Script action that creates a procedure script.
 */
public class CreateProcedureAction extends GenerateProcedureCreateScriptAction
{
	/**
	 * 	Initialize this object.
	 */
	public CreateProcedureAction()
	{
		super("SCRIPT_PROCEDURE_CREATE_NEWWIN");
	}


	/**
	 * 	Generate the script text and pass it on.
	 */
	@Override
	public void performAction(WorkspaceFrame app, ActionEvent e)
	{
		super.performAction(app, e);

		// generatedScript is read only after super.execute has run.
		openInNewWindow(app, generatedScript);
	}
}
