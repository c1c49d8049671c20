/*
 * Generates the default-permissions GRANT script through the superclass, offers it for saving to a
 * file, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DefaultPermissionsGrantFileAction extends ScriptGenerationAction {
    public DefaultPermissionsGrantFileAction() {
        super("SCRIPT_DEFAULT_PERMISSIONS_GRANT_FILEAS");
    }

    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // The current settings properties are passed along with the key "document.scripts", and
        // saveSettings runs after the save step.
        Properties values = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, this.scriptText, values, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
