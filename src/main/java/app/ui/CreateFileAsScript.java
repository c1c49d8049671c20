/*
 * Extends the nickname-create script action: after the inherited action runs, its script is
 * offered through a save-as step and the product settings are written back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Menu Command. CREATE command.
 */
public class CreateFileAsScript extends GenerateNicknameCreateScriptAction
{
	public CreateFileAsScript()
	{
		super( "SCRIPT_NICKNAME_CREATE_FILEAS" );
	}

	@Override
	public void performAction( WorkspaceFrame f, ActionEvent e )
	{
		// The script passed below is read only after this inherited action has run.
		super.performAction( f, e );

		Properties settings = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs( f, script, settings, "document.scripts" );
		ProductSettings.getInstance2().saveSettings();
	}
}
