/*
 * Builds the alert alter script through the parent action, then offers to save it to a file.
 * Product settings are read into properties for the save and written back once saveScriptAs
 * returns.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the alert alter script to a file.
 */
public class AlterFileAsAction extends GenerateAlertAlterScriptAction {
    public AlterFileAsAction() {
        super("SCRIPT_ALERT_ALTER_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, props, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
