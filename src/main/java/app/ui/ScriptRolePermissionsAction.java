/*
 * Runs the parent action to build the role permissions grant script first, then opens the script
 * it leaves in the script field in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRolePermissionsAction extends GenerateRolePermissionsScriptAction {
    public ScriptRolePermissionsAction() {
        super("SCRIPT_ROLE_PERMISSIONS_GRANT_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame activeWorkspace, ActionEvent event) {
        super.performAction(activeWorkspace, event);
        openInNewWindow(activeWorkspace, this.script);
    }
}
