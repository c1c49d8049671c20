/*
 * Runs the inherited alert-drop script generation, then passes the resulting script field to
 * ScriptUtils.saveScriptAs with the product settings and the "document.scripts" key, and saves the
 * settings. The superclass call must come first so that script is filled before it is saved.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptAlertDropFileAction extends GenerateAlertDropScriptAction {

    public ScriptAlertDropFileAction() {
        super("SCRIPT_ALERT_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame wsFrame, ActionEvent event) {
        super.performAction(wsFrame, event);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(wsFrame, script, props, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
