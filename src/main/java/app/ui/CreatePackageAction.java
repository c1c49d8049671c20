/*
 * Runs the inherited package create-script generation under the new-window command id, then opens
 * the inherited script field's text in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreatePackageAction extends PackageCreateScriptAction {
    
    public CreatePackageAction() {
        super("SCRIPT_PACKAGE_CREATE_NEWWIN");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
    
}
