package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTriggerDropFileAction extends GenerateTriggerDropScriptAction
{
    /**
    * Constructor
    */
    public ScriptTriggerDropFileAction()
    {
        super( "SCRIPT_TRIGGER_DROP_FILEAS" );
    }

    // Operation

    /**
    * This saves the drop script to a file.
    *
    * @param workspace  the workspace window.
    * @param e          the event
    */
    @Override
    public void performAction(
            WorkspaceFrame workspace,
            ActionEvent e )
    {
        // The superclass builds the script first. The script is then saved using the
        // "document.scripts" property.
        super.performAction(workspace, e);

        Properties p = ProductSettings.getInstance2().getProperties();
        ScriptUtils.saveScriptAs(workspace, generatedScript, 
                p, "document.scripts" );
        // Settings are saved afterwards, so property changes made while saving the script are
        // written out.
        ProductSettings.getInstance2().saveSettings();
    }
}
