/*
 * Builds the operator alter script through the parent action and saves generatedScript to a file.
 * Product settings are read into properties for the save and written back once saveScriptAs
 * returns.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the operator alter script to a file.
 */
public class AlterFileScriptAction extends GenerateOperatorAlterScriptAction {
    public AlterFileScriptAction() {
        super("SCRIPT_OPERATOR_ALTER_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, props, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
