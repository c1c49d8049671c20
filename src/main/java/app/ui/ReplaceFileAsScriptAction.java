package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates a procedure replace script and saves it to a file
 */
public class ReplaceFileAsScriptAction extends GenerateProcedureReplaceScriptAction
{
    public ReplaceFileAsScriptAction() {
	super("SCRIPT_PROCEDURE_REPLACE_FILEAS");
    }
    
    /**
     * Perform the action
     * @param context The workspace frame for the script source
     * @param e The action event
     */
    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
	super.performAction(context, e);
        
        /* 
         * This action has the following chain:
         *   1) Generate the script
         *   2) Save the script in a file
         */
        
        Properties props = ProductSettings.getInstance2().getProperties();
        // Saves the pendingScript produced by the super call. The settings are written after
        // this, so they reflect props as saveScriptAs left them.
        ScriptUtils.saveScriptAs(context, pendingScript, props, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
