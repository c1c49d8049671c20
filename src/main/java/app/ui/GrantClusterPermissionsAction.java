/*
 * Runs the inherited cluster-permission grant action, then opens the inherited script value in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class GrantClusterPermissionsAction extends GenerateClusterPermissionsGrantScriptAction
{
    public GrantClusterPermissionsAction()
    {
        super("SCRIPT_CLUSTER_PERMISSIONS_GRANT_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent)
    {
        // Runs first, so script is read only after the superclass action has finished.
        super.performAction(workspaceFrame, actionEvent);

        openInNewWindow(workspaceFrame, script);
    }
}
