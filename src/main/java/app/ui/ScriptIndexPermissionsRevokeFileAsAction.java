/*
 * Runs the inherited CreateIndexAction step, then offers its generatedSql in a save-as dialog with
 * the product properties and writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptIndexPermissionsRevokeFileAsAction extends CreateIndexAction {

    public ScriptIndexPermissionsRevokeFileAsAction() {
        super("SCRIPT_INDEX_PERMISSIONS_REVOKE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // Both the read and the save go through ProductSettings.getInstance.
        Properties prefs = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedSql, prefs, "document.scripts");
        ProductSettings.getInstance().saveSettings();
    }
}
