/*
 * Generates a redo-log DROP script through the superclass, offers it for saving to a file, then
 * saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class RedoLogDropToFileAction extends GenerateRoleCreateScriptAction {
    public RedoLogDropToFileAction() {
        super("SCRIPT_REDOLOG_DROP_FILEAS");
    }

    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        Properties values = ProductSettings.getInstance2().readProperties();
        // The script comes from the inherited script field.
        ScriptUtils.saveScriptAs(frame, this.script, values, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
