/*
 * Runs the inherited script generation for a transaction log backup, then lets the user save the
 * resulting text to a file and saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class BackupScriptAction extends GenerateScriptAction {
    public BackupScriptAction() {
        super("SCRIPT_BACKUP_BACKUP_TRANSLOG_FILEAS");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, ActionEvent e) {
        // scriptText is read only after the inherited generation step has run.
        super.performAction(frame, e);
        
        Properties toRun = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(frame, scriptText,
                                 toRun, "document.scripts");
        ProductSettings.getInstance2();
        // Saving the settings after the save dialog keeps any change made to the shared properties
        // under "document.scripts".
        ProductSettings.saveSettings();
    }

}
