/*
 * Runs the inherited package-replace action and, when that leaves a script, opens a query window
 * and inserts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PackageReplaceAction extends GeneratePackageReplaceScriptAction {
	
	public PackageReplaceAction() {
		super("SCRIPT_PACKAGE_REPLACE");
	}
	
	public void performAction(WorkspaceFrame cp, ActionEvent evt) {
		super.performAction(cp, evt);
		
		// A null script or a null query panel ends the action without any message.
		if (script != null) {
			
			QueryPanel qp = ScriptUtils.openQueryWindow(cp, owner, false);
			if (qp != null) {
				qp.insertText (script);
				Object pending = null;
			}
		}
	}
}
