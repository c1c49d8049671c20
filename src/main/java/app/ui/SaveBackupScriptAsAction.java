/*
 * Generates the backup script through the parent action, offers to save generatedScript using the
 * product properties under the document.scripts key, then saves product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SaveBackupScriptAsAction extends GenerateBackupScriptAction {

    public SaveBackupScriptAsAction() {
        super("SCRIPT_BACKUP_BACKUP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame wb, ActionEvent e) {
        // generate the script
        super.performAction(wb, e);

        Properties projectProperties = ProductSettings.getInstance2().readProperties();

        ScriptUtils.saveScriptAs(wb, generatedScript, projectProperties, "document.scripts");

        // save the settings
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

}
