/*
 * Runs the parent action, then passes the inherited script field to ScriptUtils.saveScriptAs
 * together with the product settings. Afterwards it persists those settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDefaultPermissionsRevokeAction extends GenerateDefaultPermissionsRevokeScriptAction {
    public ScriptDefaultPermissionsRevokeAction()
    {
        super("SCRIPT_DEFAULT_PERMISSIONS_REVOKE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame app, ActionEvent e)
    {
        // The save below reads the inherited script field after this call, so any value the parent
        // action assigns is the one that gets saved.
        super.performAction(app, e);
        Properties props = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(app, script, props, "document.scripts");
        // The settings are persisted after the save because the same Properties object was handed
        // to saveScriptAs along with the document.scripts key.
        ProductSettings.getInstance2().saveSettings();
    }
}
