package app.ui;

import java.awt.event.ActionEvent;

public class DropProcedureNewWinAction extends GenerateProcedureDropScriptAction {

	public DropProcedureNewWinAction() {
		super("SCRIPT_PROCEDURE_DROP_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent event) {
      // The superclass action runs first. pendingScript is then passed on without a null check.
      super.performAction(context, event);
      // Execute the script in a new window.
      openInNewWindow(context, pendingScript);
	}

}
