/*
 * Generates a function execute-bind script through the superclass, then offers a save-as dialog
 * primed with the recent-files properties and persists settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class BindFileAsScriptAction extends GenerateFunctionExecuteBindScriptAction
{
    public BindFileAsScriptAction()
    {
        super( "SCRIPT_FUNCTION_EXECUTE_BIND_FILEAS" );
    }

    public void performAction( WorkspaceFrame w, ActionEvent ae )
    {
        // The superclass call fills generatedScript, so it has to run before the save dialog reads
        // it.
        super.performAction( w, ae );
        Properties recentFiles = ProductSettings.getInstance2()
            .readProperties();
        ScriptUtils.saveScriptAs( w, generatedScript, recentFiles,
            "document.scripts" );
        ProductSettings.getInstance2();
        // Writing the settings back lets the recent-files entries recorded under
        // "document.scripts" persist.
        ProductSettings.saveSettings();
    }
}
