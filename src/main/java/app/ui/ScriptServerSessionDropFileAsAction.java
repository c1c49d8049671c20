/*
 * Runs the inherited server-session drop action, then offers script for saving through
 * saveScriptAs and persists the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptServerSessionDropFileAsAction extends GenerateServerSessionDropScriptAction{
    
    public ScriptServerSessionDropFileAsAction() {
        super("SCRIPT_SERVERSESSION_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        // The superclass fills script; settings are saved afterwards so whatever
        // saveScriptAs records under "document.scripts" is persisted.
        super.performAction(context, e);
        
        // Properties come from getInstance, the same accessor used for saveSettings two lines
        // later.
        Properties props = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(context, script, props, "document.scripts");
        ProductSettings.getInstance().saveSettings();
        
    }
}
