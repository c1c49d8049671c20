/*
 * Runs the inherited dump device drop step, then offers the script it produced in a save-as dialog
 * using the stored product properties, and writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action handler for dump device drop option.
 */
public class ScriptDumpDeviceDropFileAsAction extends GenerateDumpDeviceDropScriptAction
{
    /**
     * Default constructor.
     */
    public ScriptDumpDeviceDropFileAsAction()
    {
        super("SCRIPT_DUMPDEVICE_DROP_FILEAS");
    }

    /**
     * Performs the action and saves the generated script to a file.
     * 
     * @param cp The frame the action runs in.
     * @param event The event object.
     */
    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent event)
    {
        // The superclass generates the script first; it is saved only after that.
        super.performAction(cp, event);
        
        // The properties are read on each run, after script generation, and saveScriptAs receives
        // them with the shared key "document.scripts".
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(cp, script, props, "document.scripts");
        // Settings are written only after the save dialog has returned.
        ProductSettings.getInstance2().saveSettings();
    }
}
