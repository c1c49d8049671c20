/*
 * Generates a cluster permissions-revoke script through the parent action. If one was produced, it
 * is passed to the opened query window with insertText, not setText.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptClusterPermissionsRevokeAction extends ClustersScriptAction {
    public ScriptClusterPermissionsRevokeAction() {
        super("SCRIPT_CLUSTER_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(final WorkspaceFrame workspaceFrame, final ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        // A null script means nothing was generated, so no query window is opened.
        if (super.script != null) {
            final QueryPanel insertText = ScriptUtils.openQueryWindow(workspaceFrame, this.owner, false);
            if (insertText != null) {
                insertText.insertText(super.script);
                final Object storable = null;
            }
        }
    }
}
