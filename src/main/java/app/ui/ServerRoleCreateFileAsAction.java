/*
 * Lets the user save the server-role creation script to a file, using the stored settings, and
 * then saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ServerRoleCreateFileAsAction extends ScriptAction
{
    public ServerRoleCreateFileAsAction()
    {
        super("SCRIPT_SERVERROLE_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent evt)
    {
        super.performAction(window, evt);

        ProductSettings settings = ProductSettings.getInstance2();
        // The properties passed to saveScriptAs are the ones read from these settings, under the
        // document.scripts key.
        Properties prop = settings.readProperties();

        ScriptUtils.saveScriptAs(window, script, prop, "document.scripts");

        // The settings are saved after the save dialog returns, whatever the user chose.
        ProductSettings.getInstance2().saveSettings();
    }

}
