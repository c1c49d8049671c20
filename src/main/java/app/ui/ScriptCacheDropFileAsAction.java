/*
 * Generates the cache drop script through the superclass and saves generatedScript through the
 * save-as step under document.scripts, with properties read from ProductSettings.getInstance2. The
 * settings are then saved through the static saveSettings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptCacheDropFileAsAction extends GenerateCacheDropScriptAction {
    public ScriptCacheDropFileAsAction() {
        super("SCRIPT_CACHE_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        // Runs first so that generatedScript holds this action's script before it is saved to a
        // file.
        super.performAction(frame, event);
        // The properties are read after generation, so the save step gets the current settings.
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");
        ProductSettings.getInstance2();
        // Settings are written back only after the script has been saved.
        ProductSettings.saveSettings();
    }
}
