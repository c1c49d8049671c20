/*
 * Runs the inherited user-permission grant action, then offers its script for saving as a file.
 * Product settings are read before the save and written back after it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GrantUserPermissionsFileAction extends GenerateUserPermissionsGrantScriptAction
{
    public GrantUserPermissionsFileAction()
    {
        super("SCRIPT_USER_PERMISSIONS_GRANT_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent)
    {
        super.performAction(workspaceFrame, actionEvent);

        //-- Save generated script as file
        Properties connProps = ProductSettings.getInstance2().readProperties();
        // Uses the product settings properties together with the document.scripts key.
        ScriptUtils.saveScriptAs(workspaceFrame, script, connProps, "document.scripts");

        ProductSettings.getInstance2().saveSettings();
    }
}
