/*
 * Runs the parent action first, so generatedScript has been produced before it is passed to
 * ScriptUtils.saveScriptAs with the product properties and the "document.scripts" key. Product
 * settings are then saved.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DatabaseDropScriptAction extends GenerateDatabaseDropScriptAction
{
    public DatabaseDropScriptAction() {
        super("SCRIPT_DATABASE_DROP_FILEAS");
    }
    
    public void performAction(final WorkspaceFrame workspaceFrame, final ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        final Properties properties = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(workspaceFrame, super.generatedScript, properties, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
