/*
 * Runs the parent cluster-create script action, then saves the inherited script text to a file
 * using stored product settings under the "document.scripts" key, and writes the settings back
 * afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ClusterScriptAction extends ClusterCreateScriptAction {
    public ClusterScriptAction() {
        super("SCRIPT_CLUSTER_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        final Properties settings = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, scriptText, settings, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
