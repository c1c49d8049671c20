package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action that saves the procedure permissions revoke script to a file.
 */
public class RevokeProcedurePermissionsAction extends ScriptProceduresAction {
	public RevokeProcedurePermissionsAction() {
		super("SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_FILEAS");
	}

	/**
	 * Saves the generated script and stores the settings.
	 * 
	 * @param inActionFrame The source window.
	 * @param inAction The triggered action.
	 */
	@Override
	public void performAction(WorkspaceFrame inActionFrame, ActionEvent inAction) {
		// Must run first; the save below reads the inherited script field.
		super.performAction(inActionFrame, inAction);

		Properties sysprops = ProductSettings.getInstance2().readProperties();
		
		// The settings read here are passed to the save, and saveSettings persists them only after
		// it returns.
		ScriptUtils.saveScriptAs(inActionFrame, scriptOutput, sysprops, "document.scripts");
		
		ProductSettings.getInstance2(); ProductSettings.saveSettings();
	}
}
