/*
 * Runs the inherited GenerateRulesAction step, then hands generatedScript to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRulePermissionsGrantNewWindowAction extends GenerateRulesAction
{
	//<editor-fold defaultstate="collapsed" desc=" Constructors ">
	public ScriptRulePermissionsGrantNewWindowAction()
	{
		// This subclass adds no state; the command key and the performAction override are all it
		// defines.
		super("SCRIPT_RULE_PERMISSIONS_GRANT_NEWWIN");
	}
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc=" Public methods ">
	@Override
	public void performAction(WorkspaceFrame aWorkspace, ActionEvent aEvent)
	{
		super.performAction(aWorkspace, aEvent);

		// Relies on super.performAction having filled script first, so this call must stay after
		// it.
		openInNewWindow(aWorkspace, generatedScript);
	}
	//</editor-fold>
}
