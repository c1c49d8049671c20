/*
 * Builds an event's DROP script through the parent action and offers it in a save dialog. The
 * product settings are read before the dialog opens and saved after it closes, with
 * "document.scripts" passed along to saveScriptAs.
 */
package app;

import java.awt.event.ActionEvent;
import java.util.Properties;

import app.ui.GenerateEventDropScriptAction;
import app.ui.ProductSettings;
import app.ui.ScriptUtils;
import app.ui.WorkspaceFrame;

public class EventDropFileAsAction extends GenerateEventDropScriptAction {
    public EventDropFileAsAction() {
        super("SCRIPT_EVENT_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        // The parent builds the drop script first; it is then offered for saving.
        super.performAction(frame, event);
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
        // Saving after saveScriptAs returns keeps anything it changed in the settings properties.
        ProductSettings.getInstance2().saveSettings();
    }
}
