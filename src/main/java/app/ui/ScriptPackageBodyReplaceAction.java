/*
 * Runs the inherited ScriptTextAction step, then offers its scriptText in a save-as dialog with
 * the product properties under "document.scripts", and writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the package body replace script to a file.
 */
public class ScriptPackageBodyReplaceAction extends ScriptTextAction {

    public ScriptPackageBodyReplaceAction() {
        super("SCRIPT_PACKAGEBODY_REPLACE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // scriptText is read only after the superclass has built it.
        super.performAction(frame, e);
        Properties env = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, scriptText, env, "document.scripts");
        // Runs whatever saveScriptAs did, since its outcome is not checked here.
        ProductSettings.saveSettings();
    }
}
