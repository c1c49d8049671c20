/*
 * Builds the index drop script through the parent action, then saves it to a file using the stored
 * product properties under the document scripts key, and finally persists the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves a script using the document script settings.
 *
 */
public class DocumentScriptsAction extends GenerateIndexDropScriptAction {

    public DocumentScriptsAction() {
        super("SCRIPT_INDEX_DROP_FILEAS"); //$NON-NLS-1$
    }

    @Override
    public void performAction(WorkspaceFrame frame1, ActionEvent e) {
        // Runs the parent action before the save, which writes the inherited script field.
        super.performAction(frame1, e);
        Properties p = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame1, script, p, "document.scripts");
        ProductSettings pf = ProductSettings.getInstance2();
        pf.saveSettings();
    }
}
