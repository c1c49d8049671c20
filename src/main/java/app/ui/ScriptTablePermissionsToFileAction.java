/*
 * Runs the inherited TablesScriptAction, then offers script for saving through saveScriptAs with
 * properties from getInstance and the "document.scripts" key, and saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the grant script of the selected table's permissions to a file.
 */
public class ScriptTablePermissionsToFileAction extends TablesScriptAction
{
    public ScriptTablePermissionsToFileAction()
    {
        super("SCRIPT_TABLE_PERMISSIONS_GRANT_FILEAS");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        // script is read only after the superclass has built it.
        super.performAction(frame, e);
        Properties env = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, script, env, "document.scripts");
        // Static call; it runs after saveScriptAs returns, whether or not script was null.
        ProductSettings.saveSettings();
    }
}
