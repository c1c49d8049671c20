/*
 * Builds the user drop script through the base action, then runs a save-as flow for it seeded with
 * settings properties and writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptUserDropFileAsAction
    extends GenerateUserDropScriptAction {
    public ScriptUserDropFileAsAction() {
        super("SCRIPT_USER_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent evt) {
        super.performAction(window, evt);

        Properties p = ProductSettings.getInstance2().
            readProperties();
        ScriptUtils.saveScriptAs(window, generatedScript, p, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
