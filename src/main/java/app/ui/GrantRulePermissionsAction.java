/*
 * Runs the inherited rule-generation step for permission grants and, if that leaves a script in
 * generatedScript, opens a query window for owner and puts the script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class GrantRulePermissionsAction extends GenerateRulesAction
{
	public GrantRulePermissionsAction()
	{
		super("SCRIPT_RULE_PERMISSIONS_GRANT");
	}
	
	@Override
	public void performAction(WorkspaceFrame g, ActionEvent ae)
	{
		super.performAction(g, ae);
		if (generatedScript != null) {
			QueryPanel p = ScriptUtils.openQueryWindow(g, owner, false);
			if (p != null) {
				p.setText(generatedScript);
				Object pin = null;
			}
		}
	}
}
