/*
 * Runs the inherited alert-script generation, then, if a script was produced, opens a query window
 * and sets its text to that script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlertCreateScriptAction extends GenerateAlertCreateScriptAction {
	/**
	 * Constructor for AlertCreateScriptAction.
	 */
	public AlertCreateScriptAction() {
		super("SCRIPT_ALERT_CREATE");
	}

	@Override
	public void performAction(WorkspaceFrame wnd, ActionEvent e) {
		super.performAction(wnd, e);
		// The parent call must run first because it fills generatedScript; null means nothing was
		// generated, so no window opens.
		if (generatedScript != null) {
			QueryPanel wndQry = ScriptUtils.openQueryWindow(wnd, owner, false);
			if (wndQry != null) {
				wndQry.setText(generatedScript);
				Object o = null;
			}
		}
	}
}
