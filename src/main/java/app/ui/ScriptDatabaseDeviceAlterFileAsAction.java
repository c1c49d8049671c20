/*
 * Builds the database device ALTER script through the parent action, offers to save it to a file
 * using the document.scripts setting, and then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDatabaseDeviceAlterFileAsAction extends GenerateDatabaseDeviceAlterScriptAction {
    public ScriptDatabaseDeviceAlterFileAsAction() {
        super("SCRIPT_DATABASEDEVICE_ALTER_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame editorframe, ActionEvent actionevent) {
        // The parent action runs first, and generatedScript is read only after it has run.
        super.performAction(editorframe, actionevent);
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(editorframe, generatedScript, properties, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

}
