/*
 * Action that runs the parent performAction and then opens the inherited script in a new window,
 * so script is read only after the parent has run.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class PackageBodyGrantAction extends PackageBodyAction {
	
	public PackageBodyGrantAction() {
		super("SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame dbmanagerframe, ActionEvent evt) {
		super.performAction(dbmanagerframe, evt);
		openInNewWindow(dbmanagerframe, script);
	}

}
