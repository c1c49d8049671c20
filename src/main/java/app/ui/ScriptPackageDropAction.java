/*
 * Builds the package drop script through the base action and, when a script was produced, opens a
 * new query window for the owner and inserts the script text. A null script or window ends the
 * action without any further step.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptPackageDropAction extends GeneratedScriptAction {

	public ScriptPackageDropAction() {
		super("SCRIPT_PACKAGE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		super.performAction(frame, event);
		QueryPanel newQueryWindow = null;
		if (this.generatedScript != null) {
			newQueryWindow = ScriptUtils.openQueryWindow(frame, this.owner,
					false);
			if (newQueryWindow != null) {
				newQueryWindow.insertText(this.generatedScript);
				Object internalFrame = null;
			}
		}

	}
	
}
