/*
 * Generates the server user alter script through the superclass, then passes it to the save-as
 * routine with the stored preferences under document.scripts, and saves the settings afterward.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptServerUserAlterAction extends GenerateServerUserAlterScriptAction {

    public ScriptServerUserAlterAction() {
        super("SCRIPT_SERVERUSER_ALTER_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        Properties prefs = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, script, prefs, "document.scripts");
        ProductSettings.getInstance().saveSettings();
    }
}
