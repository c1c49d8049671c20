package app.ui;

import java.awt.event.ActionEvent;

public class PackageBodyGrantAction extends PackageBodyAction {
	
	public PackageBodyGrantAction() {
		super("SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_NEWWIN");
	}

	@Override
	public void actionPerformed(WorkspaceFrame dbmanagerframe, ActionEvent evt) {
		// super builds the script, so it must run before showScript.
		super.actionPerformed(dbmanagerframe, evt);
		showScript(dbmanagerframe, script);
	}

}
