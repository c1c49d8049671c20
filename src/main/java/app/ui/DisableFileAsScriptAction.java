package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * An action that saves the script disabling the selected jobs to a file.
 */
public class DisableFileAsScriptAction
extends GenerateJobDisableScriptAction
{
    public DisableFileAsScriptAction()
    {
        super( "SCRIPT_JOB_DISABLE_FILEAS");
    }
    
    @Override
    public void performAction( WorkspaceFrame wsFrame, ActionEvent ev)
    {
        // The superclass fills script before it is written out.
        super.performAction( wsFrame, ev);
        
        // write the script
        Properties props = ProductSettings.getInstance2().readProperties();
        // The script is saved with the current product properties, using the document.scripts key.
        ScriptUtils.saveScriptAs( wsFrame, script, props, "document.scripts");
        
         // save the settings
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
 
}
