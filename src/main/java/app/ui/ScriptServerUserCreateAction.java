/*
 * Generates the create script through the inherited action, then opens the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptServerUserCreateAction extends ScriptGenerator
{
	public ScriptServerUserCreateAction() { super( "SCRIPT_SERVERUSER_CREATE_NEWWIN" ); }

	@Override
	public void performAction( WorkspaceFrame owner, ActionEvent ae )
	{
		super.performAction( owner, ae );

		openInNewWindow( owner, script );}

}
