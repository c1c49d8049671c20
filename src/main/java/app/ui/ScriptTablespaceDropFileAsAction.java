/*
 * Runs the inherited ConditionalDropScriptAction, then offers this.script for saving through
 * saveScriptAs with the "document.scripts" key, and saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTablespaceDropFileAsAction extends ConditionalDropScriptAction {
    public ScriptTablespaceDropFileAsAction() {
        super("SCRIPT_TABLESPACE_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent event) {
        // The superclass step runs first, so this.script holds whatever it left before the save
        // dialog opens.
        super.performAction(cp, event);
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(cp, this.script, properties, "document.scripts");
        // The settings are saved after saveScriptAs, so any settings it changes are kept.
        ProductSettings.getInstance2();
        // Called statically; nothing here checks the outcome of saveScriptAs before the settings
        // are written.
        ProductSettings.saveSettings();
    }
}
