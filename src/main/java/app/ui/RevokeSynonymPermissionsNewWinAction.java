/*
 * Runs the inherited script generation, then hands generatedScript to openInNewWindow with the
 * same context, whether or not a script was produced.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RevokeSynonymPermissionsNewWinAction extends GenerateSynonymPermissionsScriptAction {

	public RevokeSynonymPermissionsNewWinAction() {
		super("SCRIPT_SYNONYM_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent event) {
      super.performAction(context, event);
      // Execute the script in a new window.
      openInNewWindow(context, generatedScript);
	}

}
