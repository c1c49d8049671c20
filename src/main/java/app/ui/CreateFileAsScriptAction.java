/*
 * Builds the function create script through the parent action, then hands it to
 * ScriptUtils.saveScriptAs with the product settings properties and the "document.scripts" key,
 * and saves the settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateFileAsScriptAction extends GenerateFunctionCreateScriptAction {

    public CreateFileAsScriptAction() {
        super("SCRIPT_FUNCTION_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {

        super.performAction(frame, e);

        Properties p = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, p, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
