package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Defines behavior for "Create" CREATE script operation for a DBMS object.
 * 
 * <p>The generated script will be saved to a user-defined script file.
 */
public class ScriptCreateAction extends GenerateObjectTypeCreateScriptAction
{
	/**
	 * Constructs a new script create action.
	 */
	public ScriptCreateAction()
	{
		super("SCRIPT_OBJECTTYPE_CREATE_FILEAS"); //$NON-NLS-1$
	}
	
	/**
	 * Generate and save the CREATE script.
	 * 
	 * @param owner		WorkspaceFrame owner
	 * @param e			ActionEvent
	 */
	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e)
	{
		// The superclass runs first because it produces script. The result is then saved using the
		// document.scripts property key.
		super.performAction(owner, e);

        //save script to a user-defined file
		Properties props = ProductSettings.getInstance2().readProperties();
		String propName = "document.scripts"; //$NON-NLS-1$
		
		ScriptUtils.saveScriptAs(owner, script, props, propName);
		
		ProductSettings.getInstance2().saveSettings();
	}
}
