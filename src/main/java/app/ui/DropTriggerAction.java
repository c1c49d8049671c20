/*
 * Runs the parent's script generation, then, if a script was produced and a query window opens,
 * inserts that script into the window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropTriggerAction extends GenerateTriggerDropScriptAction {
	public DropTriggerAction() {
		super("SCRIPT_TRIGGER_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e) {
		super.performAction(owner, e);

		if (generatedScript != null) {
			QueryPanel sin = ScriptUtils.openQueryWindow(owner, this.owner,
					false);

			if (sin != null) {
				sin.insertText(generatedScript);
			} // end if
		} // end if
	}
}
