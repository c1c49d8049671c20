/*
 * Runs the inherited ScriptSqlAction, then offers scriptText for saving under the
 * "document.scripts" key and writes the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTablespaceCreateFileAsAction extends ScriptSqlAction {

    public ScriptTablespaceCreateFileAsAction() {
        super("SCRIPT_TABLESPACE_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent e) {
        // Runs first because the save below writes whatever scriptText the superclass leaves
        // behind.
        super.performAction(cp, e);
        
        // readProperties is called after the superclass step, so any properties changed there are
        // already visible to saveScriptAs.
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(cp, scriptText, props, "document.scripts");
        
        // Persists settings after the save dialog, which reads the same settings.
        ProductSettings.getInstance2().saveSettings();
    }
}
