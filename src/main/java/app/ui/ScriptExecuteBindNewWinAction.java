package app.ui;

import java.awt.event.ActionEvent;

/** Executes the procedure script with bind variables in a new window. */
public class ScriptExecuteBindNewWinAction extends GenerateProcedureExecuteBindScriptAction {

	public ScriptExecuteBindNewWinAction() {
		super ("SCRIPT_PROCEDURE_EXECUTE_BIND_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent ev) {
		// super.perform runs first. executeScript then uses the inherited script field.
		super.performAction(parent, ev);
		openInNewWindow(parent, generatedScript);
	}

}
