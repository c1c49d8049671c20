/*
 * Script action for the revoke-permissions object script: after the base action runs, it saves the
 * script to a file through ScriptUtils and then stores the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class RevokePermissionsAction extends ObjectScriptAction {

    public RevokePermissionsAction() {
        super("SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame worksheet, ActionEvent e) {
        super.performAction(worksheet, e);
        Properties info = ProductSettings.getInstance2().readProperties();

        ScriptUtils.saveScriptAs(worksheet, this.script, info, "document.scripts");

        ProductSettings.getInstance2().saveSettings();
    }

}
