/*
 * Runs the superclass's create-script generation, then hands the resulting script text to
 * ScriptUtils.saveScriptAs with the product settings and the document.scripts key.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the create script of an agent operator and saves it to a file.
 */
public class OperatorCreateFileAsAction extends ScriptDropCreateAction {
    public OperatorCreateFileAsAction() {
        super("SCRIPT_OPERATOR_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // The superclass builds script, which is saved below.
        super.performAction(frame, e);
        // Settings are read again on every run and written back after the save call returns.
        Properties settings = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, this.script, settings, "document.scripts");
        ProductSettings.saveSettings();
    }
}
