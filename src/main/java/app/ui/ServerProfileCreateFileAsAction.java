/*
 * Generates the full server profile script through the superclass and asks where to save it, using
 * the product properties under document.scripts. It then writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ServerProfileCreateFileAsAction extends FullScriptAction
{
	public ServerProfileCreateFileAsAction()
	{
		super("SCRIPT_SERVERPROFILE_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent evt)
	{
		// The superclass fills scriptText, which must exist before it is saved.
		super.performAction(parent, evt);
		Properties properties = app.ui.ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(parent, scriptText, properties, "document.scripts"); //$NON-NLS-1$
		// Persisting afterwards keeps any property changes saveScriptAs made.
		app.ui.ProductSettings.getInstance2().saveSettings();
	}
}
