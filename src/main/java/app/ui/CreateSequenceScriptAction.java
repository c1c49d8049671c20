/*
 * Generates the sequence create script through the inherited performAction, then passes it with
 * the product properties to saveScriptAs, and finally saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the sequence create script to a file.
 */
public class CreateSequenceScriptAction extends SequenceCreateScriptAction {
    public CreateSequenceScriptAction() {
        super("SCRIPT_SEQUENCE_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Must run first, since it fills the inherited script field handed to saveScriptAs.
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, props, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
