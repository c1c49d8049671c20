/*
 * Runs the inherited table-alter action, then offers script for saving under the
 * "document.scripts" key and writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableAlterFileAsAction extends GenerateTableAlterScriptAction {

    public ScriptTableAlterFileAsAction() {
        super("SCRIPT_TABLE_ALTER_FILEAS");
    }

    /**
     * Generate the script and save it as a file.
     */
    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent evt) {
        super.performAction(cp, evt);
        // Read fresh on each run, so saveScriptAs sees the properties as they stand after any
        // earlier save.
        Properties p = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(cp, script, p, "document.scripts");
        // Settings are saved after the file dialog, whatever the user chose.
        ProductSettings.getInstance2().saveSettings();
    }
}
