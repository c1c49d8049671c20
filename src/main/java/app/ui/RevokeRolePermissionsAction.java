/*
 * Revoke variant of the role-permissions script action, built with the
 * SCRIPT_ROLE_PERMISSIONS_REVOKE key. After the superclass runs, any resulting script is placed in
 * a new query window for the owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RevokeRolePermissionsAction extends GenerateRolePermissionsScriptAction {

    public RevokeRolePermissionsAction() {
        super("SCRIPT_ROLE_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
        super.performAction(workspaceframe, actionevent);
        // A null script means nothing was produced and no window opens; a null panel from
        // openQueryWindow is skipped the same way.
        if (script != null) {
            QueryPanel querypanel = ScriptUtils.openQueryWindow(workspaceframe, owner, false);
            if (querypanel != null) {
                querypanel.setText(script);
            }
        }
    }
}
