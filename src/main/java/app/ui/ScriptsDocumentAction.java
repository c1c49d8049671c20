/*
 * Generates the sequence permissions revoke script through its superclass, then lets the user save
 * it, with the product settings passed along as context.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the sequence permissions revoke script to a file.
 */
public class ScriptsDocumentAction extends SequenceScriptAction {

    public ScriptsDocumentAction() {
        super("SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // generatedScript is read only after the superclass has built it.
        super.performAction(frame, e);
        // The properties come from ProductSettings and go to saveScriptAs with the key
        // document.scripts; saveSettings then writes the settings back.
        Properties env = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, env, "document.scripts");
        ProductSettings.saveSettings();
    }
}
