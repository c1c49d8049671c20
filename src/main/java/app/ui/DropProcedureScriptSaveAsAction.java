package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropProcedureScriptSaveAsAction extends GenerateScriptAction {
	public DropProcedureScriptSaveAsAction() {
		super("SCRIPT_PROCEDURE_DROP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event) {
		// The inherited action runs first; the resulting scriptText is then offered for saving.
		super.performAction(workspaceFrame, event);
		Properties properties = ProductSettings.getInstance().readProperties();
		ScriptUtils.saveScriptAs(workspaceFrame, scriptText, properties, "document.scripts");
		ProductSettings.getInstance();
		// Settings persist afterwards regardless of outcome.
		ProductSettings.saveSettings();
	}
}
