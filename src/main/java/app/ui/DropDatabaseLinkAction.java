/*
 * Generates a database-link drop script, shows a save-as dialog backed by recent-file properties,
 * and then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropDatabaseLinkAction extends GenerateDropScriptAction
{
    public DropDatabaseLinkAction()
    {
        super( "SCRIPT_DATABASE_LINK_DROP_FILEAS" );
    }

    public void performAction( WorkspaceFrame w, ActionEvent ae )
    {
        // The superclass fills script before the save dialog uses it.
        super.performAction( w,ae );
        Properties recentFiles = ProductSettings.getInstance2()
            .readProperties();
        ScriptUtils.saveScriptAs( w, script, recentFiles,
            "document.scripts" );
        ProductSettings.getInstance2();
        // Saving the settings writes the updated recent-files list back.
        ProductSettings.saveSettings();
    }
}
