/*
 * Runs the parent drop-script action, then passes the inherited script to ScriptUtils.saveScriptAs
 * with the product properties and the document.scripts key, and finally saves the product
 * settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDropFileAsAction extends GenerateServerProfileDropScriptAction {
    public ScriptDropFileAsAction() {
        super("SCRIPT_SERVERPROFILE_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame owner, ActionEvent e)
    {
        super.performAction(owner, e);

        Properties settings = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(owner, script, settings, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
