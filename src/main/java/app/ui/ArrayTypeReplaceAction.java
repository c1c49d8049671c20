/*
 * Calls the superclass action first, then passes its script field to saveScriptAs together with
 * the loaded product properties and the "document.scripts" key, and saves the settings last.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ArrayTypeReplaceAction extends GenerateArrayTypeReplaceScriptAction {

    public ArrayTypeReplaceAction() {
        super("SCRIPT_ARRAYTYPE_REPLACE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);

        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, this.script, props, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
