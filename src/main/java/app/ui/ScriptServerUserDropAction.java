/*
 * Runs the base script action, passes the resulting script field with the product properties and
 * the "document.scripts" key to ScriptUtils.saveScriptAs, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptServerUserDropAction extends ScriptActionBase {

    public ScriptServerUserDropAction() {
        super("SCRIPT_SERVERUSER_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent e) {
        super.performAction(cp, e);
        
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(cp, script, props, "document.scripts");
        
        ProductSettings.getInstance2().saveSettings();
    }
}
