/*
 * Extends the index create-with-storage script action by saving the resulting script to a file
 * through ScriptUtils, then persisting product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class IndexScriptToFileAction extends GenerateIndexCreateWithStorageScriptAction {

    public IndexScriptToFileAction() {
        super("SCRIPT_INDEX_CREATE_W_STORAGE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        // The parent action runs first; scriptText is read only after it returns.
        super.performAction(workspaceFrame, actionEvent);
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(workspaceFrame, this.scriptText, properties, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
