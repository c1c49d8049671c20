/*
 * Builds a package's revoke script through the inherited action and shows it in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the revoke statements of a package's permissions and opens them in a new window.
 */
public class PermissionsRevokeNewWindowAction extends GeneratePackagePermissionsRevokeScriptAction {
    public PermissionsRevokeNewWindowAction() {
        // The command key that the superclass receives.
        super("SCRIPT_PACKAGE_PERMISSIONS_REVOKE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // The superclass builds script, which is opened below.
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
}
