/*
 * Runs the inherited build, then passes script to the save-as step with properties read from
 * ProductSettings.getInstance2 under the document.scripts key, and saves the settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Creates and saves a script under a new file name, reusing the base script build action.
 */
public class ScriptBackupCreateFileAsAction extends ScriptBuildAction
{	
    public ScriptBackupCreateFileAsAction() {
    	super("SCRIPT_BACKUP_CREATE_FILEAS");
    }
	
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
	{           
    	super.performAction(frame, event);
        
    	// The properties are read after the build and handed to the save step.
    	Properties map = ProductSettings.getInstance2().readProperties();
    	
    	ScriptUtils.saveScriptAs(frame, script, map, "document.scripts");
    	
    	// Runs after the save dialog, so settings are written back only once the save step has
    	// returned.
    	ProductSettings.getInstance2().saveSettings();
	}	
}
