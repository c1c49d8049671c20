/*
 * Runs the parent function script action, then passes the inherited scriptOutput field to
 * ScriptUtils.saveScriptAs with the product settings. Afterwards it persists those settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptFunctionPermissionsRevokeAction extends FunctionScriptAction {
    public ScriptFunctionPermissionsRevokeAction()
    {
        super("SCRIPT_FUNCTION_PERMISSIONS_REVOKE_FILEAS");
    }
    
    @Override
   	public void performAction(WorkspaceFrame app, ActionEvent e)
    {
        // The save below reads the inherited scriptOutput field after this call, so it sees
        // whatever the parent action left there.
        super.performAction(app, e);
        Properties props = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(app, scriptOutput, props, "document.scripts");
        // The settings are saved after saveScriptAs because that method received the same
        // Properties object under the document.scripts key.
        ProductSettings.getInstance2().saveSettings();
    }
}
