/*
 * Action that lets its superclass generate the synonym permissions grant script, then offers to
 * save it to a file using the product's stored properties under the document.scripts key, and
 * finally saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SynonymPermissionsGrantAction extends GenerateSynonymPermissionsScriptAction {
    public SynonymPermissionsGrantAction() {
        super("SCRIPT_SYNONYM_PERMISSIONS_GRANT_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(workspaceFrame, generatedScript, properties, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
