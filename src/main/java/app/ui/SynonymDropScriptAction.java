package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * This class handles the drop script menu action of synonym node and saves the script with a new file name (file as)
 */
public class SynonymDropScriptAction extends SynonymDropBaseAction {

    public SynonymDropScriptAction() {
        super("SCRIPT_SYNONYM_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame parent, ActionEvent event) {
        // The base action builds generatedScript, which is read below.
        super.performAction(parent, event);

        Properties settings = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(parent, generatedScript, settings, "document.scripts");
        ProductSettings.getInstance2();
        // Settings are saved after the save dialog, so values saveScriptAs stores under
        // "document.scripts" are kept.
        ProductSettings.saveSettings();
    }
}
