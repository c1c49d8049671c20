package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Script action that saves the generated script to a file.
 * 
 */
public class ScriptReplaceFileAsAction extends TypeCreateOrReplaceScriptAction
{
    /**
     * Class constructor
     */
    public ScriptReplaceFileAsAction()
    {
        super("SCRIPT_OBJECTTYPE_REPLACE_FILEAS");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent event)
    {
    	// The superclass action runs first. The script field is saved only after it returns, and
    	// then the settings are written to disk.
    	super.performAction(frame, event);
		
    	// Save the script to a user-specified location.
        Properties settings = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, settings, "document.scripts");
        
		// Save the user preferences to disk.
		ProductSettings.getInstance2().saveSettings();
    }
}
