/*
 * Runs the inherited role-permissions script action, then offers the resulting script for saving
 * through ScriptUtils with the product properties under the "document.scripts" key, and finally
 * writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GrantFileAsScriptAction extends GenerateRolePermissionsScriptAction
{

    public GrantFileAsScriptAction()
    {
        super("SCRIPT_ROLE_PERMISSIONS_GRANT_FILEAS");
        
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
    	super.performAction(frame, event);
        
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");        
        
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

}
