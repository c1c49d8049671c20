package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * RolePermissionsRevokeAction generates a script that can be used to revoke 
 * permissions from a database role.
 *
 */
public class RolePermissionsRevokeAction extends GenerateRolePermissionsScriptAction
{

    public RolePermissionsRevokeAction()
    {
        super("SCRIPT_ROLE_PERMISSIONS_REVOKE_FILEAS");
    }
        
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // The base action builds this.script. The save dialog receives it even when it is null
        // after an early return.
        super.performAction(frame, e);

        Properties props = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(frame, this.script, props, 
    		                          "document.scripts");

        // Settings are saved after the save dialog, whatever the dialog did.
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
