/*
 * Handles the save-as script action. It runs the inherited action handling, saves the inherited
 * script text through ScriptUtils using the product settings' properties and the
 * "document.scripts" key, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropFileAsAction extends ConditionalDropAction {

    public DropFileAsAction() {
        super("SCRIPT_OPERATOR_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        ProductSettings ps = ProductSettings.getInstance2();
        Properties p = ps.readProperties();
        ScriptUtils.saveScriptAs(frame, scriptText, p, "document.scripts");

        ps = ProductSettings.getInstance2();
        ps.saveSettings();
    }
}
