package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/******************************************************
 * Action to generate a DROP script for Materialized View.
 * 
 ******************************************************/
public class ScriptMatviewDropAction extends GenerateMatViewDropScriptAction
{
    public ScriptMatviewDropAction()
    {
        super("SCRIPT_MATVIEW_DROP_FILEAS");
    }

    /**********************************************************
     * Generates the script and saves it to a file.
     **********************************************************/
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // The superclass call fills generatedScript, so it must run before the save-as step below
        // reads it.
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, props, "document.scripts");
        ProductSettings.getInstance2();
        // Settings are saved after the save-as step, so whatever it stored in them is kept.
        ProductSettings.saveSettings();
    }
}
