/*
 * Builds a package permission revoke script through the superclass and places it in a query
 * window. Nothing opens when no script was produced. The text is left unset when no query panel is
 * returned.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PackagePermissionsRevokeAction extends GeneratePackagePermissionsRevokeScriptAction
{
    public PackagePermissionsRevokeAction()
    {
        super("SCRIPT_PACKAGE_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // This runs first because the inherited script field is checked right after it returns.
        super.performAction(frame, e);

        if (script != null)
        {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null)
            {
                queryPanel.setText(script);
            }
        }
    }
}
