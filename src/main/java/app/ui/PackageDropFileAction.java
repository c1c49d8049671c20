/*
 * Saves the package drop script to a file. The inherited performAction fills script, and
 * saveScriptAs writes it using the product properties and the "document.scripts" key. Settings are
 * saved last, after saveScriptAs has had the properties object.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action to drop a package. The generated script is saved to a file.
 */
public class PackageDropFileAction extends ScriptAction {
    public PackageDropFileAction() {
        super("SCRIPT_PACKAGE_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        // The superclass call produces script, which is saved below.
        super.performAction(frame, event);
        Properties settings = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, settings, "document.scripts");
        ProductSettings.saveSettings();
    }
}
