/*
 * Revoke-permissions script action for package bodies: after the superclass action runs, a
 * non-null script is placed into a query window that ScriptUtils opens for the owner; if no window
 * comes back, nothing is shown.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RevokePackageBodyAction extends PackageBodiesScriptAction {
    public RevokePackageBodyAction() {
        super("SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        if (script != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(workspaceFrame, this.owner, false);
            if (queryPanel != null) {
                queryPanel.setText(script);
            }
        }
    }
}
