/*
 * Runs the inherited script generation. If a script was produced, it opens a query window for the
 * owner and puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RevokeSynonymPermissionsAction extends GenerateSynonymPermissionsScriptAction {

	public RevokeSynonymPermissionsAction() {
		super("SCRIPT_SYNONYM_PERMISSIONS_REVOKE");
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent event) {
		super.performAction(context, event);
    	if (generatedScript != null) {
	    	QueryPanel q = ScriptUtils.openQueryWindow(context, owner, false);
	    	if (q != null) {
	    		q.setText(generatedScript);
	    		q = null;
	    	}
    	}
	}
}
